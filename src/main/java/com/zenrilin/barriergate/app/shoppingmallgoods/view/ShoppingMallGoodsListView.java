/*
 * Callbacks for the mall goods list. ShoppingMallGoodsListPresenter passes flag 0 for the plain
 * list and 1 for a title search, so one implementation can handle both.
 */
package com.zenrilin.barriergate.app.shoppingmallgoods.view;

import com.talralor.znlock.library.base.BaseView;
import com.zenrilin.barriergate.app.shoppingmallgoods.dto.ShoppingMallGoodsDTO;

public interface ShoppingMallGoodsListView extends BaseView {

    void getList(ShoppingMallGoodsDTO data,int flag);
    void getListFail(int flag);
    void sendCancel(Object data);
}
