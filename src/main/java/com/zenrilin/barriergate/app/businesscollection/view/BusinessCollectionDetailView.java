/*
 * Single callback through which an order-detail screen receives the loaded
 * BusinessCollectionDetailDTO.
 */
package com.zenrilin.barriergate.app.businesscollection.view;

import com.talralor.znlock.library.base.BaseView;
import com.zenrilin.barriergate.app.businesscollection.dto.BusinessCollectionDetailDTO;

public interface BusinessCollectionDetailView extends BaseView {

    void onGetOrderSuccess(BusinessCollectionDetailDTO detailList);

}
