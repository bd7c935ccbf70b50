/*
 * Sends the password change through LoginModel. On success it hides the loading indicator and
 * tells the attached view.
 */
package com.zenrilin.barriergate.app.setting;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.barriergate.app.login.LoginModel;

public class ResetPwdPresenter extends RxPresenter<ResetPwdView> {

    public ResetPwdPresenter(ResetPwdView view) {
        attachView(view);
    }

    //修改密码
    public void resetPwd(String oldPassword, String newPassword) {
        // The observer is built with the view and true, and only onSuccess is overridden, so
        // failures are handled entirely by RxObserver.
        LoginModel.getInstance().updatePassword(oldPassword, newPassword, new RxObserver<Object>(mView, true) {
            @Override
            public void onSuccess(Object obj) {
                mView.hideLoading();
                mView.resetSuccess();
            }
        });
    }
}
