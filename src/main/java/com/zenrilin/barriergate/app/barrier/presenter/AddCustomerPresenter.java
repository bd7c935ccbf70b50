/*
 * Sends a new customer record through the shared BarrierModel singleton and reports the outcome to
 * the attached AddCustomerView. The view is attached in the constructor, so the presenter can
 * issue a request as soon as it is built.
 */
package com.zenrilin.barriergate.app.barrier.presenter;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.barriergate.app.barrier.dto.AddCustomerDTO;
import com.zenrilin.barriergate.app.barrier.util.BarrierModel;
import com.zenrilin.barriergate.app.barrier.view.AddCustomerView;

public class AddCustomerPresenter extends RxPresenter<AddCustomerView> {
    public AddCustomerPresenter(AddCustomerView view) {
        attachView(view);
    }

    public void addCustomer(AddCustomerDTO dto){
        // The success result goes to the view as received. Failures are handled only by the base
        // observer's onFailed.
        BarrierModel.getInstance().addCustomer(dto,
                new RxObserver<Object>(mView,true) {
                    @Override
                    public void onSuccess(Object o) {
                        mView.addCustomerSuccesss(o);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                    }
                });
    }
}
