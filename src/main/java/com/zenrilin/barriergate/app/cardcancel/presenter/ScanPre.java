/*
 * Sends a scanned coupon code to the server and tells the attached ScanView the outcome. On
 * success it passes the raw response object, and on failure it passes the error's message text.
 */
package com.zenrilin.barriergate.app.cardcancel.presenter;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.barriergate.app.cardcancel.util.Model;
import com.zenrilin.barriergate.app.cardcancel.view.ScanView;

public class ScanPre extends RxPresenter<ScanView> {

    public ScanPre(ScanView view) {
        attachView(view);
    }

    /**
     * 发送券码到后台
     */
    public void sendCard(String str) {
        // The request goes through Model.sendCode, which sends the code as the couponCode
        // parameter, not through Model.sendCard.
        Model.getInstance().sendCode(str, new RxObserver<Object>(mView, false, false) {
            @Override
            public void onSuccess(Object resut) {
                mView.sendSuccess(resut);
            }

            @Override
            public void onFailed(Throwable e) {
                mView.sendFailure(e.getMessage());
            }
        });
    }
}
