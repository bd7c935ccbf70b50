/*
 * Connects the two annotated fields of ShoppingMallGoodsListActivity to their views, looking each
 * one up by id under a root view. unbind clears both fields and the stored target. It may be
 * called only once per binding.
 */
package com.zenrilin.barriergate.app.shoppingmallgoods.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenrilin.barriergate.app.R;

public class ShoppingMallGoodsListActivity_ViewBinding implements Unbinder {
  private ShoppingMallGoodsListActivity target;

  @UiThread
  public ShoppingMallGoodsListActivity_ViewBinding(ShoppingMallGoodsListActivity target) {
    // Uses the activity window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingMallGoodsListActivity_ViewBinding(ShoppingMallGoodsListActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has a
    // different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.shopping_mall_goods_recycleview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.shopping_mall_goods_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingMallGoodsListActivity target = this.target;
    // A second unbind call throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
