package com.zenrilin.barriergate.app.barrier.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenrilin.barriergate.app.R;

/**
 * Implements Butter Knife's Unbinder for CustomerListActivity: it looks up the list and refresh
 * views by id and stores them in the activity's fields. unbind clears them again. The one-argument
 * constructor searches the activity's window decor view.
 */
public class CustomerListActivity_ViewBinding implements Unbinder {
  private CustomerListActivity target;

  @UiThread
  public CustomerListActivity_ViewBinding(CustomerListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerListActivity_ViewBinding(CustomerListActivity target, View source) {
    this.target = target;

    // The lookup fails if either view is absent or of another type, and the message names the
    // field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.entrance_recycleview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.entrance_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerListActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
