/*
 * Gives app-wide access to toasts and preset dialogs through one shared instance. Toasts go
 * through the application context from App, so they need no Activity. Each dialog method builds a
 * new BaseDialog from the caller's context, sets an image or title, the message and buttons, and
 * returns it. Only showWarnDialog shows the dialog itself.
 */
package com.zenrilin.barriergate.app.base.widget;

import android.content.Context;
import android.content.DialogInterface;

import com.talralor.znlock.library.utils.ui.FullToastUtils;
import com.talralor.znlock.library.utils.ui.ToastUtils;
import com.zenrilin.barriergate.app.base.App;

/**
 * 用于显示全局公共ui
 */

public class WidgetUtil {

    /**
     * Created on the first getInstance call and reused afterwards. The class holds no other state.
     */
    private static WidgetUtil mInstance;

    public static WidgetUtil getInstance() {
        if (mInstance == null)
            mInstance = new WidgetUtil();
        return mInstance;
    }

    /**
     * Behaves the same as showToast: it goes to ToastUtils with 0 as the gravity argument.
     */
    public void showWarnToast(String content) {
        ToastUtils.showShortToastSafe(App.getInstance().getApplicationContext(), 0, content);
    }

    /**
     * 弹疑问提示框
     *
     * @param content
     * @param gravity
     */
    public void showWarnToast(String content, int gravity) {
        // Unlike the one-argument overload, this goes through FullToastUtils with the caller's
        // gravity.
        FullToastUtils.showShortToastSafe(App.getInstance().getApplicationContext(), gravity, content);
    }

    public void showSuccessToast(String content, int gravity) {
        ToastUtils.showShortToastSafe(App.getInstance().getApplicationContext(), gravity, content);
    }

    public void showToast(String content) {
        ToastUtils.showShortToastSafe(App.getInstance().getApplicationContext(), 0, content);

    }

    public void showWarnDialog(Context context, String content) {
        // Builds through getInstance, which is this same shared object, passes 0 as the image
        // resource and shows the dialog at once.
        getInstance().getDialogWithCancel(context, 0, content).show();
    }

    /**
     * Message dialog whose only button is the 取消 (cancel) negative button, which just dismisses
     * it.
     */
    public BaseDialog getDialogWithCancel(Context context, int ImageRes, String message) {
        BaseDialog.Builder builder = new BaseDialog.Builder(context);
        builder.setImage(ImageRes);
        builder.setMessage(message);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        return builder.createDialog();
    }

    /**
     * This overload adds no buttons, only the image and a message taken from a string resource id.
     */
    public BaseDialog getDialogWithCancel(Context context, int ImageRes, int messageId) {
        BaseDialog.Builder builder = new BaseDialog.Builder(context);
        builder.setImage(ImageRes);
        builder.setMessage(messageId);
        return builder.createDialog();
    }

    /**
     * Adds a positive button that runs the caller's listener and a 取消 button that dismisses. The
     * message comes from a string resource id.
     */
    public BaseDialog getDialogNoBtnNoTitle(Context context, int ImageRes, int messageId, String btnName, DialogInterface.OnClickListener onClickListener) {
        BaseDialog.Builder builder = new BaseDialog.Builder(context);
        builder.setImage(ImageRes);
        builder.setMessage(messageId);
        builder.setPositiveButton(btnName, onClickListener);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        return builder.createDialog();
    }

    /**
     * Same buttons as the resource-id overload, with the message given as text.
     */
    public BaseDialog getDialogNoBtnNoTitle(Context context, int ImageRes, String message, String btnName, DialogInterface.OnClickListener onClickListener) {
        BaseDialog.Builder builder = new BaseDialog.Builder(context);
        builder.setImage(ImageRes);
        builder.setMessage(message);
        builder.setPositiveButton(btnName, onClickListener);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        return builder.createDialog();
    }

    /**
     * Titled dialog without an image, with the caller's positive button and a dismissing 取消
     * button.
     */
    public BaseDialog getDialogWithTitle(Context context, String title, String message, String btnName, DialogInterface.OnClickListener onClickListener) {
        BaseDialog.Builder builder = new BaseDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(btnName, onClickListener);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        return builder.createDialog();
    }

    /**
     * Like getDialogWithTitle but with no negative button, so the positive listener is the only
     * button action.
     */
    public BaseDialog getDialogWithTitleNoCancel(Context context, String title, String message, String btnName, DialogInterface.OnClickListener onClickListener) {
        BaseDialog.Builder builder = new BaseDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(btnName, onClickListener);
        return builder.createDialog();
    }

    /**
     * Fixed height of 600, the title 提示 and setJustShowPos(true). The single positive button only
     * dismisses.
     */
    public BaseDialog getWarnDialog(Context context, String message, String btnName) {
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        BaseDialog.Builder builder = new BaseDialog.Builder(context);
        builder.setHeight(600);
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setPositiveButton(btnName, onClickListener);
        builder.setJustShowPos(true);
        return builder.createDialog();
    }

    /**
     * Same preset, but the positive button runs the caller's listener instead of a plain dismiss.
     */
    public BaseDialog getWarnDialog(Context context, String message, String btnName, DialogInterface.OnClickListener onClickListener) {
        BaseDialog.Builder builder = new BaseDialog.Builder(context);
        builder.setHeight(600);
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setPositiveButton(btnName, onClickListener);
        builder.setJustShowPos(true);
        return builder.createDialog();
    }
}
