/*
 * Finds MessageFragment's message list, its pull-to-refresh container and its tab list under the
 * given root view, and stores them in the fragment's fields; unbind() nulls those fields again.
 * The constructor must run after the layout is inflated, and unbind() may be called only once.
 */
package com.zenrilin.barriergate.app.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenrilin.barriergate.app.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name goes into the error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_recycleview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.list_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tabRecyclerView = Utils.findRequiredViewAsType(source, R.id.tab_recycleview, "field 'tabRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind() hits the null check above and throws.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tabRecyclerView = null;
  }
}
