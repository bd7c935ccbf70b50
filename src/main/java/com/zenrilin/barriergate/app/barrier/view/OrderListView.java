/*
 * Callbacks for the paged work-order list, with the page index on both outcomes, plus the raw
 * reply to taking an order.
 */
package com.zenrilin.barriergate.app.barrier.view;

import com.talralor.znlock.library.base.BaseView;
import com.zenrilin.barriergate.app.barrier.dto.OrderDTO;

public interface OrderListView extends BaseView {
    void getList(OrderDTO orderDTO,int currentPageIndex);
    void getListFail(int currentPageIndex);
    void takeOrder(Object object);
}
