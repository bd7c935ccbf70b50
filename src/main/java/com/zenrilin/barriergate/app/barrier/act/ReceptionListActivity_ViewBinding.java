/*
 * Binds the recycler list, the refresh layout and the search bar of a ReceptionListActivity to its
 * fields by resource id, and clears those fields again on unbind through ButterKnife's Unbinder
 * contract.
 */
package com.zenrilin.barriergate.app.barrier.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenrilin.barriergate.app.R;

public class ReceptionListActivity_ViewBinding implements Unbinder {
  private ReceptionListActivity target;

  @UiThread
  public ReceptionListActivity_ViewBinding(ReceptionListActivity target) {
    // Uses the window's decor view as the root so lookups cover the whole layout, which must
    // already be set; each required lookup throws if its id is missing or has another view type.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceptionListActivity_ViewBinding(ReceptionListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.entrance_recycleview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.entrance_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceptionListActivity target = this.target;
    // The target is read and cleared first, so a second unbind throws instead of silently nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.searchLayout = null;
  }
}
