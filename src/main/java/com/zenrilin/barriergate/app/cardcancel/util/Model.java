/*
 * Data source for card cancellation, reached through getInstance. Each method builds its request,
 * calls the Retrofit service, passes the response through RxUtils.handleResult, and subscribes the
 * caller's observer with toSubscribe. Parameters go into mParams, which is inherited from
 * BaseAppModel and shared by every call on the instance. That is why each parameterised call
 * clears it before adding its own values.
 */
package com.zenrilin.barriergate.app.cardcancel.util;

import com.talralor.znlock.library.utils.RxUtils;
import com.zenrilin.barriergate.app.base.util.BaseAppModel;
import com.zenrilin.barriergate.app.cardcancel.dto.CardDTO;
import com.zenrilin.barriergate.app.cardcancel.dto.ListDTO;

import io.reactivex.Observer;

/**
 * 数据获取类
 */
public class Model extends BaseAppModel {
    /**
     * The service is created once for each Model object from the inherited retrofit instance.
     */
    private Service appService = retrofit.create(Service.class);

    public static Model getInstance() {
        return Model.getPresent(Model.class);
    }

    public void getCardInfo(Observer<CardDTO> observer) {
        mParams.clear();
        toSubscribe(appService.getCardInfo().compose(RxUtils.handleResult()), observer);
    }

    public void getRecordList(int startRowNum, int endRowNum, Observer<ListDTO> observer) {
        mParams.clear();
        // ListPre's call with startRowNum 0, for example, sends startRowNum=0 and endRowNum=10.
        addParams("startRowNum", startRowNum);
        addParams("endRowNum", endRowNum);
        toSubscribe(appService.getRecordList(mParams).compose(RxUtils.handleResult()), observer);
    }

    public void sendCard(String card, Observer<Object> observer) {
        // The card string goes straight to the service, and mParams is neither read nor cleared.
        toSubscribe(appService.sendCard(card).compose(RxUtils.handleResult()), observer);
    }

    public void sendCode(String couponCode, Observer<Object> observer) {
        // Clearing first means that values left from an earlier getRecordList call, such as
        // startRowNum, are not sent along with couponCode.
        mParams.clear();
        addParams("couponCode", couponCode);
        toSubscribe(appService.sendCode(mParams).compose(RxUtils.handleResult()), observer);
    }
}
