/*
 * Callbacks for the paged reception list, with the page index on load and failure, and the raw
 * reply after a cancel.
 */
package com.zenrilin.barriergate.app.barrier.view;

import com.talralor.znlock.library.base.BaseView;
import com.zenrilin.barriergate.app.barrier.dto.ReceptionDTO;

public interface ReceptionListView extends BaseView {
    void getList(ReceptionDTO receptionDTO,int currentPageIndex);
    void getListFail(int currentPageIndex);
    void sendCancel(Object object);
}
