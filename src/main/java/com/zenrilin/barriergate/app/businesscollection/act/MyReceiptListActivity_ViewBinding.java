/*
 * Binds the activity's two RecyclerViews and its SmartRefreshLayout by id, looking them up in the
 * window's decor view unless another root view is given. unbind nulls those fields and throws if
 * called a second time.
 */
package com.zenrilin.barriergate.app.businesscollection.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenrilin.barriergate.app.R;

public class MyReceiptListActivity_ViewBinding implements Unbinder {
  private MyReceiptListActivity target;

  @UiThread
  public MyReceiptListActivity_ViewBinding(MyReceiptListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyReceiptListActivity_ViewBinding(MyReceiptListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if a view is missing or has the wrong type, and the quoted
    // field name is used in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.my_receipt_recycleview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.my_receipt_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tabRecycleview = Utils.findRequiredViewAsType(source, R.id.tab_recycleview, "field 'tabRecycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyReceiptListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the IllegalStateException above.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tabRecycleview = null;
  }
}
