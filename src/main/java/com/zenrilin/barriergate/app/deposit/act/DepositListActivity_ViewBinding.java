/*
 * Looks up the list activity's three bound views by id, stores them in its fields, and clears
 * those fields again on unbind.
 */
package com.zenrilin.barriergate.app.deposit.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenrilin.barriergate.app.R;

public class DepositListActivity_ViewBinding implements Unbinder {
    private DepositListActivity target;

    @UiThread
    public DepositListActivity_ViewBinding(DepositListActivity target) {
        // Searches for the views under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DepositListActivity_ViewBinding(DepositListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the field if the view is missing or
        // has a different type.
        target.tabRecyclerView = Utils.findRequiredViewAsType(source, R.id.tab_recycleview, "field 'tabRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.list_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.listRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_recycleview, "field 'listRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DepositListActivity target = this.target;
        // A second unbind throws; target is cleared first, and the view fields are set to null so
        // the views can be released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabRecyclerView = null;
        target.refreshLayout = null;
        target.listRecyclerView = null;
    }
}
