/*
 * Callbacks for the paged worksheet list; success and failure both carry the page index they
 * concern.
 */
package com.zenrilin.barriergate.app.barrier.view;

import com.talralor.znlock.library.base.BaseView;
import com.zenrilin.barriergate.app.barrier.dto.WorksheetDTO;

public interface WorksheetListView extends BaseView {
    void getList(WorksheetDTO worksheetDTO,int currentPageIndex);
    void getListFail(int currentPageIndex);
}
