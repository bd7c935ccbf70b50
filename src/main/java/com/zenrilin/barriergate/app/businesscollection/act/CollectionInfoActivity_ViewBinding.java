/*
 * Binds CollectionInfoActivity's views. The constructor finds each view by id in the source view
 * and writes it into the activity's package-visible fields. It also attaches debounced click
 * listeners to the WeChat and message rows, and both forward to onViewClicked. unbind clears those
 * fields, detaches the listeners and can be called only once.
 */
package com.zenrilin.barriergate.app.businesscollection.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrilin.barriergate.app.R;

public class CollectionInfoActivity_ViewBinding implements Unbinder {
    private CollectionInfoActivity target;

    private View linearWeixinView;
    private View linearMsgView;

    @UiThread
    public CollectionInfoActivity_ViewBinding(CollectionInfoActivity target) {
        // With no source given, views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CollectionInfoActivity_ViewBinding(final CollectionInfoActivity target, View source) {
        this.target = target;
        // A missing view or a wrong type throws, and the quoted text names the field in the error.
        target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.linear_weixin, "field 'linearWeixin' and method 'onViewClicked'");
        target.linearWeixin = Utils.castView(view, R.id.linear_weixin, "field 'linearWeixin'", LinearLayout.class);
        // Kept so that unbind can remove the listener later.
        linearWeixinView = view;
        // The debounced listener ignores a click that comes while another debounced click is still
        // being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_msg, "field 'linearMsg' and method 'onViewClicked'");
        target.linearMsg = Utils.castView(view, R.id.linear_msg, "field 'linearMsg'", LinearLayout.class);
        linearMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvTypeContent = Utils.findRequiredViewAsType(source, R.id.tv_type_content, "field 'tvTypeContent'", TextView.class);
        target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
        target.linearShare = Utils.findRequiredViewAsType(source, R.id.linear_share, "field 'linearShare'", LinearLayout.class);
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.viewTop = Utils.findRequiredView(source, R.id.viewTop, "field 'viewTop'");
        target.viewBottom = Utils.findRequiredView(source, R.id.viewBottom, "field 'viewBottom'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectionInfoActivity target = this.target;
        if (target == null) {
            // target is nulled on the first call, so a second unbind throws here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        target.ivQrCode = null;
        target.linearWeixin = null;
        target.linearMsg = null;
        target.tvType = null;
        target.tvTypeContent = null;
        target.tvChange = null;
        target.linearShare = null;
        target.view = null;
        target.viewTop = null;
        target.viewBottom = null;

        // Removing the listeners stops the rows from keeping a reference to the activity.
        linearWeixinView.setOnClickListener(null);
        linearWeixinView = null;
        linearMsgView.setOnClickListener(null);
        linearMsgView = null;
    }
}
