/*
 * Builds the request for each insurance-order call and sends it through the Retrofit Service. It
 * then composes RxUtils.handleResult onto the result and subscribes the given observer. Calls made
 * of key-value parameters share the inherited mParams map, which each of them clears and then
 * refills, so a request carries only the entries set since its own clear. addOrder and modifyOrder
 * send their DTO as the body and leave mParams untouched.
 */
package com.zenrilin.barriergate.app.insurance.util;

import com.talralor.znlock.library.api.BaseResponse;
import com.talralor.znlock.library.utils.RxUtils;
import com.zenrilin.barriergate.app.base.util.BaseAppModel;
import com.zenrilin.barriergate.app.deposit.dto.CustomerDTO;
import com.zenrilin.barriergate.app.insurance.dto.AddDTO;
import com.zenrilin.barriergate.app.insurance.dto.DetailDTO;
import com.zenrilin.barriergate.app.insurance.dto.ListDTO;
import com.zenrilin.barriergate.app.insurance.dto.StoreDTO;
import com.zenrilin.barriergate.app.login.UserUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;

public class Model extends BaseAppModel {
    private Service appService;

    public Model() {
        // retrofit is inherited from BaseAppModel, and the Service proxy is created once per Model
        // instance and reused by every call.
        appService = retrofit.create(Service.class);
    }

    public static Model getInstance() {
        // The instance comes from BaseAppModel.getPresent keyed by this class, and presenters
        // obtain it this way rather than through the constructor.
        return getPresent(Model.class);
    }

    public void searchStore(String keyWord, Observer<ArrayList<StoreDTO>> observer) {
        mParams.clear();
        // Assumes UserUtil.getUserInfo() returns a user, so the store search is limited to the
        // logged-in user's id.
        addParams("createUserId", UserUtil.getUserInfo().getId());
        addParams("simpleName", keyWord);
        Observable<BaseResponse<ArrayList<StoreDTO>>> observable = appService.searchStore(mParams);
        toSubscribe(observable.compose(RxUtils.handleResult()), observer);
    }

    public void searchCustomer(String phone, long id, int isQualification, Observer<CustomerDTO> observer) {
        mParams.clear();
        addParams("customerPhone", phone);
        // The same id goes out as departmentId here but as serviceNetworkId in sendSms.
        addParams("departmentId", id);
        addParams("isQualification", isQualification);
        Observable<BaseResponse<CustomerDTO>> observable = appService.searchCustomer(mParams);
        toSubscribe(observable.compose(RxUtils.handleResult()), observer);
    }

    public void sendSms(String phone, long id, int isQualification, Observer<Object> observer) {
        mParams.clear();
        addParams("mobile", phone);
        addParams("serviceNetworkId", id);
        addParams("isQualification", isQualification);
        Observable<BaseResponse<Object>> observable = appService.sendSms(mParams);
        toSubscribe(observable.compose(RxUtils.handleResult()), observer);
    }

    public void addOrder(AddDTO dto, Observer<Object> observer) {
        // mParams is not involved; the DTO itself becomes the JSON body.
        Observable<BaseResponse<Object>> observable = appService.addOrder(dto);
        toSubscribe(observable.compose(RxUtils.handleResult()), observer);
    }

    public void modifyOrder(AddDTO dto, Observer<Object> observer) {
        Observable<BaseResponse<Object>> observable = appService.modifyOrder(dto);
        toSubscribe(observable.compose(RxUtils.handleResult()), observer);
    }

    public void getOrder(long id, Observer<DetailDTO> observer) {
        mParams.clear();
        addParams("orderId", id);
        Observable<BaseResponse<DetailDTO>> observable = appService.getOrder(mParams);
        toSubscribe(observable.compose(RxUtils.handleResult()), observer);
    }

    public void getList(int state, int pageSize, int pageIndex, Observer<ListDTO> observer) {
            // pageIndex is sent as pageNum and pageSize as given; ListPre always passes 10.
            mParams.clear();
            addParams("orderStatus", state);
            addParams("pageNum", pageIndex);
            addParams("pageSize", pageSize);
            Observable<BaseResponse<ListDTO>> observable = appService.getList(mParams);
            toSubscribe(observable.compose(RxUtils.handleResult()), observer);
    }
}
