/*
 * Loads one customer's details by id from the BarrierModel singleton and passes them to
 * CustomerView's getCustomerSuccess.
 */
package com.zenrilin.barriergate.app.barrier.presenter;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.barriergate.app.barrier.dto.CustomerDetailDTO;
import com.zenrilin.barriergate.app.barrier.util.BarrierModel;
import com.zenrilin.barriergate.app.barrier.view.CustomerView;

public class CustomerPresenter extends RxPresenter<CustomerView> {
    public CustomerPresenter(CustomerView view) {
        attachView(view);
    }

    public void getCustomer(long customerId){
        // This calls the model's getCustomer, not the getCustomerInfo used by
        // AddWorksheetPresenter. A failed load is handled only by the base observer, so the view
        // gets no callback of its own.
        BarrierModel.getInstance().getCustomer(customerId,
                new RxObserver<CustomerDetailDTO>(mView,false) {
                    @Override
                    public void onSuccess(CustomerDetailDTO customerDetailDTO) {
                        mView.getCustomerSuccess(customerDetailDTO);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                    }
                });
    }
}
