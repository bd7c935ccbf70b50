/*
 * Fills ListAct's tab grid, refresh layout and order list fields from the views with matching ids
 * under a given root, and clears them in unbind. The one-argument constructor uses the activity's
 * decor view as that root. No click handlers are attached here.
 */
package com.zenrilin.barriergate.app.insurance.act;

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
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListAct_ViewBinding(ListAct target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type.
    target.tabRecyclerView = Utils.findRequiredViewAsType(source, R.id.tab_recycleview, "field 'tabRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.list_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_recycleview, "field 'listRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListAct target = this.target;
    // Calling unbind a second time throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabRecyclerView = null;
    target.refreshLayout = null;
    target.listRecyclerView = null;
  }
}
