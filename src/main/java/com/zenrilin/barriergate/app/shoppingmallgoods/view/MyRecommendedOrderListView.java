/*
 * Callbacks for the recommended order list. The flag tells which request a result belongs to;
 * MyRecommendedOrderListPresenter always passes 0.
 */
package com.zenrilin.barriergate.app.shoppingmallgoods.view;

import com.talralor.znlock.library.base.BaseView;
import com.zenrilin.barriergate.app.shoppingmallgoods.dto.MyRecommenderOrderDTO;

public interface MyRecommendedOrderListView extends BaseView {

    void getList(MyRecommenderOrderDTO data,int flag);
    void getListFail(int flag);
    void sendCancel(Object data);
}
