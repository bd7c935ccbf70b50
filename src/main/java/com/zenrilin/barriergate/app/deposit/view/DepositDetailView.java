/*
 * View contract with one callback, which delivers a loaded DepositDetailDTO order detail.
 */
package com.zenrilin.barriergate.app.deposit.view;

import com.talralor.znlock.library.base.BaseView;
import com.zenrilin.barriergate.app.deposit.dto.DepositDetailDTO;

public interface DepositDetailView extends BaseView {

    void onGetOrderSuccess(DepositDetailDTO dto);

}
