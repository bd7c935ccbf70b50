/*
 * Binds the list activity's recycler view, refresh layout and search layout from the given root
 * view, and clears those fields again on unbind. The one-argument constructor uses the window's
 * decor view as that root, and each lookup fails at once if the layout lacks that id or the view
 * has another type.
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

public class AssessListActivity_ViewBinding implements Unbinder {
  private AssessListActivity target;

  @UiThread
  public AssessListActivity_ViewBinding(AssessListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssessListActivity_ViewBinding(AssessListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.entrance_recycleview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.entrance_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssessListActivity target = this.target;
    // Unbinding twice is rejected, because target is set to null on the first call and this check
    // then throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.searchLayout = null;
  }
}
