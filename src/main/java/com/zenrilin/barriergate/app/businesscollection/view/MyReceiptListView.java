/*
 * Callbacks for a paged receipt list. getList and getListFail carry the page number, so the screen
 * can tell a first load from an appended page. Confirm and cancel outcomes are reported as well.
 */
package com.zenrilin.barriergate.app.businesscollection.view;

import com.talralor.znlock.library.base.BaseView;
import com.zenrilin.barriergate.app.businesscollection.dto.CollectionInfoDTO;
import com.zenrilin.barriergate.app.businesscollection.dto.MyReceiptListDTO;

public interface MyReceiptListView extends BaseView {
    void getList(MyReceiptListDTO result, int pageNum);

    void getListFail(int pageNum);

    void onConfirmSuccess(CollectionInfoDTO Result);

    void onConfirmFail();

    void sendCancel(Object result);
}
