/*
 * Presenter for the card cancellation home screen. It loads the supplier's card summary through
 * Model and passes the result or an error message to the attached CardView. It also opens the
 * scanner only after the camera permission is granted. Both methods use mView, which the
 * constructor attaches.
 */
package com.zenrilin.barriergate.app.cardcancel.presenter;

import android.Manifest;

import com.talralor.znlock.library.api.ApiException;
import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.talralor.znlock.library.utils.UIUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zenrilin.barriergate.app.cardcancel.act.ScanAct;
import com.zenrilin.barriergate.app.cardcancel.dto.CardDTO;
import com.zenrilin.barriergate.app.cardcancel.util.Model;
import com.zenrilin.barriergate.app.cardcancel.view.CardView;

import io.reactivex.functions.Consumer;

public class CardPre extends RxPresenter<CardView> {

    public CardPre(CardView view) {
        attachView(view);
    }

    public void getCardInfo() {
        Model.getInstance().getCardInfo(new RxObserver<CardDTO>(mView, false, false) {
            @Override
            public void onSuccess(CardDTO cardDTO) {
                mView.getCardInfo(cardDTO);
            }

            @Override
            public void onFailed(Throwable e) {
                // Only ApiException failures reach the view. State 322 goes to getCardInfoFail
                // with the server message, and any other state goes to the general showError.
                if (e instanceof ApiException) {
                    if (((ApiException) e).getState() == 322) {
                        mView.getCardInfoFail(e.getMessage());
                    } else {
                        mView.showError(e.getMessage());
                    }
                }
            }
        });
    }

    public void startScan() {
        // RxPermissions is built from the view's activity, so the view must be attached to a live
        // activity when startScan is called.
        RxPermissions rxP = new RxPermissions(mView.getBaseActivity());
        rxP.request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                // ScanAct starts only when the single requested CAMERA permission is granted;
                // otherwise a short toast is shown and nothing opens.
                if (aBoolean) {
                    ScanAct.start(mView.getBaseActivity());
                } else {
                    UIUtils.showToastShort("摄像头权限被拒绝！");
                }
            }
        });
    }
}
