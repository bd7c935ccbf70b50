/*
 * Wraps each collection-order request in one pattern: clear the inherited parameter map, add the
 * call's fields under fixed keys, turn them into a body with getJson for the matching
 * BusinessCollectionservice endpoint, pass the reply through RxUtils.handleResult, and hand it to
 * toSubscribe with the caller's Observer. Results arrive only through the observer, never as
 * return values. Because mParams is one field reused by every method that takes arguments, each
 * request's body must be fully built before another method clears it.
 */
package com.zenrilin.barriergate.app.businesscollection.util;

import com.talralor.znlock.library.utils.RxUtils;
import com.zenrilin.barriergate.app.base.util.BaseAppModel;
import com.zenrilin.barriergate.app.businesscollection.dto.BusinessCollectionDetailDTO;
import com.zenrilin.barriergate.app.businesscollection.dto.CollectionInfoDTO;
import com.zenrilin.barriergate.app.businesscollection.dto.MyReceiptListDTO;
import com.zenrilin.barriergate.app.businesscollection.dto.SelectBusinessDTO;

import io.reactivex.Observer;

import java.util.ArrayList;

public class BusinessCollectionModel extends BaseAppModel {
    /**
     * Service proxy created once per model instance from the inherited retrofit client; every
     * method below calls one of its endpoints.
     */
    private BusinessCollectionservice appService = retrofit.create(BusinessCollectionservice.class);

    public static BusinessCollectionModel getInstance() {
        return getPresent(BusinessCollectionModel.class);
    }

    /**
     * Paged query: pageNum and pageSize pick the slice, and businessCode and payStatus filter it.
     */
    public void getMyReceiptList(int pageNum, int pageSize, String businessCode, String payStatus, Observer<MyReceiptListDTO> observer) {
        // Clearing first keeps keys from the previous request, such as the fourteen form fields of
        // getCollectionInfo, out of this body.
        mParams.clear();
        addParams("pageNum", pageNum);
        addParams("pageSize", pageSize);
        addParams("businessCode", businessCode);
        addParams("payStatus", payStatus);
        toSubscribe(appService.getMyReceiptList(getJson()).compose(RxUtils.handleResult()), observer);
    }

    /**
     * Sends all fourteen form fields in one body, with payFee passed as a string, and replies with
     * a CollectionInfoDTO.
     */
    public void getCollectionInfo(String customerName, String customerTel, String businessOrderNo, String payFee, String serviceOrderPhoto, String describe, String onlineChannel, String businessCode, String plateNumber, String vin, String outsideColor, String insideColor, String autoInfo, String id, Observer<CollectionInfoDTO> observer) {
        mParams.clear();
        addParams("customerName", customerName);
        addParams("customerTel", customerTel);
        addParams("businessOrderNo", businessOrderNo);
        addParams("payFee", payFee);
        addParams("serviceOrderPhoto", serviceOrderPhoto);
        addParams("describe", describe);
        addParams("onlineChannel", onlineChannel);
        addParams("businessCode", businessCode);
        addParams("plateNumber", plateNumber);
        addParams("vin", vin);
        addParams("outsideColor", outsideColor);
        addParams("insideColor", insideColor);
        addParams("autoInfo", autoInfo);
        addParams("id", id);
        toSubscribe(appService.getCollectionInfo(getJson()).compose(RxUtils.handleResult()), observer);
    }

    /**
     * Takes no arguments, so it neither clears mParams nor builds a JSON body; the endpoint is
     * called bare and yields a list of business types.
     */
    public void getSelectBusinessType(Observer<ArrayList<SelectBusinessDTO>> observer) {
         toSubscribe(appService.getSelectBusinessType().compose(RxUtils.handleResult()), observer);
    }

    public void getSendPayMsg(String orderId, Observer<Object> observer) {
        mParams.clear();
        addParams("orderId", orderId);
        toSubscribe(appService.getSendPayMsg(getJson()).compose(RxUtils.handleResult()), observer);
    }

    /**
     * Shares the CollectionInfoDTO reply type with getCollectionInfo and sends only orderId.
     */
    public void getPaymentCode(String orderId, Observer<CollectionInfoDTO> observer) {
        mParams.clear();
        addParams("orderId", orderId);
        toSubscribe(appService.getPaymentcode(getJson()).compose(RxUtils.handleResult()), observer);
    }
    public void getCancelCause(String businessCode,Observer<ArrayList<String>> observer) {
        mParams.clear();
        addParams("businessCode", businessCode);
        toSubscribe(appService.getCancelCause(getJson()).compose(RxUtils.handleResult()), observer);

    }
    /**
     * Sends orderId and cancelCause together in one body; the reply is typed only as Object.
     */
    public void sendCancle(String orderId,String cancelCause, Observer<Object> observer) {
        mParams.clear();
        addParams("orderId", orderId);
        addParams("cancelCause", cancelCause);
        toSubscribe(appService.sendCancle(getJson()).compose(RxUtils.handleResult()), observer);
    }

    public void getDetail(String orderId,Observer<BusinessCollectionDetailDTO> observer) {
        mParams.clear();
        addParams("orderId", orderId);
        toSubscribe(appService.getDetail(getJson()).compose(RxUtils.handleResult()), observer);
    }
}
