/*
 * Builds the request bodies for login and password change in the mParams map inherited from
 * BaseAppModel and sends them through the Retrofit LoginService. The unwrapped payload is passed
 * to the caller's observer. Instances come from BaseAppModel.getPresent rather than from direct
 * construction by callers.
 */
package com.zenrilin.barriergate.app.login;

import com.talralor.znlock.library.utils.RxUtils;
import com.zenrilin.barriergate.app.base.util.BaseAppModel;

import io.reactivex.Observer;

/**
 * 登录、修改密码
 */
public class LoginModel extends BaseAppModel {

    private LoginService appService;

    public LoginModel() {
        super();
        appService = retrofit.create(LoginService.class);
    }

    public static LoginModel getInstance() {
        return BaseAppModel.getPresent(LoginModel.class);
    }

    /**
     * 登录
     *
     * @param clientCode 设备号
     */
    public void login(String userName, String password, String clientCode, Observer<LoginDTO> observer) {
        // The map is shared by every call on this model, so it is cleared first; this keeps keys
        // from an earlier request, such as oldPassword, out of this body.
        mParams.clear();
        addParams("userName", userName);
        addParams("password", password);
        addParams("clientCode", clientCode);
        // handleResult turns the BaseResponse<LoginDTO> stream into a plain LoginDTO stream before
        // the observer sees it.
        toSubscribe(appService.login(mParams).compose(RxUtils.<LoginDTO>handleResult()), observer);
    }

    /**
     * 修改密码
     */
    public void updatePassword(String oldPassword, String newPassword, Observer<Object> observer) {
        mParams.clear();
        addParams("oldPassword", oldPassword);
        addParams("newPassword", newPassword);
        toSubscribe(appService.updatePassword(mParams).compose(RxUtils.<Object>handleResult()), observer);
    }
}
