/*
 * Builds and starts each deposit request against the DepositService Retrofit interface. Methods
 * with simple arguments clear the inherited mParams map, fill it with the request's keys and pass
 * it as the body. Methods that take a DTO send the object itself as the body. Every call composes
 * RxUtils.handleResult() onto the service's BaseResponse-wrapped Observable and passes the result,
 * together with the caller's Observer, to toSubscribe. The observers are typed for the payload,
 * such as ArrayList<CustomerDTO>, not for BaseResponse.
 */
package com.zenrilin.barriergate.app.deposit.util;

import com.talralor.znlock.library.utils.RxUtils;
import com.zenrilin.barriergate.app.base.util.BaseAppModel;
import com.zenrilin.barriergate.app.deposit.dto.CancelDTO;
import com.zenrilin.barriergate.app.deposit.dto.CancelDetailDTO;
import com.zenrilin.barriergate.app.deposit.dto.CustomerDTO;
import com.zenrilin.barriergate.app.deposit.dto.DepositAddDetailDTO;
import com.zenrilin.barriergate.app.deposit.dto.DepositDetailDTO;
import com.zenrilin.barriergate.app.deposit.dto.DepositListDTO;
import com.zenrilin.barriergate.app.deposit.dto.RefundDTO;

import io.reactivex.Observer;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class DepositModel extends BaseAppModel {

    /**
     * This is created in a field initializer, which runs right after the BaseAppModel constructor,
     * so the inherited retrofit must already be usable by then.
     */
    private DepositService appService = retrofit.create(DepositService.class);

    public static DepositModel getInstance() {
        return getPresent(DepositModel.class);
    }

    public void searchCustomer(String customerPhone, Observer<ArrayList<CustomerDTO>> observer) {
        // All map-based calls on this model share mParams, so it is cleared first; otherwise keys
        // such as pageNum left from a list request would also be sent with a customer search.
        mParams.clear();
        addParams("customerPhone", customerPhone);
        toSubscribe(appService.searchCustomer(mParams).compose(RxUtils.handleResult()), observer);
    }

    public void addDepositOrder(DepositAddDetailDTO bean,  Observer<Object> observer) {
        toSubscribe(appService.addOrder(bean).compose(RxUtils.handleResult()), observer);
    }

    public void modifyDepositOrder(DepositAddDetailDTO bean, Observer<Object> observer) {
        toSubscribe(appService.modifyOrder(bean).compose(RxUtils.handleResult()), observer);
    }

    public void getDepositOrder(long earnestId, Observer<DepositDetailDTO> observer) {
        // The order id is sent under the key earnestId, the same key that modifyDepositStatus and
        // modifyDepositNumber use.
        mParams.clear();
        addParams("earnestId", earnestId);
        toSubscribe(appService.getDepositOrder(mParams).compose(RxUtils.handleResult()), observer);
    }

    /**
     * pageNum comes before pageSize here, the reverse of getDepositList, so positional callers
     * have to match each method's order; the server sees named keys either way.
     */
    public void getAllDepositList(int pageNum, int pageSize, Observer<DepositListDTO> observer) {
        mParams.clear();
        addParams("pageNum", pageNum);
        addParams("pageSize", pageSize);
        toSubscribe(appService.getAllDepositList(mParams).compose(RxUtils.handleResult()), observer);
    }

    public void getDepositList(String statuses, int pageSize, int pageNum, Observer<DepositListDTO> observer) {
        mParams.clear();
        // statuses is sent unchanged under earnestStatuses; it is not split or validated here.
        addParams("earnestStatuses", statuses);
        addParams("pageNum", pageNum);
        addParams("pageSize", pageSize);
        toSubscribe(appService.getDepositList(mParams).compose(RxUtils.handleResult()), observer);
    }

    public void modifyDepositStatus(long orderId, int status, Observer<Object> observer) {
        mParams.clear();
        addParams("earnestId", orderId);
        addParams("earnestStatus", status);
        toSubscribe(appService.modifyDepositStatus(mParams).compose(RxUtils.handleResult()), observer);
    }

    public void modifyDepositNumber(long orderId, String orderNo, Observer<Object> observer) {
        mParams.clear();
        addParams("earnestId", orderId);
        addParams("orderNo", orderNo);
        toSubscribe(appService.modifyDepositNumber(mParams).compose(RxUtils.handleResult()), observer);
    }

    public void sendRefundCar(RefundDTO refund, Observer<Object> observer) {
        // The refund DTO is the whole body, so mParams is not touched.
        toSubscribe(appService.sendRefundCar(refund).compose(RxUtils.handleResult()), observer);
    }

    public void sendCancelOrder(CancelDTO bean, Observer<Object> observer) {
        mParams.clear();
        toSubscribe(appService.sendCancelOrder(bean).compose(RxUtils.handleResult()), observer);
    }

    public void getCancelList(Observer<ArrayList<CancelDetailDTO>> observer) {
        toSubscribe(appService.getCancelList().compose(RxUtils.handleResult()), observer);
    }

    @Deprecated
    public void uploadFile2(String filePath, float quality, Observer<Object> observer) {
        mParams.clear();
        addParams("quality", quality);
        //图片
        File file = new File(filePath);
        // The whole file becomes the part body with media type multipart/form-data, and
        // file.getName() sets the filename, so only the last path segment is sent, not the full
        // local path.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body
                = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        toSubscribe(appService.uploadFile(body).compose(RxUtils.handleResult()), observer);
    }

    public void uploadFile(String filePath, float quality, Observer<Object> observer) {
        mParams.clear();
        addParams("quality", quality);
        //图片
        File file = new File(filePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The part is named upfile, and that name is the only thing that differs from uploadFile2.
        MultipartBody.Part body
                = MultipartBody.Part.createFormData("upfile", file.getName(), requestBody);
        toSubscribe(appService.uploadFile(body).compose(RxUtils.handleResult()), observer);
    }
}
