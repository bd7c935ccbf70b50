/*
 * Fetches one page of work orders filtered by status code and passes the ListDTO to the attached
 * ListView.
 */
package com.zenrilin.barriergate.app.workorder.presenter;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.barriergate.app.workorder.dto.ListDTO;
import com.zenrilin.barriergate.app.workorder.util.Model;
import com.zenrilin.barriergate.app.workorder.view.ListView;

public class ListPre extends RxPresenter<ListView>{
    public ListPre(ListView view) {
        attachView(view);
    }

    /**
     * Page size is fixed at 10. state is final so the anonymous observer can capture it and return
     * it with the page, telling the view which status the result belongs to.
     */
    public void getList(final int state, int pageNum) {
        Model.getInstance().getList(state,10,pageNum, new RxObserver<ListDTO>(mView, false) {
            @Override
            public void onSuccess(ListDTO dto) {
                mView.onGetListSuccess(dto,state);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
            }
        });
    }
}
