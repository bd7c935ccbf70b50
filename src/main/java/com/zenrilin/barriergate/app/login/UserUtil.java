/*
 * Keeps login state through SpUtils under fixed keys. saveLogin writes the token, user and menu
 * list together, and clearLogin removes those three while keeping the device id and watchhouse id.
 * getDeviceId computes the device id once and reuses the stored value afterwards. The watchhouse
 * id is saved and read as a plain string.
 */
package com.zenrilin.barriergate.app.login;

import android.text.TextUtils;

import com.talralor.znlock.library.base.BaseApplication;
import com.talralor.znlock.library.utils.SpUtils;
import com.talralor.znlock.library.utils.Util;
import com.zenrilin.barriergate.app.main.MainTabDTO;

import java.util.ArrayList;

/**
 * 登录信息的本地存储：令牌、用户、首页功能列表、设备号、岗亭
 */
public class UserUtil {
    private static final String KEY_TOKEN = "user_token";
    private static final String KEY_USER = "user_info";
    private static final String KEY_TABS = "user_main_tabs";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_WATCHHOUSE_ID = "watchhouse_id";

    /**
     * LoginActivity treats a user as signed in only when both the token and the user written here
     * can be read back.
     */
    public static void saveLogin(String token, UserInfo userInfo, ArrayList<MainTabDTO> tabs) {
        SpUtils.setValue(BaseApplication.getContext(), KEY_TOKEN, token);
        SpUtils.setObject(BaseApplication.getContext(), KEY_USER, userInfo);
        SpUtils.setObject(BaseApplication.getContext(), KEY_TABS, tabs);
    }

    /**
     * Leaves KEY_DEVICE_ID and KEY_WATCHHOUSE_ID in place, so a later login on the same install
     * sends the same device id and keeps the chosen watchhouse.
     */
    public static void clearLogin() {
        SpUtils.cleanByKey(BaseApplication.getContext(), KEY_TOKEN);
        SpUtils.cleanByKey(BaseApplication.getContext(), KEY_USER);
        SpUtils.cleanByKey(BaseApplication.getContext(), KEY_TABS);
    }

    public static String getUserToken() {
        return SpUtils.getValue(BaseApplication.getContext(), KEY_TOKEN, String.class);
    }

    public static UserInfo getUserInfo() {
        return SpUtils.getObject(BaseApplication.getContext(), KEY_USER);
    }

    public static ArrayList<MainTabDTO> getMainTabs() {
        return SpUtils.getObject(BaseApplication.getContext(), KEY_TABS);
    }

    /**
     * 设备号：首次计算后保存
     */
    public static String getDeviceId() {
        // If the stored value is null or empty, as on first use, Util.getDeviceId is called and
        // its result stored. Later calls return the stored value without computing it again.
        String deviceId = SpUtils.getValue(BaseApplication.getContext(), KEY_DEVICE_ID, String.class);
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Util.getDeviceId(BaseApplication.getContext());
            SpUtils.setValue(BaseApplication.getContext(), KEY_DEVICE_ID, deviceId);
        }
        return deviceId;
    }

    public static String getWatchhouseId() {
        return SpUtils.getValue(BaseApplication.getContext(), KEY_WATCHHOUSE_ID, String.class);
    }

    public static void saveWatchhouseId(String watchhouseId) {
        SpUtils.setValue(BaseApplication.getContext(), KEY_WATCHHOUSE_ID, watchhouseId);
    }
}
