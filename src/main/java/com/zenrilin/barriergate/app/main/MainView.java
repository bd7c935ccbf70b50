/*
 * Callback contract a main-screen presenter uses to report results to its view: device failure,
 * verification result, registration, and the outcomes of wash authorization and wash checks.
 */
package com.zenrilin.barriergate.app.main;

import com.talralor.znlock.library.base.BaseView;
import com.zenrilin.barriergate.app.barriercheck.VerifyDTO;

public interface MainView extends BaseView{
    void onDeviceFail();
    void onVerifySuccess(VerifyDTO dto);

    void onRegistSuccess();
    void onWashAuthSuccess(Object dto);
    void onWAshAuthFail(String msg);
    void onWAshCheckFail(String msg);
    void onWashCheckSuccess(Object dto);
}
