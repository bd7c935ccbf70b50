/*
 * Callbacks for the collection form screen. Upload outcomes are tagged with an int what, so
 * several uploads can share one handler. The other callbacks cover confirm success or failure, a
 * province list and a loaded order detail.
 */
package com.zenrilin.barriergate.app.businesscollection.view;

import com.talralor.znlock.library.base.BaseView;
import com.zenrilin.barriergate.app.businesscollection.dto.BusinessCollectionDetailDTO;
import com.zenrilin.barriergate.app.businesscollection.dto.CollectionInfoDTO;

import java.util.ArrayList;

public interface BusinessCollectionView extends BaseView {

    void uploadSuccess(Object result, int what);
    void onConfirmSuccess(CollectionInfoDTO Result);
    void getProvinceList(ArrayList<String> provinceList);
    void uploadFailure(String message,int what);
    void onConfirmFail();
    void onGetOrderSuccess(BusinessCollectionDetailDTO detailList);

}
