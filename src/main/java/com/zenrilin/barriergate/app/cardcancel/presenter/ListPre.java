/*
 * Loads a page of cancellation records for ListView. It reports either the returned ListDTO or a
 * failure signal that carries no message.
 */
package com.zenrilin.barriergate.app.cardcancel.presenter;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.barriergate.app.cardcancel.dto.ListDTO;
import com.zenrilin.barriergate.app.cardcancel.util.Model;
import com.zenrilin.barriergate.app.cardcancel.view.ListView;

public class ListPre extends RxPresenter<ListView> {
    public ListPre(ListView view) {
        attachView(view);
    }

    public void getRecordList(int startRowNum) {
        // The caller chooses only startRowNum, and endRowNum is always sent as 10. Any failure,
        // whatever its type, goes to getListFail.
        Model.getInstance().getRecordList(startRowNum, 10, new RxObserver<ListDTO>(mView, false) {
            @Override
            public void onSuccess(ListDTO listDTO) {
                mView.getList(listDTO);
            }

            @Override
            public void onFailed(Throwable e) {
                mView.getListFail();
            }
        });
    }

}
