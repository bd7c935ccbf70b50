/*
 * Drives an order list through the BarrierModel singleton, with results going to OrderListView. It
 * offers paged loads with or without a search term and a take-order action by id. The two loads
 * share getOrderList and differ only in the search text and the tag given to the view: 0 for plain
 * and 1 for search, on success and failure alike.
 */
package com.zenrilin.barriergate.app.barrier.presenter;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.barriergate.app.barrier.dto.OrderDTO;
import com.zenrilin.barriergate.app.barrier.util.BarrierModel;
import com.zenrilin.barriergate.app.barrier.view.OrderListView;

public class OrderListPresenter extends RxPresenter<OrderListView> {
    public OrderListPresenter(OrderListView view) {
        attachView(view);
    }

    public void getOrderList(int page, int pageSize) {
        // The empty string selects the unfiltered list.
        BarrierModel.getInstance().getOrderList("",page, pageSize,
                new RxObserver<OrderDTO>(mView,false) {
                    @Override
                    public void onSuccess(OrderDTO orderDTO) {
                        mView.getList(orderDTO,0);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        mView.getListFail(0);
                    }
                });
    }

    public void getOrderSearchList(String search,int page, int pageSize) {
        // The caller's term is passed as given. Tag 1 lets the view tell this result or failure
        // apart from a plain load.
        BarrierModel.getInstance().getOrderList(search, page, pageSize,
                new RxObserver<OrderDTO>(mView,false) {
                    @Override
                    public void onSuccess(OrderDTO orderDTO) {
                        mView.getList(orderDTO,1);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        mView.getListFail(1);
                    }
                });
    }

    public void takeOrder(String id){
        // Unlike the loads, the take action passes true to RxObserver. Its result goes unchanged
        // to takeOrder. Its onFailed override has an empty body, so a failure produces no view
        // callback.
        BarrierModel.getInstance().takeOrder(id,
                new RxObserver<Object>(mView,true) {
                    @Override
                    public void onSuccess(Object o) {
                        mView.takeOrder(o);
                    }

                    @Override
                    public void onFailed(Throwable e) {

                    }
                });
    }
}
