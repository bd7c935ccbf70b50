/*
 * Callback contract for the insurance order list. It delivers each page together with the status
 * it was requested for, and it reports the outcome of the list request and of a status change.
 */
package com.zenrilin.barriergate.app.insurance.view;

import com.talralor.znlock.library.base.BaseView;
import com.zenrilin.barriergate.app.insurance.dto.ListDTO;

/**
 * 保险订单记录列表；type 是请求时的订单状态，用来丢弃已切走的标签页的结果
 */
public interface ListView extends BaseView {

    void onGetListSuccess(ListDTO result, int type);

    void onOrderListFail();

    void onModifyStatusSuccess(Object object);

    void onModifyStatusFail();

}
