/*
 * Loads the reception list, plain or by keyword, and cancels a reception, passing results to
 * ReceptionListView. Both list methods call the same model request and differ only in keyword and
 * tag: 0 for the plain list and 1 for search, on success and failure alike, so the view can tell
 * which list a reply belongs to.
 */
package com.zenrilin.barriergate.app.barrier.presenter;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.barriergate.app.barrier.dto.ReceptionDTO;
import com.zenrilin.barriergate.app.barrier.util.BarrierModel;
import com.zenrilin.barriergate.app.barrier.view.ReceptionListView;

public class ReceptionListPresenter extends RxPresenter<ReceptionListView> {

    public ReceptionListPresenter(ReceptionListView view) {
        super();
        attachView(view);
    }

    /**
     * 获取接单、待接单列表
     */
    public void getReceptionList(int pageNum, int pageSize) {
        // An empty keyword asks for the unfiltered list; both list requests pass false as the
        // RxObserver flag.
        BarrierModel.getInstance().getReceptionList("", pageNum, pageSize, new RxObserver<ReceptionDTO>(mView, false) {
            @Override
            public void onSuccess(ReceptionDTO response) {
                mView.getList(response, 0);
            }

            @Override
            public void onFailed(Throwable e) {
                // Failure is not passed to super.onFailed, so getListFail(0) is the only handling
                // it gets.
                mView.getListFail(0);
            }
        });
    }

    /**
     * 获取接单、待接单搜索列表
     */
    public void getReceptionSearchList(String keyword, int pageNum, int pageSize) {
        BarrierModel.getInstance().getReceptionList(keyword, pageNum, pageSize, new RxObserver<ReceptionDTO>(mView, false) {
            @Override
            public void onSuccess(ReceptionDTO response) {
                mView.getList(response, 1);
            }

            @Override
            public void onFailed(Throwable e) {
                mView.getListFail(1);
            }
        });
    }

    /**
     * 取消接单
     */
    public void sendCancel(String id) {
        // Cancelling goes through the model's sendReceptionCancel; only a success reaches the
        // view.
        BarrierModel.getInstance().sendReceptionCancel(id, new RxObserver<Object>(mView, true) {
            @Override
            public void onSuccess(Object response) {
                mView.sendCancel(response);
            }

            @Override
            public void onFailed(Throwable e) {

            }
        });
    }
}
