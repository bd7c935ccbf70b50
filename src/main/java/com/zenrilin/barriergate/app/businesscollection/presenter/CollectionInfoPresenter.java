/*
 * Requests through BusinessCollectionModel that the payment message for a service order be sent,
 * and reloads that order's detail, reporting both results to the attached view.
 */
package com.zenrilin.barriergate.app.businesscollection.presenter;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.barriergate.app.businesscollection.dto.BusinessCollectionDetailDTO;
import com.zenrilin.barriergate.app.businesscollection.util.BusinessCollectionModel;
import com.zenrilin.barriergate.app.businesscollection.view.CollectionInfoView;

public class CollectionInfoPresenter extends RxPresenter<CollectionInfoView> {
    public CollectionInfoPresenter(CollectionInfoView view){
        attachView(view);
    }

    public void getSendMsg(String serviceOrderNo){
        // Success passes the raw reply object through untouched. On failure the base handling runs
        // first, then getSendMsgFaile, which receives no error details.
        BusinessCollectionModel.getInstance().getSendPayMsg(serviceOrderNo,new RxObserver<Object>(mView,true) {
            @Override
            public void onSuccess(Object data) {
                mView.getSendMsgSuccess(data);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                mView.getSendMsgFaile();
            }
        });
    }
    /**
     * 获取收款单详情
     * @param serviceOrderNo
     */
    public void getBusinessCollectionOrder(String serviceOrderNo){
        // Passes false here, where the other presenters pass true for the same request. Failures
        // reach only the base handling.
        BusinessCollectionModel.getInstance().getDetail(serviceOrderNo,new RxObserver<BusinessCollectionDetailDTO>(mView,false) {
            @Override
            public void onSuccess(BusinessCollectionDetailDTO data) {
                mView.onGetOrderSuccess(data);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
            }
        });
    }
}
