/*
 * Builds JSON request bodies for three mall endpoints and subscribes the caller's observer to each
 * call. Each method clears the inherited mParams, adds its fields, turns them into a body with
 * getJson, and passes the Retrofit observable through RxUtils.handleResult to toSubscribe.
 * getInstance returns a shared model, so the clear, add and getJson steps of one request must not
 * overlap with those of another.
 */
package com.zenrilin.barriergate.app.shoppingmallgoods.util;

import com.talralor.znlock.library.utils.RxUtils;
import com.zenrilin.barriergate.app.base.util.BaseAppModel;
import com.zenrilin.barriergate.app.shoppingmallgoods.dto.GoodsShareDTO;
import com.zenrilin.barriergate.app.shoppingmallgoods.dto.MyRecommenderOrderDTO;
import com.zenrilin.barriergate.app.shoppingmallgoods.dto.ShoppingMallGoodsDTO;

import io.reactivex.Observer;

public class ShoppingMallGoodsModel extends BaseAppModel {

  /**
   * Created once per model instance from the inherited retrofit.
   */
  private ShoppingMallGoodsService appService = retrofit.create(ShoppingMallGoodsService.class);

  public static ShoppingMallGoodsModel getInstance() {
    return getPresent(ShoppingMallGoodsModel.class);
  }

  /**
   * 查询商品列表
   */
  public void getShoppingMallGoodsList(String searchTitle,int pageNum, int pageSize,Observer<ShoppingMallGoodsDTO> observer) {
    // Clearing first keeps fields from an earlier request, such as goodsId, out of this body.
    mParams.clear();
    addParams("searchTitle",searchTitle);
    addParams("pageNum",pageNum);
    // A pageSize of 0 means the field is left out. For example, ("", 1, 0, obs) sends only
    // searchTitle "" and pageNum 1.
    if(pageSize != 0){
      addParams("pageSize",pageSize);
    }
    toSubscribe(appService.getShoppingMallGoodsList(getJson()).compose(RxUtils.handleResult()),observer);
  }





  /**
   * 查询推荐订单列表
   */
  public void getMyRecommendedOrderList(int pageNum, int pageSize, Observer<MyRecommenderOrderDTO> observer) {
    mParams.clear();
    addParams("pageNum",pageNum);
    if(pageSize != 0){
      addParams("pageSize",pageSize);
    }
    toSubscribe(appService.getMyRecommendedOrderList(getJson()).compose(RxUtils.handleResult()),observer);
  }




  /**
   * 生成分享
   */
  public void getGoodsShare(String goodsId, Observer<GoodsShareDTO> observer) {
    // Clearing first stops pageNum or searchTitle from an earlier list request from going along
    // with goodsId.
    mParams.clear();
    addParams("goodsId",goodsId);
    toSubscribe(appService.getGoodsShare(getJson()).compose(RxUtils.handleResult()),observer);
  }
}
