/*
 * Presenter for the account screen. It attaches the view at construction, and sendLogout sends a
 * logout request through BarrierModel, passing a successful response to MineView.logout.
 */
package com.zenrilin.barriergate.app.main;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.barriergate.app.barrier.util.BarrierModel;

public class MinePresenter extends RxPresenter<MineView> {
    public MinePresenter(MineView mView) {
        attachView(mView);
    }
    public void sendLogout() {
        BarrierModel.getInstance().sendLogout(new RxObserver<Object>(mView,true) {
            @Override
            public void onSuccess(Object dto) {
                mView.logout(dto);
            }

            @Override
            public void onFailed(Throwable t) {
                // Failures get only the base observer's handling, and the view's logout is not
                // called.
                super.onFailed(t);
            }
        });

    }
}
