/*
 * Attaches ListAct's recycler view and refresh layout from the source view, and unbind clears both
 * fields again.
 */
package com.zenrilin.barriergate.app.cardcancel.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenrilin.barriergate.app.R;

public class ListAct_ViewBinding implements Unbinder {
    private ListAct target;

    @UiThread
    public ListAct_ViewBinding(ListAct target) {
        // The decor view is the search root, so both ids must be present somewhere in the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ListAct_ViewBinding(ListAct target, View source) {
        this.target = target;

        // findRequiredViewAsType fails, naming the quoted field, if the id is missing or the view
        // has another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.lift_recycleview, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.lift_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ListAct target = this.target;
        // A null target means unbind has already run; a second call throws instead of clearing
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.recyclerView = null;
            target.refreshLayout = null;
        }
    }
}
