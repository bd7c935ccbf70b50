/*
 * Connects an AddOrderActivity to its layout through ButterKnife. The constructor fills the
 * activity's plate, input, spinner, radio and photo-list fields by id. It sends clicks on the
 * province, change and ok views to addorderProvince, change and commit. unbind clears those fields
 * and listeners and may run only once. The activity's own initView and initData rely on these
 * fields already being set.
 */
package com.zenrilin.barriergate.app.barrier.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrilin.barriergate.app.R;

public class AddOrderActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, and null afterwards, so a repeated unbind is detected.
   */
  private AddOrderActivity target;

  /**
   * Kept only so unbind can detach the listeners.
   */
  private View view2131296356;

  private View view2131296353;

  private View view2131296355;

  @UiThread
  public AddOrderActivity_ViewBinding(AddOrderActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddOrderActivity_ViewBinding(final AddOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, so a
    // layout change that drops or retypes one of these views fails here.
    target.plateTV = Utils.findRequiredViewAsType(source, R.id.plate_tv, "field 'plateTV'", TextView.class);
    target.plateLayout = Utils.findRequiredViewAsType(source, R.id.layout_plate, "field 'plateLayout'", RelativeLayout.class);
    target.addorderCode = Utils.findRequiredViewAsType(source, R.id.addorder_code, "field 'addorderCode'", EditText.class);
    target.addorderService = Utils.findRequiredViewAsType(source, R.id.addorder_service, "field 'addorderService'", Spinner.class);
    target.addorderServer = Utils.findRequiredViewAsType(source, R.id.addorder_server, "field 'addorderServer'", Spinner.class);
    // The province view is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.addorder_province, "field 'addorderProvince' and method 'addorderProvince'");
    target.addorderProvince = Utils.castView(view, R.id.addorder_province, "field 'addorderProvince'", TextView.class);
    view2131296356 = view;
    // The debouncing listener drops extra clicks that come in quick succession, so a quick double
    // tap opens the popup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addorderProvince();
      }
    });
    target.addorderDivider = Utils.findRequiredView(source, R.id.addorder_province_divider, "field 'addorderDivider'");
    // The radio group and buttons get no listeners here; the activity attaches its own change
    // listener in refreshView.
    target.carRG = Utils.findRequiredViewAsType(source, R.id.car_rg, "field 'carRG'", RadioGroup.class);
    target.carYesRB = Utils.findRequiredViewAsType(source, R.id.car_yes, "field 'carYesRB'", RadioButton.class);
    target.carNoRB = Utils.findRequiredViewAsType(source, R.id.car_no, "field 'carNoRB'", RadioButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.photo_recyclerview, "field 'recyclerView'", RecyclerView.class);
    // The change and ok views get only listeners, because the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.addorder_change, "method 'change'");
    view2131296353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change();
      }
    });
    view = Utils.findRequiredView(source, R.id.addorder_ok, "method 'commit'");
    view2131296355 = view;
    // A debounced tap on ok reaches commit, which validates the input and sends the order.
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
    AddOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second call reaches the exception above.
    this.target = null;

    target.plateTV = null;
    target.plateLayout = null;
    target.addorderCode = null;
    target.addorderService = null;
    target.addorderServer = null;
    target.addorderProvince = null;
    target.addorderDivider = null;
    target.carRG = null;
    target.carYesRB = null;
    target.carNoRB = null;
    target.recyclerView = null;

    // Removing the listeners drops their references to the activity, which stays reachable through
    // them otherwise.
    view2131296356.setOnClickListener(null);
    view2131296356 = null;
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
  }
}
