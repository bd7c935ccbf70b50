/*
 * Binds ListAct's tab grid, refresh layout and order list to their views by id, and throws during
 * construction if any of them is missing. unbind clears those three fields and may be called only
 * once.
 */
package com.zenrilin.barriergate.app.workorder.act;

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
    // The decor view is the lookup root, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListAct_ViewBinding(ListAct target, View source) {
    this.target = target;

    target.tabRecyclerView = Utils.findRequiredViewAsType(source, R.id.tab_recycleview, "field 'tabRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.list_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_recycleview, "field 'listRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListAct target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabRecyclerView = null;
    target.refreshLayout = null;
    target.listRecyclerView = null;
  }
}
