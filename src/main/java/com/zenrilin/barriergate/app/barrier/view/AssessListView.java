/*
 * Callbacks for the paged vehicle-assessment list. Load and failure both carry the page index,
 * while like and cancel pass raw replies.
 */
package com.zenrilin.barriergate.app.barrier.view;

import com.talralor.znlock.library.base.BaseView;
import com.zenrilin.barriergate.app.barrier.dto.AssessDTO;

public interface AssessListView extends BaseView {
    void getList(AssessDTO assessDTO,int currentPageIndex);
    void getListFail(int currentPageIndex);
    void sendAssess(Object object);
    void sendCancel(Object object);
}
