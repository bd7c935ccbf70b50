/*
 * Callbacks for a list screen: loading the DepositListDTO, changing status, changing number and
 * refunding; only list loading and status change have failure callbacks.
 */
package com.zenrilin.barriergate.app.deposit.view;

import com.talralor.znlock.library.base.BaseView;
import com.zenrilin.barriergate.app.deposit.dto.DepositListDTO;

public interface DepositListView extends BaseView {

    void onGetListSuccess(DepositListDTO depositListDTO);

    void onOrderListFail();

    void onModifyStatusSuccess(Object object);

    void onModifyStatusFail();

    void onModifyNumberSuccess(Object object);

    void onRefundSuccess(Object object);

}
