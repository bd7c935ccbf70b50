/*
 * Callbacks for a collection-info screen: send-message success or failure, and a loaded order
 * detail.
 */
package com.zenrilin.barriergate.app.businesscollection.view;

import com.talralor.znlock.library.base.BaseView;
import com.zenrilin.barriergate.app.businesscollection.dto.BusinessCollectionDetailDTO;

public interface CollectionInfoView extends BaseView{
    void getSendMsgSuccess(Object result);
    void getSendMsgFaile();

    void onGetOrderSuccess(BusinessCollectionDetailDTO detailList);

}
