/*
 * Binds CardAct's store name field and scan button to views in the given source, and unbind
 * detaches them again.
 */
package com.zenrilin.barriergate.app.cardcancel.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrilin.barriergate.app.R;

public class CardAct_ViewBinding implements Unbinder {
    private CardAct target;
    /**
     * Keeps the scan view so that unbind can remove its click listener.
     */
    private View view2131297021;

    @UiThread
    public CardAct_ViewBinding(CardAct target) {
        // Uses the activity's decor view as the search root for both bindings.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CardAct_ViewBinding(final CardAct target, View source) {
        this.target = target;

        target.storename = Utils.findRequiredViewAsType(source, R.id.storename, "field 'storename'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.scan, "method 'scan'");
        this.view2131297021 = view;
        // The debouncing listener drops rapid repeat clicks before forwarding to CardAct.scan.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.scan();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CardAct target = this.target;
        // A cleared target marks the binding as already released, so a second unbind throws
        // IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.storename = null;
            this.view2131297021.setOnClickListener(null);
            this.view2131297021 = null;
        }
    }
}
