/*
 * Fetches the detail of one collection order by its service order number and hands the resulting
 * BusinessCollectionDetailDTO to the attached view.
 */
package com.zenrilin.barriergate.app.businesscollection.presenter;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.barriergate.app.businesscollection.dto.BusinessCollectionDetailDTO;
import com.zenrilin.barriergate.app.businesscollection.util.BusinessCollectionModel;
import com.zenrilin.barriergate.app.businesscollection.view.BusinessCollectionDetailView;

public class BusinessCollectionDetailPresenter extends RxPresenter<BusinessCollectionDetailView> {
    public BusinessCollectionDetailPresenter(BusinessCollectionDetailView view){
        attachView(view);
    }

    /**
     * 获取收款单详情
     * @param serviceOrderNo
     */
    public void getBusinessCollectionOrder(String serviceOrderNo){
        // The constructor attaches the view, so mView is set before this observer is built. Errors
        // reach only the base onFailed, and the view gets no failure callback.
        BusinessCollectionModel.getInstance().getDetail(serviceOrderNo,new RxObserver<BusinessCollectionDetailDTO>(mView,true) {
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
