/*
 * Loads paged exit-confirmation lists for ConfirmEntranceListView, both unfiltered and by keyword,
 * through the same model call. The second argument to getList and getListFail tells the view which
 * request answered: 0 for the plain list and 1 for the search.
 */
package com.zenrilin.barriergate.app.confirmentrance.presenter;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.barriergate.app.confirmentrance.dto.ConfirmEntranceDTO;
import com.zenrilin.barriergate.app.confirmentrance.util.ConfirmEntranceModel;
import com.zenrilin.barriergate.app.confirmentrance.view.ConfirmEntranceListView;

/**
 * 出场确认
 */
public class ConfirmEntranceListPresenter extends RxPresenter<ConfirmEntranceListView> {

    public ConfirmEntranceListPresenter(ConfirmEntranceListView mView) {
        attachView(mView);
    }

    /**
     * 出场确认，列表数据
     */
    public void queryConfirmOutVoucherPage(int pageNum, int pageSize) {
        // An empty keyword string is what tells this request apart from a search when calling the
        // model.
        ConfirmEntranceModel.getInstance().queryConfirmOutVoucherPage("", pageNum, pageSize, new RxObserver<ConfirmEntranceDTO>(mView, true) {
            @Override
            public void onSuccess(ConfirmEntranceDTO dto) {
                mView.getList(dto, 0);
            }

            @Override
            public void onFailed(Throwable e) {
                // onFailed does not call super here, so the base observer's failure handling is
                // skipped and only the view is notified.
                mView.getListFail(0);
            }
        });
    }

    /**
     * 出场确认，模糊查
     */
    public void queryConfirmOutVoucherPageSearch(String keywords, int pageNum, int pageSize) {
        ConfirmEntranceModel.getInstance().queryConfirmOutVoucherPage(keywords, pageNum, pageSize, new RxObserver<ConfirmEntranceDTO>(mView, true) {
            @Override
            public void onSuccess(ConfirmEntranceDTO dto) {
                mView.getList(dto, 1);
            }

            @Override
            public void onFailed(Throwable e) {
                mView.getListFail(1);
            }
        });
    }

}
