/*
 * Connects AddAct's annotated fields and its commit handler to views found under a source view,
 * and undoes that in unbind. The one-argument constructor uses the activity's window decor view as
 * the source. Each lookup is required, so a missing id fails at bind time.
 */
package com.zenrilin.barriergate.app.insurance.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrilin.barriergate.app.R;

public class AddAct_ViewBinding implements Unbinder {
  private AddAct target;

  /**
   * Kept only so unbind can remove the commit button's click listener.
   */
  private View view2131296503;

  @UiThread
  public AddAct_ViewBinding(AddAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAct_ViewBinding(final AddAct target, View source) {
    this.target = target;

    View view;
    target.customerPhotoTV = Utils.findRequiredViewAsType(source, R.id.customer_photo, "field 'customerPhotoTV'", ImageView.class);
    target.customerNameTV = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customerNameTV'", TextView.class);
    target.customerPhoneTV = Utils.findRequiredViewAsType(source, R.id.customer_phone, "field 'customerPhoneTV'", TextView.class);
    target.customerWechatTV = Utils.findRequiredViewAsType(source, R.id.customer_wechat, "field 'customerWechatTV'", TextView.class);
    target.otherTV = Utils.findRequiredViewAsType(source, R.id.order_other, "field 'otherTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commit, "method 'commit'");
    view2131296503 = view;
    // The debouncing listener forwards a click on the commit view to target.commit().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.commit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAct target = this.target;
    // A second unbind throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customerPhotoTV = null;
    target.customerNameTV = null;
    target.customerPhoneTV = null;
    target.customerWechatTV = null;
    target.otherTV = null;

    view2131296503.setOnClickListener(null);
    view2131296503 = null;
  }
}
