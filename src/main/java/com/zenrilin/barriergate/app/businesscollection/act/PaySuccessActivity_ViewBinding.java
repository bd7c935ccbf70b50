/*
 * Generated ButterKnife binding that looks up the two text views of PaySuccessActivity by id,
 * stores them in the activity's fields and routes their clicks to onViewClicked. The one-argument
 * constructor searches the window's decor view. unbind reverses all of this and may run only once,
 * because a second call finds target already cleared and throws.
 */
package com.zenrilin.barriergate.app.businesscollection.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrilin.barriergate.app.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
    private PaySuccessActivity target;

    private View tvCheckNoteView;
    private View tvReturnView;

    @UiThread
    public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the searched view tree, and castView
        // throws when the view is not a TextView, so a layout change fails at bind time rather
        // than on first use.
        view = Utils.findRequiredView(source, R.id.tv_check_note, "field 'tvCheckNote' and method 'onViewClicked'");
        target.tvCheckNote = Utils.castView(view, R.id.tv_check_note, "field 'tvCheckNote'", TextView.class);
        tvCheckNoteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_return, "field 'tvReturn' and method 'onViewClicked'");
        target.tvReturn = Utils.castView(view, R.id.tv_return, "field 'tvReturn'", TextView.class);
        tvReturnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PaySuccessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCheckNote = null;
        target.tvReturn = null;

        // The views are kept in their own fields so their listeners, which hold the activity, can
        // still be removed after the target's fields are cleared.
        tvCheckNoteView.setOnClickListener(null);
        tvCheckNoteView = null;
        tvReturnView.setOnClickListener(null);
        tvReturnView = null;
    }
}
