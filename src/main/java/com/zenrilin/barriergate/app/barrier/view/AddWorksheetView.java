/*
 * Callbacks for the worksheet form, delivering fetched customer details and the raw reply after a
 * worksheet is added.
 */
package com.zenrilin.barriergate.app.barrier.view;

import com.talralor.znlock.library.base.BaseView;
import com.zenrilin.barriergate.app.barrier.dto.CustomerDetailDTO;

public interface AddWorksheetView extends BaseView {

    void getCumstomerInfoSuccess(CustomerDetailDTO customerDetailDTO);

    void addWorksheetSuccesss(Object object);
}
