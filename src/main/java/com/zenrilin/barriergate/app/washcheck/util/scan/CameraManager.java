/*
 * Computes the on-screen rectangle of the scan frame from the display size and a configured top
 * margin. getFramingRect builds the rect on its first call and caches it. Each side targets 5/8 of
 * the matching screen dimension, clamped to fixed bounds, and the frame is centred horizontally.
 * Vertically it is either centred and then moved up by the status bar height, or placed at the
 * margin plus the status bar height. The status bar height and margin are read once in the
 * constructor, and the cached rect is never rebuilt afterwards.
 */
package com.zenrilin.barriergate.app.washcheck.util.scan;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.talralor.znlock.library.utils.UIUtils;

public final class CameraManager {

    private static final String TAG = "CameraManager";
    public static final int MAX_FRAME_WIDTH = 1200; // = 5/8 * 1920
    public static final int MAX_FRAME_HEIGHT = MAX_FRAME_WIDTH * 9 / 16; // = 675
    private static final int MIN_FRAME_WIDTH = 480;
    private static final int MIN_FRAME_HEIGHT = 180;

    private final Context context;

    private int laserFrameTopMargin;
    private Rect framingRect;
    private Rect framingRectInPreview;
    private final int statusBarHeight;

    public CameraManager(Context context, ScannerOptions scannerOptions) {
        this.context = context;
        statusBarHeight = getStatusBarHeight();//获取状态栏高度
        laserFrameTopMargin = dp2px(scannerOptions.getFrameTopMargin());
    }

    /**
     * synchronized so that concurrent first calls do not build framingRect twice.
     */
    public synchronized Rect getFramingRect() {
        if (framingRect == null) {
            Point screenResolution = getScreenResolution();
            if (screenResolution == null) {
                return null;
            }

            int width = findDesiredDimensionInRange(screenResolution.x, MIN_FRAME_WIDTH, MAX_FRAME_WIDTH);

            int height;
            if (isPortrait()) {
                height = findDesiredDimensionInRange(screenResolution.y, MIN_FRAME_HEIGHT, MAX_FRAME_HEIGHT);
            } else {
                height = findDesiredDimensionInRange(screenResolution.y, MIN_FRAME_HEIGHT, MAX_FRAME_HEIGHT);
            }

            createFramingRect(width, height, screenResolution);
        }
        return framingRect;
    }

    public Point getScreenResolution() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    private static int findDesiredDimensionInRange(int resolution, int hardMin, int hardMax) {
        // For a 1080x1920 screen, the width is 5*1080/8 = 675, which stays within 480..1200. The
        // height 5*1920/8 = 1200 is clamped to 675.
        int dim = 5 * resolution / 8; // Target 5/8 of each dimension
        if (dim < hardMin) {
            return hardMin;
        }
        if (dim > hardMax) {
            return hardMax;
        }
        return dim;
    }

    private void createFramingRect(int width, int height, Point screenResolution) {
        int leftOffset = (screenResolution.x - width) / 2;
        // Continuing the 1080x1920 example with a 675x675 frame, leftOffset = 202 and topOffset =
        // 622.
        int topOffset = (screenResolution.y - height) / 2;

        int top;
        if (laserFrameTopMargin == 0) {
            // With a status bar of 63 px, the centred top becomes 622 - 63 = 559.
            top = topOffset - statusBarHeight;//扫描框居中
        } else {
            top = laserFrameTopMargin + statusBarHeight;//扫描框按设置的顶部边距放置
        }
        //初始化扫描框
        framingRect = new Rect(leftOffset, top, leftOffset + width, top + height);
        Log.d(TAG, "Calculated framing rect: " + framingRect);
    }

    private int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform dimension by name. If it does not exist, the height stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private int dp2px(int dp) {
        // The top margin from ScannerOptions is given in dp and converted to pixels here.
        return UIUtils.dip2px(context, dp);
    }

    /**
     * 判断设备是否是竖屏
     */
    public boolean isPortrait() {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

}
