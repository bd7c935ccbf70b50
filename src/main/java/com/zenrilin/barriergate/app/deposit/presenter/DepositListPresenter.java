/*
 * Serves the paged deposit list and the actions taken on its rows. getDepositList chooses between
 * the unfiltered list and a status-filtered one. Both paths report to the same onGetListSuccess
 * and onOrderListFail callbacks, so the view handles one result shape either way. Refund, status
 * change and order-number change each send one request for a single order and notify the view
 * through their own success callback, leaving failures to RxObserver.
 */
package com.zenrilin.barriergate.app.deposit.presenter;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.barriergate.app.deposit.dto.DepositListDTO;
import com.zenrilin.barriergate.app.deposit.dto.RefundDTO;
import com.zenrilin.barriergate.app.deposit.util.DepositModel;
import com.zenrilin.barriergate.app.deposit.view.DepositListView;

public class DepositListPresenter extends RxPresenter<DepositListView> {

    public DepositListPresenter(DepositListView mView) {
        attachView(mView);
    }

    /**
     * 获取保证金列表
     * @param type 列表类型（0 为全部状态，其他为部分状态）
     */
    public void getDepositList(int type, String statuses, int page) {
        // page is 1-based here, but the model expects a 0-based pageNum: page 1 becomes pageNum 0
        // and page 3 becomes 2. Both paths fix the page size at 10.
        if (type == 0) {
            DepositModel.getInstance().getAllDepositList(page - 1, 10, new RxObserver<DepositListDTO>(mView, false) {
                @Override
                public void onSuccess(DepositListDTO s) {
                    mView.onGetListSuccess(s);
                }

                @Override
                public void onFailed(Throwable e) {
                    super.onFailed(e);
                    mView.onOrderListFail();
                }
            });
        } else {
            // getDepositListByStatus takes pageSize before pageNum, which is the reverse of
            // getAllDepositList, so 10 and page - 1 appear in that order here. When type is not 0,
            // statuses is forwarded unchanged; when type is 0, it is ignored.
            getDepositListByStatus(statuses, 10,page - 1);
        }
    }

    /**
     * This can also be called directly with any page size, but pageNum must already be 0-based
     * because no conversion happens here.
     */
    public void getDepositListByStatus(String statuses, int pageSize, int pageNum) {
        DepositModel.getInstance().getDepositList(statuses, pageSize, pageNum, new RxObserver<DepositListDTO>(mView, false) {
            @Override
            public void onSuccess(DepositListDTO s) {
                mView.onGetListSuccess(s);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                mView.onOrderListFail();
            }
        });
    }

    public void sendRefundCar(RefundDTO refund) {
        DepositModel.getInstance().sendRefundCar(refund, new RxObserver<Object>(mView, true) {
            @Override
            public void onSuccess(Object s) {
                mView.onRefundSuccess(s);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
            }
        });
    }

    /**
     * status goes to the model as earnestStatus without any range check here, and
     * onModifyStatusSuccess receives the raw response object.
     */
    public void modifyDepositStatus(long orderId, int status) {
        DepositModel.getInstance().modifyDepositStatus(orderId, status, new RxObserver<Object>(mView, true) {
            @Override
            public void onSuccess(Object s) {
                mView.onModifyStatusSuccess(s);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
            }
        });
    }

    public void modifyDepositNumber(long orderId, String orderNo) {
        DepositModel.getInstance().modifyDepositNumber(orderId, orderNo, new RxObserver<Object>(mView, true) {
            @Override
            public void onSuccess(Object s) {
                mView.onModifyNumberSuccess(s);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
            }
        });
    }
}
