/*
 * Drives the cancel screen. getCancelList loads the CancelDetailDTO entries for the view, and
 * sendCancelOrder submits a CancelDTO and reports only that it completed. The two calls do not
 * depend on each other; the view decides when each one runs, and each result comes back through a
 * single DepositCancelView callback.
 */
package com.zenrilin.barriergate.app.deposit.presenter;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.barriergate.app.deposit.dto.CancelDTO;
import com.zenrilin.barriergate.app.deposit.dto.CancelDetailDTO;
import com.zenrilin.barriergate.app.deposit.util.DepositModel;
import com.zenrilin.barriergate.app.deposit.view.DepositCancelView;

import java.util.ArrayList;

public class DepositCancelPresenter extends RxPresenter<DepositCancelView> {

    public DepositCancelPresenter(DepositCancelView mView) {
        attachView(mView);
    }

    public void sendCancelOrder(CancelDTO bean) {
        DepositModel.getInstance().sendCancelOrder(bean, new RxObserver<Object>(mView, true) {
            @Override
            public void onSuccess(Object object) {
                // The server's response object is dropped, so the view learns only that the cancel
                // succeeded.
                mView.onCancelOrderSuccess();
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
            }
        });
    }

    public void getCancelList() {
        // This call passes false to RxObserver, unlike the true used when sending the cancel.
        DepositModel.getInstance().getCancelList(new RxObserver<ArrayList<CancelDetailDTO>>(mView, false) {
            @Override
            public void onSuccess(ArrayList<CancelDetailDTO> cancelDetailDTOS) {
                mView.onGetCancelListSuccess(cancelDetailDTOS);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
            }
        });
    }
}
