/*
 * Static helpers that resolve resources, screen metrics and unit conversions against the
 * application context from BaseApplication, show toasts through ToastUtils, and resize TabLayout
 * tabs. Methods without a Context parameter go through getContext(), so they need
 * BaseApplication's context to be set first. The two indicator methods read TabLayout's private
 * mTabStrip field by reflection. They give each tab view an equal share of the strip's width, with
 * start and end margins that narrow it.
 */
package com.talralor.znlock.library.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talralor.znlock.library.base.BaseApplication;
import com.talralor.znlock.library.utils.ui.ToastUtils;

import java.lang.reflect.Field;

/**
 * 提供各种工具
 */
public class UIUtils {

    public static Context getContext() {
        // Every overload without a Context argument resolves resources through this application
        // context.
        return BaseApplication.getContext();
    }

    public static Handler getHandler() {
        return BaseApplication.getApplication().getHandler();
    }


    /**
     * 简单提示框
     */
    public static void showToastShort(String content) {
        // showToastShort and showWarnToastShort make the identical call, so warning toasts look
        // the same as ordinary ones.
        ToastUtils.showShortToastSafe(getContext(), 0, content);
    }

    public static void showWarnToastShort(String content) {
        ToastUtils.showShortToastSafe(getContext(), 0, content);
    }

    /**
     * 简单提示框
     */
    public static void showToastLong(int content) {
        ToastUtils.showLongToastSafe(getContext(), 0, content);
    }

    /**
     * 简单提示框
     */
    public static void showToastLong(String content) {
        ToastUtils.showLongToastSafe(getContext(), 0, content);
    }


    /**
     * 用View填充布局
     *
     * @param layoutId
     * @return
     */
    public static View inflate(int layoutId) {

        // Inflating with a null root means the XML root's layout_ attributes are not applied, and
        // the view is not attached; the caller must add it to a parent.
        View view = LayoutInflater.from(getContext()).inflate(layoutId, null);

        return view;
    }


    /*** 获取资源对象 */
    public static Resources getResources() {
        return getContext().getResources();
    }


    /*** 获取字符串 */
    public static String getString(int id) {
        return getResources().getString(id);
    }

    /**
     * 获取图片
     *
     * @param resId
     */
    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }

    /**
     * 获取颜色
     *
     * @param
     */
    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    /**
     * 获取颜色
     *
     * @param
     */
    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }


    /**
     * 获取view
     *
     * @return
     */
    public static <T extends View> T findViewById(View view, int resId) {
        // The unchecked cast means a wrong T shows up as ClassCastException at the caller's
        // assignment; an id that is not found returns null.
        return (T) view.findViewById(resId);
    }


    public static float getDimension(int resId) {
        // The result is already in pixels for the current density, as a float that is not rounded.
        return getResources().getDimension(resId);
    }


    /**
     * 根据资源id获取整形值
     *
     * @param resId
     * @return
     */
    public static int getInteger(int resId) {
        return getResources().getInteger(resId);
    }


    public static String[] getStringArray(int resId) {
        return getResources().getStringArray(resId);
    }


    /**
     * 获取屏幕宽度
     *
     * @return
     */
    public static int getScreenWidth() {
        // The display metrics reflect the current configuration, so the width swaps with the
        // height on rotation.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * 获取屏幕高度
     *
     * @return
     */
    public static int getScreenHeight() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * 获取底部虚拟菜单栏的高度
     *
     * @return
     */
    public static int getNavigationBarHeight() {
        int resourceId = 0;
        // The check only asks whether the platform defines this resource (a non-zero id), not what
        // its boolean value is; when it is absent the result is 0.
        int rid = getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        if (rid != 0) {
            resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            return getResources().getDimensionPixelSize(resourceId);
        } else {
            return 0;
        }
    }


    /**
     * dp转换成px
     *
     * @return
     */
    public static int dip2px(int dp) {

        float density = getResources().getDisplayMetrics().density;
        // Adding .5 before the int cast rounds to the nearest pixel: 15dp at density 1.5 gives
        // 22.5 + .5 = 23px, where plain truncation would give 22.
        int px = (int) (dp * density + .5);

        return px;
    }

    /**
     * dp转换成px
     *
     * @return
     */
    public static int dip2px(Context mcontext, int dp) {

        // Same rounding as the single-argument form, but with the given context's density, so it
        // works without the application context.
        float density = mcontext.getResources().getDisplayMetrics().density;
        int px = (int) (dp * density + .5);

        return px;
    }

    /**
     * px转换成dp
     *
     * @return
     */
    public static int px2dip(int px) {

        float density = getResources().getDisplayMetrics().density;
        // Divides by density and rounds: 45px at density 3.0 gives 15 + .5 = 15.5, which the cast
        // turns into 15dp.
        int dp = (int) (px / density + .5);

        return dp;
    }

    /**
     * 重新绘制下划线宽度
     *
     * @param leftDip:左边界
     * @param rightDip：右边界
     */
    public static void setIndicatorMargin(TabLayout tabs, final int leftDip, final int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        try {
            // getDeclaredField searches only the exact runtime class, so tabs must be a TabLayout
            // itself, not a subclass, or the method logs the exception and changes nothing.
            Field tabStrip = tabLayout.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
            LinearLayout llTab = (LinearLayout) tabStrip.get(tabs);
            for (int i = 0; i < llTab.getChildCount(); i++) {
                View child = llTab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                // Width 0 with weight 1 makes every tab take an equal share of the strip, whatever
                // its text width.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                // leftDip and rightDip are used as raw pixel margins here, with no dp conversion.
                // Below API 17 no margins are set, so tabs are only equalized and their padding
                // cleared.
                if (Build.VERSION.SDK_INT >= 17) {
                    params.setMarginStart(leftDip);
                    params.setMarginEnd(rightDip);
                }
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    /**
     * sp转px
     *
     * @param spValue
     * @return
     */
    public static int sp2px(Context context, float spValue) {
        // SP units are scaled by the user's font-size setting as well as density, and the cast
        // truncates: 14sp at scaledDensity 3.0 gives 42px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.getResources().getDisplayMetrics());
    }


    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            // A missing mTabStrip field ends the call here and leaves the tabs untouched.
            return;
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            L.i("setIndicator", "e:" + e);
            e.printStackTrace();
        }


        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            // Unlike setIndicatorMargin, the margins are converted from dp through the application
            // context's density: 10 at density 3.0 becomes 30px on each side.
            params.setMarginStart(dip2px(leftDip));
            params.setMarginEnd(dip2px(rightDip));
            child.setLayoutParams(params);


            child.invalidate();
        }
    }
}
