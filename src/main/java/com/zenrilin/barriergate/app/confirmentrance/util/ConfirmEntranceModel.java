/*
 * Builds request parameters for the confirm-entrance screens and starts each service call. Each
 * public method refills the shared mParams map, asks the Retrofit service for the matching call,
 * applies RxUtils.handleResult, and passes the stream and the caller's observer to the inherited
 * toSubscribe.
 */
package com.zenrilin.barriergate.app.confirmentrance.util;

import com.talralor.znlock.library.utils.RxUtils;
import com.zenrilin.barriergate.app.base.util.BaseAppModel;
import com.zenrilin.barriergate.app.confirmentrance.dto.ConfirmEntranceDTO;
import com.zenrilin.barriergate.app.confirmentrance.dto.ConfirmentranceDetailDTO;

import io.reactivex.Observer;

public class ConfirmEntranceModel extends BaseAppModel {

    /**
     * The superclass constructor runs before this field initializer, so the inherited retrofit is
     * already set when the service proxy is created here.
     */
    private ConfirmEntranceService appService = retrofit.create(ConfirmEntranceService.class);

    public static ConfirmEntranceModel getInstance() {
        return getPresent(ConfirmEntranceModel.class);
    }

    /**
     * 确认进场凭证列表
     *
     * @param numberPlate
     * @param pageNum
     * @param pageSize
     * @param observer
     */
    public void queryConfirmOutVoucherPage(String numberPlate, int pageNum, int pageSize, Observer<ConfirmEntranceDTO> observer) {
        // Every method clears the shared map first, so keys from an earlier request are never sent
        // with this one.
        mParams.clear();
        addParams("numberPlate", numberPlate);
        addParams("pageNum", pageNum);
        // A pageSize of 0 leaves the key out of the request; any other value, such as 20, is sent
        // as is.
        if (pageSize!=0){
            addParams("pageSize", pageSize);
        }
        toSubscribe(appService.queryConfirmOutVoucherPage(mParams).compose(RxUtils.<ConfirmEntranceDTO>handleResult()), observer);
    }


    /**
     * 确认进场详情
     *
     * @param id
     * @param observer
     */
    public void queryConfirmOutVoucherDetails(String id, Observer<ConfirmentranceDetailDTO> observer) {
        mParams.clear();
        addParams("id", id);
        toSubscribe(appService.queryConfirmOutVoucherDetails(mParams).compose(RxUtils.<ConfirmentranceDetailDTO>handleResult()), observer);
    }

    /**
     * 进场单详情
     * @param openObjId
     * @param openObjType
     * @param observer
     */
    public void queryEarlyWarningDetails(String openObjId,String openObjType,Observer<ConfirmentranceDetailDTO> observer){
        // Unlike the two methods above, this lookup is keyed by the pair openObjId and
        // openObjType, not by a record id.
        mParams.clear();
        addParams("openObjId",openObjId);
        addParams("openObjType",openObjType);
        toSubscribe(appService.queryEarlyWarningDetails(mParams).compose(RxUtils.<ConfirmentranceDetailDTO>handleResult()), observer);
    }



    /**
     * 确认进场确认过了
     * @param id
     * @param observer
     */
    public void saveConfirmResult(String id,Observer<Object> observer){
        mParams.clear();
        addParams("id",id);
        toSubscribe(appService.saveConfirmResult(mParams).compose(RxUtils.<Object>handleResult()),observer);
    }


}
