/*
 * Callbacks for the paged lift list; unlike the other lists, failure passes a message instead of
 * the page index.
 */
package com.zenrilin.barriergate.app.barrier.view;

import com.talralor.znlock.library.base.BaseView;
import com.zenrilin.barriergate.app.barrier.dto.LiftDTO;

public interface LiftListView extends BaseView {
    void getList(LiftDTO liftDTO,int currentPageIndex);
    void getListFail(String msg);
}
