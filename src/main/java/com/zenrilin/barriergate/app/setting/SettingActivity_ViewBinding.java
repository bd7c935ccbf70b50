/*
 * Connects SettingActivity to its layout. It looks up the list view and the logout button in the
 * given root view and stores the list in the activity field. Button clicks go through a debouncing
 * listener to the activity's logout(). unbind reverses this and may be called only once.
 */
package com.zenrilin.barriergate.app.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrilin.barriergate.app.R;

/**
 * 设置
 */
public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    private View view2131297050;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Without an explicit root, the window's decor view is searched, so the activity's content
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.setting_recycleview, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.setting_logout, "method 'logout'");
        view2131297050 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.logout();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // target is cleared just below, so a second unbind fails here instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        // Detaching the listener drops the reference to target that the anonymous click listener
        // holds.
        view2131297050.setOnClickListener(null);
        view2131297050 = null;
    }
}
