/*
 * Implements Butter Knife's Unbinder for CustomerDetailActivity: it looks up the name, phone and
 * list views by id and stores them in the activity's fields. unbind clears them again. The
 * one-argument constructor searches the activity's window decor view.
 */
package com.zenrilin.barriergate.app.barrier.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrilin.barriergate.app.R;

public class CustomerDetailActivity_ViewBinding implements Unbinder {
  private CustomerDetailActivity target;

  @UiThread
  public CustomerDetailActivity_ViewBinding(CustomerDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerDetailActivity_ViewBinding(CustomerDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if a view is missing from the layout or has another
    // type, with the quoted field name in the message.
    target.customerNameTV = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customerNameTV'", TextView.class);
    target.customerPhoneTV = Utils.findRequiredViewAsType(source, R.id.customer_phone, "field 'customerPhoneTV'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.detail_recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerDetailActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customerNameTV = null;
    target.customerPhoneTV = null;
    target.recyclerView = null;
  }
}
