/*
 * Fetches one page of orders for a given status and gives it to ListView, telling the view
 * separately when loading fails.
 */
package com.zenrilin.barriergate.app.insurance.presenter;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.barriergate.app.insurance.dto.ListDTO;
import com.zenrilin.barriergate.app.insurance.util.Model;
import com.zenrilin.barriergate.app.insurance.view.ListView;

public class ListPre extends RxPresenter<ListView> {

    public ListPre(ListView view) {
        attachView(view);
    }

    public void getList(int state, int pageIndex){
        // The page size is fixed at 10 here, and pageIndex reaches Model as pageNum.
        Model.getInstance().getList(state, 10, pageIndex, new RxObserver<ListDTO>(mView,false) {
            @Override
            public void onSuccess(ListDTO data) {
                // state is handed back with the data so the view knows which status the page
                // belongs to.
                mView.onGetListSuccess(data, state);
            }

            @Override
            public void onFailed(Throwable ex) {
                super.onFailed(ex);
                // Called after the base failure handling, so the view hears of every failed page
                // load as well.
                mView.onOrderListFail();
            }
        });
    }
}
