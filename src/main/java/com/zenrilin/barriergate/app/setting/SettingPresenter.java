/*
 * Passes the settings screen's logout request to BarrierModel and reports success back through
 * SettingView.logout. attachView in the constructor must run before mView is used.
 */
package com.zenrilin.barriergate.app.setting;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.barriergate.app.barrier.util.BarrierModel;

public class SettingPresenter extends RxPresenter<SettingView> {

    public SettingPresenter(SettingView view) {
        attachView(view);
    }

    //登出
    public void sendLogout() {
        BarrierModel.getInstance().sendLogout(new RxObserver<Object>(mView, true) {
            @Override
            public void onSuccess(Object obj) {
                mView.logout(obj);
            }

            @Override
            public void onFailed(Throwable e) {
                // Leaves failure handling to RxObserver's default; the view's logout is not called
                // on failure.
                super.onFailed(e);
            }
        });
    }

}
