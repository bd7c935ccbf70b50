/*
 * Looks up LiftListActivity's RecyclerView and SmartRefreshLayout under a root view and assigns
 * them to its fields, then clears them again in unbind. Both lookups are required, so ButterKnife
 * throws if either id is absent.
 */
package com.zenrilin.barriergate.app.barrier.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenrilin.barriergate.app.R;

public class LiftListActivity_ViewBinding implements Unbinder {
  private LiftListActivity target;

  @UiThread
  public LiftListActivity_ViewBinding(LiftListActivity target) {
    // Searches the whole decor view of the activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiftListActivity_ViewBinding(LiftListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.lift_recycleview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.lift_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiftListActivity target = this.target;
    // A second unbind fails fast instead of quietly clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
