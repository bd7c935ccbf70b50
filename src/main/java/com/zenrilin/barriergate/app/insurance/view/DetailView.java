/*
 * Callback contract that delivers one loaded insurance order; it declares no failure callback of
 * its own.
 */
package com.zenrilin.barriergate.app.insurance.view;

import com.talralor.znlock.library.base.BaseView;
import com.zenrilin.barriergate.app.insurance.dto.DetailDTO;

/**
 * 保险订单详情
 */
public interface DetailView extends BaseView {

    void onGetOrderSuccess(DetailDTO detailDTO);

}
