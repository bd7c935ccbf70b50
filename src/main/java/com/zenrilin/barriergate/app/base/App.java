/*
 * Application entry point that stores itself in a static field for getInstance. During onCreate it
 * then starts push, registers the WeChat API, suppresses the hidden-API warning and starts crash
 * reporting, in that order.
 */
package com.zenrilin.barriergate.app.base;

import cn.jpush.android.api.JPushInterface;

import com.talralor.znlock.library.base.BaseApplication;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class App extends BaseApplication {
    private static App mApp;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the SDK setup below, so initBugly, which reads getInstance, gets a non-null
        // instance.
        mApp = this;
        JPushInterface.init(this);
        JPushInterface.initCrashHandler(this);

        /**注册微信API**/
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");

        closeAndroidPDialog();
        initBugly();
    }

    public static App getInstance() {
        return mApp;
    }

    // 通过反射关闭Android P上的隐藏API警告弹窗
    private void closeAndroidPDialog() {
        // Each reflective step sits in its own try block, so a failure in the first does not stop
        // the second. Errors are only printed and never stop onCreate.
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            // Fetches the current ActivityThread through its static method, which is why invoke
            // gets a null receiver.
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            // Sets the flag on that ActivityThread object, so the runtime treats the warning as
            // already shown.
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void initBugly(){
        CrashReport.initCrashReport(App.getInstance(), "YOUR_BUGLY_APP_ID", false);
    }
}
