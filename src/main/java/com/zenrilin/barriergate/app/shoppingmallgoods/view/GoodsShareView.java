/*
 * Callbacks that GoodsSharePresenter uses to deliver a share record, with the goods id already
 * set, or to report that the request failed.
 */
package com.zenrilin.barriergate.app.shoppingmallgoods.view;

import com.talralor.znlock.library.base.BaseView;
import com.zenrilin.barriergate.app.shoppingmallgoods.dto.GoodsShareDTO;

public interface GoodsShareView extends BaseView {
    void getGoodsShareInfo(GoodsShareDTO dto);
    void getGoodsShareInfoFaile();
}
