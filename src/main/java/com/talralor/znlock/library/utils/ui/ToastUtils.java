/*
 * Shows a centered toast whose view is inflated from a layout with an optional icon and a text
 * line. All overloads, whether given text, a string resource or a format with arguments, resolve
 * the text and end in the public showToast that takes a String and a duration, which builds and
 * shows a fresh Toast. The Safe variants post that call to a Handler on the main looper, so any
 * thread may use them; the rest run on the calling thread. The most recent toast is kept in the
 * static mToast.
 */
package com.talralor.znlock.library.utils.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talralor.znlock.library.R;

/**
 * Toast统一管理类
 */
public class ToastUtils {

    private static boolean isJumpWhenMore;
    private static Toast mToast;
    /**
     * Runnables posted here execute on the UI thread after the Safe method returns, so the toast
     * appears slightly later.
     */
    private static Handler sHandler = new Handler(Looper.getMainLooper());

    /**
     * Throwing stops instantiation, even via reflection; only static methods are meant to be used.
     */
    private ToastUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void showShortToastSafe(final Context context, final int imacres, final int resId) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                showToast(context, imacres, resId, Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * args are applied to the resource string inside the runnable, so formatting errors surface on
     * the main thread.
     */
    public static void showShortToastSafe(final Context context, final int imacres, final int resId,
                                          final Object... args) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                showToast(context, imacres, resId, Toast.LENGTH_SHORT, args);
            }
        });
    }

    public static void showShortToastSafe(final Context context, final int imacres, final String text,
                                          final Object... args) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                showToast(context, imacres, text, Toast.LENGTH_SHORT, args);
            }
        });
    }

    public static void showLongToastSafe(final Context context, final int imacres, final String text) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                showToast(context, imacres, text, Toast.LENGTH_LONG);
            }
        });
    }

    public static void showLongToastSafe(final Context context, final int imacres, final int resId) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                showToast(context, imacres, resId, Toast.LENGTH_LONG);
            }
        });
    }

    public static void showLongToastSafe(final Context context, final int imacres, final int resId,
                                         final Object... args) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                showToast(context, imacres, resId, Toast.LENGTH_LONG, args);
            }
        });
    }

    public static void showLongToastSafe(final Context context, final int imacres, final String text,
                                         final Object... args) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                showToast(context, imacres, text, Toast.LENGTH_LONG, args);
            }
        });
    }

    /**
     * These direct variants create the Toast on the current thread, which needs a Looper; from
     * background threads use the Safe variants.
     */
    public static void showShortToast(Context context, int imacres, String text) {
        showToast(context, imacres, text, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(Context context, int imacres, int resId) {
        showToast(context, imacres, resId, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(Context context, int imacres, int resId, Object... args) {
        showToast(context, imacres, resId, Toast.LENGTH_SHORT, args);
    }

    public static void showShortToast(Context context, int imacres, String text, Object... args) {
        showToast(context, imacres, text, Toast.LENGTH_SHORT, args);
    }

    public static void showLongToast(Context context, int imacres, String text) {
        showToast(context, imacres, text, Toast.LENGTH_LONG);
    }

    public static void showLongToast(Context context, int imacres, int resId) {
        showToast(context, imacres, resId, Toast.LENGTH_LONG);
    }

    public static void showLongToast(Context context, int imacres, int resId, Object... args) {
        showToast(context, imacres, resId, Toast.LENGTH_LONG, args);
    }

    /**
     * An imacres of 0 means no icon; any other value is set as the image resource.
     */
    public static void showToast(Context context, int imacres, String text, int duration) {
        mToast = Toast.makeText(context.getApplicationContext(), text, duration);
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflate.inflate(R.layout.base_toast, null);
        ImageView imageView = (ImageView) v.findViewById(R.id.base_toast_img);
        TextView textView = (TextView) v.findViewById(R.id.base_toast_tv);
        if (imacres == 0) {
            // GONE removes the icon from layout, so the text is laid out alone rather than beside
            // an empty gap.
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setImageResource(imacres);
            imageView.setVisibility(View.VISIBLE);
        }
        textView.setText(text);
        mToast.setView(v);
        // Centers the toast on screen with no offset, unlike the default bottom position.
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.setDuration(duration);
        // A new Toast is made per call and the previous one is not cancelled, so several calls in
        // a row show in sequence.
        mToast.show();
    }

    /**
     * getText gives a CharSequence and toString strips its styling; an unknown id throws
     * Resources.NotFoundException.
     */
    private static void showToast(Context context, int imacres, int resId, int duration) {
        showToast(context, imacres, context.getResources().getText(resId).toString(), duration);
    }

    /**
     * The resource string acts as the format, e.g. "%s saved" with "Photo" shows "Photo saved".
     */
    private static void showToast(Context context, int imacres, int resId, int duration, Object... args) {
        showToast(context, imacres, String.format(context.getResources().getString(resId), args), duration);
    }

    /**
     * text itself is the format string, so a literal percent sign has to be "%%" or formatting
     * throws.
     */
    private static void showToast(Context context, int imacres, String text, int duration, Object... args) {
        showToast(context, imacres, String.format(text, args), duration);
    }
}
