/*
 * Connects DepositAddActivity's annotated fields to views in its layout and sends clicks on the
 * commit button to target.commit(). The constructor fills the fields and installs the listener,
 * and unbind undoes both in reverse, so unbind must follow a completed constructor and may run
 * only once.
 */
package com.zenrilin.barriergate.app.deposit.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrilin.barriergate.app.R;

public class DepositAddActivity_ViewBinding implements Unbinder {
  private DepositAddActivity target;

  private View adddepositCommitView;

  @UiThread
  public DepositAddActivity_ViewBinding(DepositAddActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepositAddActivity_ViewBinding(final DepositAddActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different class, so a layout change surfaces here at bind time.
    target.customerPhotoTV = Utils.findRequiredViewAsType(source, R.id.customer_photo, "field 'customerPhotoTV'", ImageView.class);
    target.customerNameTV = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customerNameTV'", TextView.class);
    target.customerPhoneTV = Utils.findRequiredViewAsType(source, R.id.customer_phone, "field 'customerPhoneTV'", TextView.class);
    target.otherTV = Utils.findRequiredViewAsType(source, R.id.order_other, "field 'otherTV'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.photo_recyclerview, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.adddeposit_commit, "method 'commit'");
    adddepositCommitView = view;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap calls commit() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositAddActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customerPhotoTV = null;
    target.customerNameTV = null;
    target.customerPhoneTV = null;
    target.otherTV = null;
    target.recyclerView = null;

    // Removing the listener drops the anonymous class that holds the activity, so the button no
    // longer keeps it reachable.
    adddepositCommitView.setOnClickListener(null);
    adddepositCommitView = null;
  }
}
