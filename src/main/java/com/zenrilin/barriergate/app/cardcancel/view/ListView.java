/*
 * Declares the view callbacks for a loaded list result or a list-load failure.
 */
package com.zenrilin.barriergate.app.cardcancel.view;

import com.talralor.znlock.library.base.BaseView;
import com.zenrilin.barriergate.app.cardcancel.dto.ListDTO;

public interface ListView extends BaseView {
    void getList(ListDTO listDTO);
    void getListFail();
}
