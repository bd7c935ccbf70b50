/*
 * Looks up a customer by the search keyword through Model.searchCustomer and reports the
 * CustomerDTO to SearchView.
 */
package com.zenrilin.barriergate.app.workorder.presenter;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.barriergate.app.deposit.dto.CustomerDTO;
import com.zenrilin.barriergate.app.workorder.util.Model;
import com.zenrilin.barriergate.app.workorder.view.SearchView;

public class SearchPre extends RxPresenter<SearchView> {
    public SearchPre(SearchView view) {
        attachView(view);
    }

    public void searchCustomer(final String searchKw) {
        Model.getInstance().searchCustomer(searchKw, new RxObserver<CustomerDTO>(mView, true, false) {
            @Override
            public void onSuccess(CustomerDTO dto) {
                mView.onSearchSuccess(dto);
            }

            // Overrides onFailed without calling super, so the base RxObserver failure handling is
            // skipped and only the exception message reaches the view. That message can be null.
            @Override
            public void onFailed(Throwable e) {
                mView.onSearchFail(e.getMessage());
            }
        });
    }

}
