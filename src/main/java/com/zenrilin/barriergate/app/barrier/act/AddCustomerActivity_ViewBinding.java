/*
 * Wires AddCustomerActivity's fields to views found by id in a source view and routes clicks on
 * the addcustomer_ok view to commit(). The one-argument constructor uses the window's decor view
 * as the source, so the layout must already be set or the required-view lookups throw. unbind()
 * clears each bound field and removes the click listener; a second call throws
 * IllegalStateException because target is already null.
 */
package com.zenrilin.barriergate.app.barrier.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrilin.barriergate.app.R;

public class AddCustomerActivity_ViewBinding implements Unbinder {
  private AddCustomerActivity target;

  /**
   * Keeps the clicked view so unbind can detach its listener after the target's fields are
   * cleared.
   */
  private View view2131296337;

  @UiThread
  public AddCustomerActivity_ViewBinding(AddCustomerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCustomerActivity_ViewBinding(final AddCustomerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.addcusomter_name_et, "field 'nameTV'", EditText.class);
    target.phoneTV = Utils.findRequiredViewAsType(source, R.id.addcusomter_phone_et, "field 'phoneTV'", EditText.class);
    target.carTV = Utils.findRequiredViewAsType(source, R.id.addcusomter_car_et, "field 'carTV'", EditText.class);
    target.plateTV = Utils.findRequiredViewAsType(source, R.id.addcusomter_plate_et, "field 'plateTV'", EditText.class);
    target.otherTV = Utils.findRequiredViewAsType(source, R.id.addcustomer_other, "field 'otherTV'", EditText.class);
    target.maleLL = Utils.findRequiredViewAsType(source, R.id.male_layout, "field 'maleLL'", LinearLayout.class);
    target.maleIV = Utils.findRequiredViewAsType(source, R.id.male_iv, "field 'maleIV'", ImageView.class);
    target.maleTV = Utils.findRequiredViewAsType(source, R.id.male_tv, "field 'maleTV'", TextView.class);
    target.femaleLL = Utils.findRequiredViewAsType(source, R.id.female_layout, "field 'femaleLL'", LinearLayout.class);
    target.femaleIV = Utils.findRequiredViewAsType(source, R.id.female_iv, "field 'femaleIV'", ImageView.class);
    target.femaleTV = Utils.findRequiredViewAsType(source, R.id.female_tv, "field 'femaleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addcustomer_ok, "method 'commit'");
    view2131296337 = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that follows another too quickly, so
    // one tap calls commit() once.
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
    AddCustomerActivity target = this.target;
    // Guards against unbinding twice; the target is cleared first so later calls fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTV = null;
    target.phoneTV = null;
    target.carTV = null;
    target.plateTV = null;
    target.otherTV = null;
    target.maleLL = null;
    target.maleIV = null;
    target.maleTV = null;
    target.femaleLL = null;
    target.femaleIV = null;
    target.femaleTV = null;

    view2131296337.setOnClickListener(null);
    view2131296337 = null;
  }
}
