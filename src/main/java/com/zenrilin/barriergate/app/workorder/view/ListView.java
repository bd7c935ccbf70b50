/*
 * Callbacks for loading a work-order list page; success echoes the requested status so a result
 * can be matched to its request.
 */
package com.zenrilin.barriergate.app.workorder.view;

import com.talralor.znlock.library.base.BaseView;
import com.zenrilin.barriergate.app.workorder.dto.ListDTO;

/**
 * 工单列表；status 是请求时的工单状态
 */
public interface ListView extends BaseView {

    void onGetListSuccess(ListDTO listDTO, int status);

    void onOrderListFail();

}
