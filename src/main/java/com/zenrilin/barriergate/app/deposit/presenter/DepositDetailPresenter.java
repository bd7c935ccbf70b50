/*
 * Loads one deposit order by its id through DepositModel and passes the resulting DepositDetailDTO
 * to the view's onGetOrderSuccess.
 */
package com.zenrilin.barriergate.app.deposit.presenter;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.barriergate.app.deposit.dto.DepositDetailDTO;
import com.zenrilin.barriergate.app.deposit.util.DepositModel;
import com.zenrilin.barriergate.app.deposit.view.DepositDetailView;

public class DepositDetailPresenter extends RxPresenter<DepositDetailView> {

    public DepositDetailPresenter(DepositDetailView mView) {
        attachView(mView);
    }

    public void getDepositOrder(long orderId) {
        // DepositModel.getDepositOrder sends orderId under the key earnestId. On failure only the
        // base RxObserver handling runs; the view gets no dedicated callback.
        DepositModel.getInstance().getDepositOrder(orderId, new RxObserver<DepositDetailDTO>(mView, false) {
            @Override
            public void onSuccess(DepositDetailDTO orderDetailBean) {
                mView.onGetOrderSuccess(orderDetailBean);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
            }
        });
    }

    public void sendPhoto() {}
}
