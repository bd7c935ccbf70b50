/*
 * Loads one page of receipts and fetches a payment code for an order, forwarding each result to
 * the attached view through the same RxObserver pattern as the other presenters.
 */
package com.zenrilin.barriergate.app.businesscollection.presenter;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.barriergate.app.businesscollection.dto.CollectionInfoDTO;
import com.zenrilin.barriergate.app.businesscollection.dto.MyReceiptListDTO;
import com.zenrilin.barriergate.app.businesscollection.util.BusinessCollectionModel;
import com.zenrilin.barriergate.app.businesscollection.view.MyReceiptListView;

public class MyReceiptListPresenter extends RxPresenter<MyReceiptListView> {

    public MyReceiptListPresenter(MyReceiptListView view) {
        attachView(view);
    }

    /**
     * currentPage, promptCount, field and condition go to the model unchanged, with no range or
     * null checks here.
     */
    public void getMyReceiptlist(int currentPage, int promptCount, String field, String condition) {
        BusinessCollectionModel.getInstance().getMyReceiptList(currentPage,promptCount,field,condition,
                new RxObserver<MyReceiptListDTO>(mView,true) {
                    @Override
                    public void onSuccess(MyReceiptListDTO data) {
                        // A constant 0 is passed as the second argument on both the success and
                        // failure paths.
                        mView.getList(data,0);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        // super.onFailed is not called here, so the base observer's own failure
                        // handling is skipped and getListFail(0) is the only reaction to an error.
                        mView.getListFail(0);
                    }
                });
    }

    public void getPaymentCode(String orderNo){
        // Also receives a CollectionInfoDTO and reports through onConfirmSuccess and
        // onConfirmFail, the same callback names BusinessCollectionPresenter.getCollectionInfo
        // uses. Unlike the list request, failures here run the base handling first.
        BusinessCollectionModel.getInstance().getPaymentCode(orderNo,new RxObserver<CollectionInfoDTO>(mView,true) {
            @Override
            public void onSuccess(CollectionInfoDTO data) {
                mView.onConfirmSuccess(data);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                mView.onConfirmFail();
            }
        });
    }
}
