/*
 * Loads pages of customers for CustomerListView through the BarrierModel singleton. Each call
 * requests one page by page number and page size and passes the result straight to the view.
 */
package com.zenrilin.barriergate.app.barrier.presenter;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.barriergate.app.barrier.dto.CustomerDTO;
import com.zenrilin.barriergate.app.barrier.util.BarrierModel;
import com.zenrilin.barriergate.app.barrier.view.CustomerListView;

public class CustomerListPresenter extends RxPresenter<CustomerListView> {
    public CustomerListPresenter(CustomerListView view) {
        attachView(view);
    }

    public void getCustomerList(int page, int pageSize) {
        // There is no search parameter here. The view still receives tag 0 with each page or
        // failure, the same tag other list presenters use for a plain load.
        BarrierModel.getInstance().getCustomerList(page, pageSize,
                new RxObserver<CustomerDTO>(mView,false) {
                    @Override
                    public void onSuccess(CustomerDTO customerDTO) {
                        mView.getList(customerDTO,0);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        mView.getListFail(0);
                    }
                });
    }
}
