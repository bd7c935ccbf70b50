/*
 * Wires three views of the entrance list activity (the recycler view, the refresh layout and the
 * search layout) into its fields and clears them again, as a ButterKnife Unbinder. The
 * one-argument constructor searches the activity's window decor view, while the two-argument one
 * accepts any root view. unbind nulls the fields and throws if called a second time.
 */
package com.zenrilin.barriergate.app.confirmentrance.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenrilin.barriergate.app.R;

public class ConfirmEntranceListActivity_ViewBinding implements Unbinder {
  private ConfirmEntranceListActivity target;

  @UiThread
  public ConfirmEntranceListActivity_ViewBinding(ConfirmEntranceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmEntranceListActivity_ViewBinding(ConfirmEntranceListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the layout must
    // contain all three.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.entrance_recycleview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.entrance_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmEntranceListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.searchLayout = null;
  }
}
