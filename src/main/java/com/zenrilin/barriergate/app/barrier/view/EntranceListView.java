/*
 * Callbacks for the paged entrance list. They also report whether the user may add a release note
 * and pass the raw reply to a cancel.
 */
package com.zenrilin.barriergate.app.barrier.view;

import com.talralor.znlock.library.base.BaseView;
import com.zenrilin.barriergate.app.barrier.dto.EntranceDTO;

public interface EntranceListView extends BaseView {
    void getList(EntranceDTO entranceDTO,int currentPageIndex);
    void getListFail(int currentPageIndex);
    void getAddNoteState(boolean hasPermission);
    void sendCancel(Object object);
}
