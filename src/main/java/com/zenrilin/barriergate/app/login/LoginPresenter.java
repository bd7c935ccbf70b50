/*
 * Connects LoginView to LoginModel. login sends the credentials with the persisted device id and,
 * on success, stores the token, user and menus before telling the view.
 */
package com.zenrilin.barriergate.app.login;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;

public class LoginPresenter extends RxPresenter<LoginView> {

    public LoginPresenter(LoginView view) {
        attachView(view);
    }

    /**
     * 登录成功后保存令牌、用户和首页菜单
     */
    public void login(String userName, String password) {
        LoginModel.getInstance().login(userName, password, UserUtil.getDeviceId(), new RxObserver<LoginDTO>(mView, "登录中…", true) {
            @Override
            public void onSuccess(LoginDTO dto) {
                // Saving comes before loginSuccess, so the main screen opened next can already
                // read the token and menus.
                UserUtil.saveLogin(dto.getToken(), dto.getUser(), dto.getMenus());
                mView.loginSuccess();
            }
        });
    }
}
