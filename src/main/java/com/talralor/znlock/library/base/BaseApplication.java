/*
 * Application subclass that stores its own instance statically once onCreate runs, so code without
 * a context can reach it. A static initializer turns on vector resource compat and registers the
 * default pull-to-refresh header before any instance exists.
 */
package com.talralor.znlock.library.base;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatDelegate;

import com.talralor.znlock.library.R;
import com.talralor.znlock.library.utils.L;
import com.talralor.znlock.library.utils.LogEventsManager;
import com.talralor.znlock.library.view.LemonRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class BaseApplication extends Application {

    private static BaseApplication app;

    static {
        // 设置使用VectorCompat
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // 设置刷新组件
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                // Runs once for each refresh layout, giving it the activity_bj primary colour and
                // a new LemonRefreshHeader.
                layout.setPrimaryColorsId(R.color.activity_bj);
                return new LemonRefreshHeader(context);

            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this line runs, getContext and getApplication return null.
        app = this;
        LogEventsManager.getInstance().initUMeng();
        L.e( "App ==> onCreate}");

    }

    // 获得上下文
    public static Context getContext() {
        return app;
    }

    public static BaseApplication getApplication() {
        return app;
    }

    /**
     * Bound to the main looper, so runnables posted here run on the UI thread, while messages
     * reaching handleMessage are ignored.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    public Handler getHandler() {
        return handler;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
