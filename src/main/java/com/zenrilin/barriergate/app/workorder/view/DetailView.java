/*
 * Callback that receives one work order's details once loading succeeds.
 */
package com.zenrilin.barriergate.app.workorder.view;

import com.talralor.znlock.library.base.BaseView;
import com.zenrilin.barriergate.app.workorder.dto.DetailDTO;

/**
 * 工单详情
 */
public interface DetailView extends BaseView {

    void onGetOrderSuccess(DetailDTO data);

}
