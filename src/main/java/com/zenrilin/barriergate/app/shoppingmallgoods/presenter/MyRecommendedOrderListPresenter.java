/*
 * Fetches one page of recommended orders through the shared model and reports the result, or the
 * failure, to the attached MyRecommendedOrderListView.
 */
package com.zenrilin.barriergate.app.shoppingmallgoods.presenter;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.barriergate.app.shoppingmallgoods.dto.MyRecommenderOrderDTO;
import com.zenrilin.barriergate.app.shoppingmallgoods.util.ShoppingMallGoodsModel;
import com.zenrilin.barriergate.app.shoppingmallgoods.view.MyRecommendedOrderListView;

public class MyRecommendedOrderListPresenter extends RxPresenter<MyRecommendedOrderListView> {

    public MyRecommendedOrderListPresenter(MyRecommendedOrderListView view){attachView(view);}

    /**
     * 查询推荐订单列表信息
     * @param pageNum
     */
    public void getMyRecommendedOrderList(int pageNum, final int pageSize){
        // If pageSize is 0, the model leaves it out of the request body and sends only pageNum.
        ShoppingMallGoodsModel.getInstance().getMyRecommendedOrderList(pageNum, pageSize,
                new RxObserver<MyRecommenderOrderDTO>(mView,true) {
                    @Override
                    public void onSuccess(MyRecommenderOrderDTO data) {
                        // This presenter makes only one kind of list request, so it always passes
                        // flag 0.
                        mView.getList(data,0);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        // Failure uses the same flag 0 as success, so the view can match the two.
                        mView.getListFail(0);
                    }
                });
    }

}
