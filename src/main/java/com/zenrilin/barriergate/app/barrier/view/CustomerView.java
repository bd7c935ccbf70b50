/*
 * Callback delivering one customer's fetched details as a CustomerDetailDTO.
 */
package com.zenrilin.barriergate.app.barrier.view;

import com.talralor.znlock.library.base.BaseView;
import com.zenrilin.barriergate.app.barrier.dto.CustomerDetailDTO;

public interface CustomerView extends BaseView {
    void getCustomerSuccess(CustomerDetailDTO customerDetailDTO);
}
