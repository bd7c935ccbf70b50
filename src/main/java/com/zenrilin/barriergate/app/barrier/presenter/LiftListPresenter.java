/*
 * Loads pages of lift entries for LiftListView through the BarrierModel singleton. It fetches
 * either the general lift list or lift records filtered by a search term. The caller's value goes
 * back unchanged with each successful page, so the view can match a page to its request. Failures
 * pass the exception's message instead of value.
 */
package com.zenrilin.barriergate.app.barrier.presenter;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.barriergate.app.barrier.dto.LiftDTO;
import com.zenrilin.barriergate.app.barrier.util.BarrierModel;
import com.zenrilin.barriergate.app.barrier.view.LiftListView;

public class LiftListPresenter extends RxPresenter<LiftListView> {
    public LiftListPresenter(LiftListView view) {
        attachView(view);
    }
    public void getList(int page, int pageSize, int value) {
        BarrierModel.getInstance().getLiftList(page, pageSize,
                new RxObserver<LiftDTO>(mView,false) {
                    @Override
                    public void onSuccess(LiftDTO liftDTO) {
                        mView.getList(liftDTO,value);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        // getMessage may return null, so the view receives null when the exception
                        // carries no message.
                        mView.getListFail(e.getMessage());
                    }
                });
    }

    public void getLiftRecordList(String search,int page, int pageSize, int value) {
        BarrierModel.getInstance().getLiftRecordList(search,page, pageSize,
                new RxObserver<LiftDTO>(mView,false) {
                    @Override
                    public void onSuccess(LiftDTO liftDTO) {
                        mView.getList(liftDTO,value);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        mView.getListFail(e.getMessage());
                    }
                });
    }
}
