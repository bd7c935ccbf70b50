/*
 * Base popup window that inflates a layout, lets subclasses look up and wire its views, and dims
 * the host activity's window while shown. Each show method toggles: it shows and dims when hidden,
 * and dismisses when already showing. Dismissal runs onDismiss, which restores full window alpha.
 * Clicks on registered views go to an optional listener and then close the popup.
 */
package com.talralor.znlock.library.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.talralor.znlock.library.utils.SoftKeyUtil;
import com.talralor.znlock.library.utils.UIUtils;

public abstract class BasePopup extends PopupWindow implements PopupWindow.OnDismissListener, View.OnClickListener {

    protected View contentView;
    protected Activity context;

    public BasePopup(Context context, int layoutId) {
        super(context);
        // The context must be an Activity, because the dimming works on its window; any other
        // context throws ClassCastException here.
        this.context = (Activity) context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(layoutId, null);
        // Called from the constructor after inflation but before setContentView. Lookups through
        // findViewById already work, but subclass field initializers have not run yet.
        initView();
        this.setContentView(contentView);
        // Being focusable and outside-touchable lets a tap outside the popup dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        this.update();
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(this);
    }

    public abstract void initView();

    /**
     * The cast is unchecked, so a wrong T throws ClassCastException at the caller rather than
     * here.
     */
    public <T extends View> T findViewById(int id) {
        return (T) contentView.findViewById(id);
    }

    protected void setDefaultPopupWindow(@StyleRes int animationStyle) {
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setAnimationStyle(animationStyle);
    }

    /**
     * Sends each view's clicks to this popup's onClick, which forwards them to the listener and
     * then dismisses.
     */
    protected void setOnClickListener(View... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setOnClickListener(this);
        }
    }

    public void showAtBottomPopup(View anchor) {
        if (!isShowing()) {
            this.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
            backgroundAlpha(0.5f);
        } else {
            this.dismiss();
        }
    }

    public void showAtCenterPopup(View anchor) {
        if (!isShowing()) {
            this.showAtLocation(anchor, Gravity.CENTER, 0, 0);
            backgroundAlpha(0.5f);
        } else {
            this.dismiss();
        }
    }

    public void showAtRightPopup(View anchor){
        if (!isShowing()){
            // The offsets are converted from dp to pixels, so the shift keeps the same physical
            // size on screens of any density.
            showAtLocation(anchor,Gravity.RIGHT,-UIUtils.dip2px(100),-UIUtils.dip2px(88));
            backgroundAlpha(0.5f);
        }else {
            this.dismiss();
        }
    }

    public void showAsPopup(View anchor, boolean isBackBg, int offX, int offY) {
        if (!isShowing()) {
            // Without isBackBg the window is not dimmed, but dismissal still calls
            // backgroundAlpha(1f), which only resets alpha and clears the dim flag.
            this.showAsDropDown(anchor, offX, offY);
            if (isBackBg) {
                backgroundAlpha(0.5f);
            }
        } else {
            this.dismiss();
        }
    }

    public void showAsPopup(View anchor) {
        if (!isShowing()) {
            this.showAsDropDown(anchor);
            backgroundAlpha(0.4f);
        } else {
            this.dismiss();
        }
    }

    /**
     * Also hides the soft keyboard. A value of exactly 1 clears FLAG_DIM_BEHIND and any other
     * value sets it, so 0.5f makes the window half transparent and 1f restores it.
     */
    public void backgroundAlpha(float bgAlpha) {
        SoftKeyUtil.closeSoftInput(context);
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(lp);
    }

    @Override
    public void onDismiss() {
        backgroundAlpha(1f);
    }
    private CustomPopupListener onItemClick;
    @Override
    public void onClick(View view) {
        if (onItemClick != null) {
            onItemClick.onClickListener(view);
        }
        if (isShowing()) {
            this.dismiss();
        }
    }
    public void setOnItemClickListener(CustomPopupListener onItemClickListener){
        onItemClick = onItemClickListener;
    }

    public interface CustomPopupListener{
        void onClickListener(View view);
    }
}
