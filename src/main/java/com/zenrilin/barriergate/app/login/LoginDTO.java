/*
 * Response body of a successful login: the token, the user and the main-screen menu list, which
 * LoginPresenter passes together to UserUtil.saveLogin.
 */
package com.zenrilin.barriergate.app.login;

import com.zenrilin.barriergate.app.main.MainTabDTO;

import java.util.ArrayList;

/**
 * 登录返回：令牌、用户信息、首页功能菜单
 */
public class LoginDTO {
    private String token;
    private UserInfo user;
    private ArrayList<MainTabDTO> menus;

    public String getToken() {
        return token;
    }

    public UserInfo getUser() {
        return user;
    }

    public ArrayList<MainTabDTO> getMenus() {
        return menus;
    }
}
