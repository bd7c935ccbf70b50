/*
 * Binds CarRecordActivity's recycler view and refresh layout from the given root, or from the
 * window's decor view by default, and sets both fields back to null on unbind.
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

public class CarRecordActivity_ViewBinding implements Unbinder {
  private CarRecordActivity target;

  @UiThread
  public CarRecordActivity_ViewBinding(CarRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarRecordActivity_ViewBinding(CarRecordActivity target, View source) {
    this.target = target;

    // The lookup throws at once if the layout lacks the id or the view is not a RecyclerView,
    // rather than leaving the field null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.car_recycleview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.car_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarRecordActivity target = this.target;
    // The target is nulled on the first unbind, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
