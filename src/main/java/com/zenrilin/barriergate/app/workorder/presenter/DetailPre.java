/*
 * Loads one work order by id through Model.getOrder and hands the DetailDTO to the view's
 * onGetOrderSuccess. On failure only the RxObserver base handling runs, so the view gets no
 * dedicated error callback.
 */
package com.zenrilin.barriergate.app.workorder.presenter;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.barriergate.app.workorder.dto.DetailDTO;
import com.zenrilin.barriergate.app.workorder.util.Model;
import com.zenrilin.barriergate.app.workorder.view.DetailView;

public class DetailPre extends RxPresenter<DetailView> {
    public DetailPre(DetailView view) {
        attachView(view);
    }

    public void getOrder(long id) {
        Model.getInstance().getOrder(id, new RxObserver<DetailDTO>(mView, false) {
            @Override
            public void onSuccess(DetailDTO dto) {
                mView.onGetOrderSuccess(dto);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
            }
        });
    }

}
