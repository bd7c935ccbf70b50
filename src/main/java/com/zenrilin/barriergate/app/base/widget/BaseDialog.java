/*
 * Builds dialogs from the base_dialog layout. Callers chain setters on the nested Builder, and
 * createDialog then inflates the layout and shows or hides the title, image, body and two buttons
 * according to which values were set. A text message takes precedence over a custom content view,
 * and the button row is hidden when neither button has text. Button listeners receive the built
 * dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE; a click does not dismiss the dialog unless the
 * listener does.
 */
package com.zenrilin.barriergate.app.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrilin.barriergate.app.R;

/**
 * <pre>
 * 全局通用Dialog
 *
 * </pre>
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Helper class for creating a custom dialog
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        /**
         * 0 means no image; createDialog sets the image only for a non-zero resource.
         */
        private int imageRes;
        private String positiveButtonText;
        private String negativeButtonText;
        private View contentView;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener keyDownClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        /**
         * Pixel sizes applied only to a custom content view, and only when non-zero; 0 keeps
         * WRAP_CONTENT.
         */
        private int width, height;
        /**
         * Assigned inside createDialog, so after a Builder has created several dialogs these
         * fields point at the last dialog's buttons.
         */
        private Button posButton, negButton;
        //防止BaseDialog被外界的点击意外取消
        private boolean isCancelEnable = true;
        //只显示一个POSbutton;
        private boolean isJustShowPos = false;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        /**
         * Set the Dialog message from resource
         *
         * @param message
         * @return
         */
        public Builder setMessage(int message) {
            // Expects a plain string resource, because the CharSequence from getText is cast to
            // String; the same holds for the other resource-id setters.
            this.message = (String) context.getText(message);
            return this;
        }

        /**
         * Set content img from resource
         *
         * @param imageScr
         * @return
         */
        public Builder setImage(int imageScr) {
            this.imageRes = imageScr;
            return this;
        }

        /**
         * Set the Dialog title from resource
         *
         * @param title
         * @return
         */
        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        /**
         * Set the Dialog title from String
         *
         * @param title
         * @return
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Set a custom content view for the Dialog.
         * If a message is set, the contentView is not
         * added to the Dialog...
         *
         * @param v
         * @return
         */
        public Builder setContentView(View v) {
            // The view is added with 50px side margins, sized by setWidth and setHeight when they
            // are non-zero.
            this.contentView = v;
            return this;
        }

        /**
         * 设置返回键是否可以返回
         *
         * @param isCancelEnable
         */
        public void setCancelEnable(boolean isCancelEnable) {
            // Unlike the other setters it returns nothing, so it cannot sit in a call chain. The
            // value goes to Dialog.setCancelable, which governs the back key; touches outside the
            // dialog are ignored either way.
            this.isCancelEnable = isCancelEnable;
        }

        /**
         * 是否使用一个pos按钮
         *
         * @param enable
         * @return
         */
        public Builder setJustShowPos(boolean enable) {
            // Hides the negative button even when negative text was set.
            this.isJustShowPos = enable;
            return this;
        }

        /**
         * Set the positive button resource and it's listener
         *
         * @param positiveButtonText
         * @return
         */
        public Builder setPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = (String) context.getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Set the negative button resource and it's listener
         *
         * @param negativeButtonText
         * @return
         */
        public Builder setNegativeButton(int negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = (String) context.getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Each call makes a new dialog from the Builder's current values, so one Builder can
         * produce several dialogs.
         */
        public BaseDialog createDialog() {
            // instantiate the custom Dialog with the custom theme
            final BaseDialog dialog = new BaseDialog(context, R.style.base_dialog);
            View layout = View.inflate(context, R.layout.base_dialog, null);
            dialog.setContentView(layout);
            // Outside touches never cancel the dialog, independent of isCancelEnable.
            dialog.setCanceledOnTouchOutside(false);
            // set the dialog title
            if (!TextUtils.isEmpty(title)) {
                ((TextView) layout.findViewById(R.id.base_dialog_title)).setText(title);
                ((TextView) layout.findViewById(R.id.base_dialog_title)).setVisibility(View.VISIBLE);
            }

            posButton = (Button) layout.findViewById(R.id.base_dialog_pos_btn);

            // The positive button starts visible and is hidden below only when it has no text.
            posButton.setVisibility(View.VISIBLE);
            negButton = (Button) layout.findViewById(R.id.base_dialog_neg_btn);
            // The text branches below never make a button visible again. For example, with
            // isJustShowPos true and both texts set, the negative button stays GONE.
            if (isJustShowPos) {
                negButton.setVisibility(View.GONE);
            } else {
                negButton.setVisibility(View.VISIBLE);
            }

            // set the confirm button
            if (positiveButtonText != null) {
                posButton.setText(positiveButtonText);
                // Without a listener the button shows its text but a click does nothing.
                if (positiveButtonClickListener != null) {
                    posButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                posButton.setVisibility(View.GONE);
            }
            // set the cancel button
            if (negativeButtonText != null) {
                negButton.setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    negButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                // if no cancel button just set the visibility to GONE
                negButton.setVisibility(View.GONE);
            }
            // 底部button都没有的话就隐藏底部layout
            if (positiveButtonText == null && negativeButtonText == null) {
                // With no text for either button, the whole button row collapses so the body ends
                // the dialog.
                layout.findViewById(R.id.base_dialog_btn_layout).setVisibility(View.GONE);
            }
            // set the content message
            if (message != null) {
                ((TextView) layout.findViewById(R.id.base_dialog_content_msg)).setText(message);

            } else if (contentView != null) {
                // if no message set add the contentView to the dialog body
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Margins are raw pixels, not dp; for example, 50px is about 17dp at density 3.
                params.leftMargin = 50;
                params.rightMargin = 50;
                // Zero counts as unset, so an explicit size of 0 cannot be requested.
                if (height != 0) {
                    params.height = height;
                }
                if (width != 0) {
                    params.width = width;
                }
                ((LinearLayout) layout.findViewById(R.id.base_dialog_content)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.base_dialog_content)).addView(contentView, params);
            }

            // The image view is filled independently of the message or content-view choice.
            if (imageRes != 0) {
                ((ImageView) layout.findViewById(R.id.base_dialog_content_img)).setImageResource(imageRes);
            }
            dialog.setContentView(layout);
            // 防止BaseDialog被外界的点击意外取消
            dialog.setCancelable(isCancelEnable);
            // The dialog is returned unshown; the caller must call show().
            return dialog;
        }

    }
}
