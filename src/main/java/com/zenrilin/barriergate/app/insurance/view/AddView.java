/*
 * Callback contract through which a presenter reports the outcome of creating or editing an
 * insurance order.
 */
package com.zenrilin.barriergate.app.insurance.view;

import com.talralor.znlock.library.base.BaseView;

/**
 * 新增 / 修改保险订单的回调；新增和修改成功都走 onAddOrderSuccess
 */
public interface AddView extends BaseView {

    void onAddOrderSuccess(Object object);

    void onAddOrderFail();

}
