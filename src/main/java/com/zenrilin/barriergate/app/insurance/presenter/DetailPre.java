/*
 * Loads one order by its id through the Model and passes the resulting DetailDTO to the attached
 * DetailView.
 */
package com.zenrilin.barriergate.app.insurance.presenter;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.barriergate.app.insurance.dto.DetailDTO;
import com.zenrilin.barriergate.app.insurance.util.Model;
import com.zenrilin.barriergate.app.insurance.view.DetailView;

public class DetailPre extends RxPresenter<DetailView> {

    public DetailPre(DetailView view) {
        attachView(view);
    }

    public void getOrder(long id){
        // Unlike the add, store and SMS observers, this one is built with false as its second
        // argument, and errors are left entirely to the base onFailed.
        Model.getInstance().getOrder(id, new RxObserver<DetailDTO>(mView,false) {
            @Override
            public void onSuccess(DetailDTO dto) {
                mView.onGetOrderSuccess(dto);
            }

            @Override
            public void onFailed(Throwable ex) {
                super.onFailed(ex);
            }
        });
    }
}
