/*
 * Callbacks for the paged vehicle record list; success and failure both carry the page index.
 */
package com.zenrilin.barriergate.app.barrier.view;

import com.talralor.znlock.library.base.BaseView;
import com.zenrilin.barriergate.app.barrier.dto.CarDTO;

public interface CarListView extends BaseView {
    void getList(CarDTO carDTO,int currentPageIndex);
    void getListFail(int currentPageIndex);
}
