/*
 * Loads pages of mall goods for a ShoppingMallGoodsListView in two modes that use the same model
 * call and endpoint. One is a plain list, sent with an empty search title; the other is a search
 * by title. Each mode gives its own flag to both callbacks, 0 for the plain list and 1 for search,
 * so the view can tell which request a result or failure came from.
 */
package com.zenrilin.barriergate.app.shoppingmallgoods.presenter;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.barriergate.app.shoppingmallgoods.dto.ShoppingMallGoodsDTO;
import com.zenrilin.barriergate.app.shoppingmallgoods.util.ShoppingMallGoodsModel;
import com.zenrilin.barriergate.app.shoppingmallgoods.view.ShoppingMallGoodsListView;

public class ShoppingMallGoodsListPresenter extends RxPresenter<ShoppingMallGoodsListView> {

    public ShoppingMallGoodsListPresenter(ShoppingMallGoodsListView view){attachView(view);}

    /**
     * 查询商城商品列表信息
     * @param pageNum
     */
    public void getShoppingMallGoodsList(int pageNum, final int pageSize){
        // The empty search title is still sent as a field. The observer here gets false, while the
        // search call passes true; RxObserver decides what that flag does.
        ShoppingMallGoodsModel.getInstance().getShoppingMallGoodsList("", pageNum, pageSize,
                new RxObserver<ShoppingMallGoodsDTO>(mView,false) {
                    @Override
                    public void onSuccess(ShoppingMallGoodsDTO data) {
                        mView.getList(data,0);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        mView.getListFail(0);
                    }
                });
    }

    public void getShoppingMallGoodsSearchList(String searchTitle, int pageNum, final int pageSize){
        ShoppingMallGoodsModel.getInstance().getShoppingMallGoodsList(searchTitle, pageNum, pageSize,
                new RxObserver<ShoppingMallGoodsDTO>(mView,true) {
                    @Override
                    public void onSuccess(ShoppingMallGoodsDTO data) {
                        // Flag 1 marks search results, so the view can handle them apart from the
                        // plain list, which uses flag 0.
                        mView.getList(data,1);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        mView.getListFail(1);
                    }
                });
    }



}
