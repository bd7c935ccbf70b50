/*
 * Looks up a customer by phone for a given id and qualification flag, and can send an SMS to that
 * phone. A found customer and a sent message are each reported to SearchView.
 */
package com.zenrilin.barriergate.app.insurance.presenter;

import com.talralor.znlock.library.api.ApiException;
import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.barriergate.app.deposit.dto.CustomerDTO;
import com.zenrilin.barriergate.app.insurance.util.Model;
import com.zenrilin.barriergate.app.insurance.view.SearchView;

public class SearchPre extends RxPresenter<SearchView> {

    public SearchPre(SearchView view) {
        attachView(view);
    }

    public void search(String phone, long id, int isQualification){
        // This observer takes a third constructor argument, false, which no other presenter here
        // passes.
        Model.getInstance().searchCustomer(phone, id, isQualification, new RxObserver<CustomerDTO>(mView,true,false) {
            @Override
            public void onSuccess(CustomerDTO data) {
                mView.onSearchSuccess(data);
            }

            @Override
            public void onFailed(Throwable ex) {
                // super.onFailed is not called, so only an ApiException whose state is 320 or 321
                // reaches the view, with its message. Any other failure produces no callback from
                // this observer.
                if (ex instanceof ApiException){
                    int code = ((ApiException) ex).getState();
                    if (code==320||code==321){
                        mView.onSearchFail(ex.getMessage());
                    }
                }
            }
        });
    }

    public void sendSms(String phone, long id, int isQualification){
        // The same id goes to Model, which sends it as serviceNetworkId here but as departmentId
        // in searchCustomer.
        Model.getInstance().sendSms(phone, id, isQualification, new RxObserver<Object>(mView,true) {
            @Override
            public void onSuccess(Object o) {
                mView.onSendSuccess();
            }

            @Override
            public void onFailed(Throwable ex) {
                super.onFailed(ex);
            }
        });
    }
}
