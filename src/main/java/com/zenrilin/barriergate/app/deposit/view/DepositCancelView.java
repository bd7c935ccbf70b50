/*
 * Callbacks a view receives when loading the list of CancelDetailDTO entries and when cancelling
 * an order, each with success and failure.
 */
package com.zenrilin.barriergate.app.deposit.view;

import com.talralor.znlock.library.base.BaseView;
import com.zenrilin.barriergate.app.deposit.dto.CancelDetailDTO;

import java.util.ArrayList;

public interface DepositCancelView extends BaseView {

    void onGetCancelListSuccess(ArrayList<CancelDetailDTO> arrayList);

    void onGetCancelListFail();

    void onCancelOrderSuccess();

    void onCancelOrderFail();

}
