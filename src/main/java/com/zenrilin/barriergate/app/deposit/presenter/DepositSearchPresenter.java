/*
 * Looks up customers by phone number and passes the matching CustomerDTO list to the view's
 * onSearchSuccess.
 */
package com.zenrilin.barriergate.app.deposit.presenter;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.barriergate.app.deposit.dto.CustomerDTO;
import com.zenrilin.barriergate.app.deposit.util.DepositModel;
import com.zenrilin.barriergate.app.deposit.view.DepositSearchView;

import java.util.ArrayList;

public class DepositSearchPresenter extends RxPresenter<DepositSearchView> {

    public DepositSearchPresenter(DepositSearchView mView) {
        attachView(mView);
    }

    public void searchCustomer(String customerPhone) {
        // The phone string is passed to DepositModel unchanged, with no trimming or empty check,
        // so an empty string still produces a request. A failure gets no view callback beyond
        // RxObserver's base handling.
        DepositModel.getInstance().searchCustomer(customerPhone, new RxObserver<ArrayList<CustomerDTO>>(mView, true) {
            @Override
            public void onSuccess(ArrayList<CustomerDTO> s) {
                mView.onSearchSuccess(s);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
            }
        });
    }
}
