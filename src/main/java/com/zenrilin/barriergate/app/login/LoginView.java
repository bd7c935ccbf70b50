/*
 * Contract through which LoginPresenter reports a completed login to the screen.
 */
package com.zenrilin.barriergate.app.login;

import com.talralor.znlock.library.base.BaseView;

public interface LoginView extends BaseView {
    /**
     * 登录成功，登录信息已保存
     */
    void loginSuccess();
}
