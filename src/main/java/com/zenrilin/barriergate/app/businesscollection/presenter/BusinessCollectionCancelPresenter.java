/*
 * Sends a cancel request for a service order and loads the list of cancel causes, forwarding each
 * result to the attached view. Both calls go through the BusinessCollectionModel singleton with an
 * RxObserver bound to mView, so the view must be attached, as the constructor does, before either
 * method runs.
 */
package com.zenrilin.barriergate.app.businesscollection.presenter;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.barriergate.app.businesscollection.util.BusinessCollectionModel;
import com.zenrilin.barriergate.app.businesscollection.view.BusinessCollectionCancelView;

import java.util.ArrayList;

public class BusinessCollectionCancelPresenter extends RxPresenter<BusinessCollectionCancelView> {
    public BusinessCollectionCancelPresenter(BusinessCollectionCancelView view){
        attachView(view);
    }

    /**
     * 发送取消订单请求
     * @param serviceOrderNo
     * @param cancelCause
     */
    public void sendCancelOrder(String serviceOrderNo,String cancelCause){
        // The reply body is ignored, and success only tells the view the cancel went through.
        // Failures get only the base observer's handling.
        BusinessCollectionModel.getInstance().sendCancle(serviceOrderNo,cancelCause,new RxObserver<Object>(mView,true) {
            @Override
            public void onSuccess(Object obj) {
                mView.onCancelOrderSuccess();
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
            }
        });
    }

    /**
     * 获取取消原因列表
     * @param cancelType
     */
    public void getCancelList(String  cancelType){
        // Passes false where sendCancelOrder passes true; this is the same RxObserver flag that
        // uploadPhoto names isShowProgressDialog.
        BusinessCollectionModel.getInstance().getCancelCause(cancelType,new RxObserver<ArrayList<String>>(mView,false) {
            @Override
            public void onSuccess(ArrayList<String> data) {
                mView.getCancelCauseList(data);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
            }
        });
    }
}
