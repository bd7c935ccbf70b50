/*
 * Instance obtained through getPresent that turns request arguments into calls on the Retrofit
 * Service. It passes each response through RxUtils.handleResult and subscribes the given observer
 * with toSubscribe. searchCustomer, getOrder and getList clear and refill the inherited mParams
 * map before each request, so that map holds only the current call's keys; addOrder sends its DTO
 * directly.
 */
package com.zenrilin.barriergate.app.workorder.util;

import com.talralor.znlock.library.utils.RxUtils;
import com.zenrilin.barriergate.app.base.util.BaseAppModel;
import com.zenrilin.barriergate.app.deposit.dto.CustomerDTO;
import com.zenrilin.barriergate.app.workorder.dto.AddDTO;
import com.zenrilin.barriergate.app.workorder.dto.DetailDTO;
import com.zenrilin.barriergate.app.workorder.dto.ListDTO;

import io.reactivex.Observer;

public class Model extends BaseAppModel {
    private Service appService = retrofit.create(Service.class);

    public static Model getInstance() {
        return getPresent(Model.class);
    }

    /**
     * 按手机号查询客户
     */
    public void searchCustomer(final String searchKw, Observer<CustomerDTO> observer) {
        // Clearing first drops keys left by an earlier getOrder or getList call, which would
        // otherwise be sent in this request body too.
        mParams.clear();
        addParams("customerPhone", searchKw);
        toSubscribe(appService.searchCustomer(mParams)
                        .compose(RxUtils.handleResult()),
                observer);
    }

    public void addOrder(AddDTO dto, Observer<Object> observer) {
        toSubscribe(appService.addOrder(dto)
                        .compose(RxUtils.handleResult()),
                observer);
    }

    public void getOrder(long id, Observer<DetailDTO> observer) {
        mParams.clear();
        addParams("id", id);
        toSubscribe(appService.getOrder(mParams)
                        .compose(RxUtils.handleResult()),
                observer);
    }

    public void getList(int orderStatus, int pageSize, int pageNum, Observer<ListDTO> observer) {
        mParams.clear();
        // These key names have to match the list endpoint's query parameters; pageSize arrives
        // from ListPre as 10.
        addParams("orderStatus", orderStatus);
        addParams("pageNum", pageNum);
        addParams("pageSize", pageSize);
        toSubscribe(appService.getList(mParams)
                        .compose(RxUtils.handleResult()),
                observer);
    }

}
