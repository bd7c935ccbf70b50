/*
 * Static helpers used across screens: the logout flow, text for null values, two-decimal and VIN
 * display, plate validation, a click debounce and the TakePhoto picker dialog. Only beginALLPhoto
 * is an instance method, reached through the lazily created singleton. The debounce keeps its last
 * accepted time in one static field that every caller shares.
 */
package com.zenrilin.barriergate.app.base.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.talralor.znlock.library.base.ActivityCollector;
import com.zenrilin.barriergate.app.login.UserUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 通用工具：登出、空值处理、金额/车架号显示、车牌校验、防连点、通知权限、拍照/相册选择
 */
public class AppUtil {

    /**
     * 两次点击的最小间隔
     */
    private static final long FAST_CLICK_TIME = 1000;
    /**
     * 照片压缩：最大 200KB，最长边 1280 像素
     */
    private static final int PHOTO_MAX_SIZE = 200 * 1024;
    private static final int PHOTO_MAX_PIXEL = 1280;
    /**
     * 车牌：省份简称 + 字母 + 5 位（新能源 6 位）字母数字，末位可为 挂/学/警/港/澳
     */
    private static final Pattern CAR_NUMBER = Pattern.compile(
            "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-Z][A-HJ-NP-Z0-9]{4,5}[A-HJ-NP-Z0-9挂学警港澳]$");

    private static AppUtil mInstance;
    /**
     * Time of the last accepted click. It starts at 0, so the first call passes. Because it is
     * shared, an accepted click on one button blocks a click on any other button within the
     * window.
     */
    private static long lastClickTime;

    private AppUtil() {
    }

    /**
     * Creates the instance on the first call, without locking.
     */
    public static AppUtil getInstance() {
        if (mInstance == null) {
            mInstance = new AppUtil();
        }
        return mInstance;
    }

    /**
     * 登出：清除登录信息和推送别名，关闭所有页面，回到登录页。
     * 登录失效时每个监听的页面都会调用，只有第一次（仍有令牌时）生效。
     */
    public static void logout(Activity activity) {
        if (TextUtils.isEmpty(UserUtil.getUserToken())) {
            return;
        }
        // Login data is cleared before the activities finish, and the login page is then started
        // from the given activity.
        UserUtil.clearLogin();
        JPushInterface.deleteAlias(activity.getApplicationContext(), 0);
        ActivityCollector.finishAll(true);
        IntentUtil.goToLogin(activity);
    }

    /**
     * null 转为 ""
     */
    public static String checkNUll(String str) {
        return str == null ? "" : str;
    }

    /**
     * 空内容显示为 "无"
     */
    public static String checkNUllStr(String str) {
        return TextUtils.isEmpty(str) ? "无" : str;
    }

    /**
     * 保留两位小数，如 12.5 -> "12.50"
     */
    public static String getDoubleString(double value) {
        // A new DecimalFormat is built on each call. The pattern keeps the leading zero, so 0.5
        // gives "0.50". The default half-even rounding turns 0.125 into "0.12", and the default
        // locale's decimal separator is used.
        return new DecimalFormat("0.00").format(value);
    }

    /**
     * 无车牌车辆显示车架号
     */
    public static String getVinStr(String vin) {
        if (TextUtils.isEmpty(vin)) {
            return "";
        }
        // The VIN is upper-cased with the default locale before the label is added.
        return "车架号：" + vin.toUpperCase(Locale.getDefault());
    }

    /**
     * 是否是合法车牌号（不区分大小写）
     */
    public static boolean isCarnumberNO(String carNumber) {
        if (TextUtils.isEmpty(carNumber)) {
            return false;
        }
        return CAR_NUMBER.matcher(carNumber.trim().toUpperCase(Locale.getDefault())).matches();
    }

    /**
     * 1 秒内的重复点击返回 true
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        // Example: if the last accepted click was at 10000 ms, a call at 10800 returns true and
        // leaves the mark in place; a call at 11000 is accepted and becomes the new mark.
        if (time - lastClickTime < FAST_CLICK_TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 通知权限是否打开
     */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 选择拍照或从相册选取一张照片，结果（已压缩）由 takePhoto 的 TakeResultListener 回调
     */
    public void beginALLPhoto(final Activity activity, final TakePhoto takePhoto) {
        final String[] items = {"拍照", "从相册选择"};
        new AlertDialog.Builder(activity)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Compression is enabled before either source opens, so camera and gallery
                        // results are both limited to 200KB and 1280 pixels.
                        takePhoto.onEnableCompress(new CompressConfig.Builder()
                                .setMaxSize(PHOTO_MAX_SIZE)
                                .setMaxPixel(PHOTO_MAX_PIXEL)
                                .create(), false);
                        // which is the index into items: 0 is the camera and 1 is the gallery.
                        if (which == 0) {
                            // Uses the external cache when it is available and falls back to the
                            // internal cache when getExternalCacheDir returns null.
                            File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
                            // The millisecond timestamp in the name gives each capture its own
                            // file under images/.
                            File file = new File(dir, "images/" + System.currentTimeMillis() + ".jpg");
                            // The directory must exist before the camera writes to this Uri.
                            if (!file.getParentFile().exists()) {
                                file.getParentFile().mkdirs();
                            }
                            takePhoto.onPickFromCapture(Uri.fromFile(file));
                        } else {
                            takePhoto.onPickFromGallery();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
