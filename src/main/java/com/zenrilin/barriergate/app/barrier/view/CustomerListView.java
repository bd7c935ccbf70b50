/*
 * Callbacks for the paged customer list; success and failure both report which page index they
 * concern.
 */
package com.zenrilin.barriergate.app.barrier.view;

import com.talralor.znlock.library.base.BaseView;
import com.zenrilin.barriergate.app.barrier.dto.CustomerDTO;

public interface CustomerListView extends BaseView {
    void getList(CustomerDTO customerDTO,int currentPageIndex);
    void getListFail(int currentPageIndex);
}
