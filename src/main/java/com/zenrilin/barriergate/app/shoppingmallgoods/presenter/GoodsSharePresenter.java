/*
 * Asks the shared model for a goods share record by goods id. It then hands the record to the
 * attached GoodsShareView, or tells the view that the request failed.
 */
package com.zenrilin.barriergate.app.shoppingmallgoods.presenter;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.barriergate.app.shoppingmallgoods.dto.GoodsShareDTO;
import com.zenrilin.barriergate.app.shoppingmallgoods.util.ShoppingMallGoodsModel;
import com.zenrilin.barriergate.app.shoppingmallgoods.view.GoodsShareView;

public class GoodsSharePresenter extends RxPresenter<GoodsShareView> {

    public GoodsSharePresenter(GoodsShareView view){attachView(view);}

    public void getGoodsShare(final String id) {
        ShoppingMallGoodsModel.getInstance().getGoodsShare(id,
                new RxObserver<GoodsShareDTO>(mView,true){
                    @Override
                    public void onSuccess(final GoodsShareDTO data) {
                        // Puts the requested id on the DTO before the view sees it. This lets the
                        // view tie the share to its goods. The id is final so the anonymous
                        // observer can capture it.
                        data.setGoodsId(id);
                        mView.getGoodsShareInfo(data);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        // The view gets no error detail, only the fact that the request failed.
                        mView.getGoodsShareInfoFaile();
                    }
                });
    }
}
