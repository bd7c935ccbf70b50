/*
 * Binds LiftRecordActivity's list view and pull-to-refresh layout to its fields, and unbind clears
 * them again. Either constructor looks both views up under a root view, and the one-argument form
 * uses the window's decor view as that root. A second unbind call throws instead of clearing
 * twice.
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

public class LiftRecordActivity_ViewBinding implements Unbinder {
  private LiftRecordActivity target;

  @UiThread
  public LiftRecordActivity_ViewBinding(LiftRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiftRecordActivity_ViewBinding(LiftRecordActivity target,View source) {
    this.target = target;
    // findRequiredViewAsType throws when the id is missing or the view is not of the given class,
    // so a layout mismatch shows up at bind time rather than later as a null field.
    target.recyclerView= Utils.
            findRequiredViewAsType(source, R.id.lift_recycleview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.
            findRequiredViewAsType(source, R.id.lift_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);

  }
  @Override
  @CallSuper
  public void unbind() {
    LiftRecordActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
