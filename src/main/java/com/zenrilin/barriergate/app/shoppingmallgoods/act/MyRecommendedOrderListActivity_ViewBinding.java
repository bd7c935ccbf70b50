/*
 * Connects the three annotated fields of MyRecommendedOrderListActivity to their views, looking
 * each one up by id under a root view. unbind clears those fields and the stored target. It may be
 * called only once per binding.
 */
package com.zenrilin.barriergate.app.shoppingmallgoods.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenrilin.barriergate.app.R;

public class MyRecommendedOrderListActivity_ViewBinding implements Unbinder {
  private MyRecommendedOrderListActivity target;

  @UiThread
  public MyRecommendedOrderListActivity_ViewBinding(MyRecommendedOrderListActivity target) {
    // Uses the activity window's decor view as the root, so lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRecommendedOrderListActivity_ViewBinding(MyRecommendedOrderListActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has a
    // different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.my_recommended_order_recycleview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.my_recommended_order_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRecommendedOrderListActivity target = this.target;
    // A second unbind call throws, because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvCount = null;
  }
}
