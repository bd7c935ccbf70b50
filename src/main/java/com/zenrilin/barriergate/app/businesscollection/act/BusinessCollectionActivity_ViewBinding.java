/*
 * Connects the activity's view fields to views found in a layout and routes clicks on five of them
 * to the activity's handler methods. The constructor looks up each view by id, casts it to the
 * field's type and stores it on the target, and keeps each clickable view in its own field. unbind
 * later nulls every target field and removes those listeners, and it may run only once per
 * binding.
 */
package com.zenrilin.barriergate.app.businesscollection.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrilin.barriergate.app.R;

public class BusinessCollectionActivity_ViewBinding implements Unbinder {
  private BusinessCollectionActivity target;

  /**
   * Kept only so unbind can detach the click listeners. They are set in the constructor and
   * cleared in unbind.
   */
  private View confirmClickView;
  private View orderProvinceClickView;
  private View orderVinScanClickView;
  private View orderChangeClickView;
  private View orderVinVinScanClickView;

  /**
   * Searches the whole window decor view, so views anywhere in the activity's content can be
   * bound. Must run on the UI thread.
   */
  @UiThread
  public BusinessCollectionActivity_ViewBinding(BusinessCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing from source or the view has the wrong type,
   * and the quoted description goes into the error. A layout change that drops or retypes one of
   * these views therefore fails here, at binding time.
   */
  @UiThread
  public BusinessCollectionActivity_ViewBinding(final BusinessCollectionActivity target,
      View source) {
    this.target = target;

    View view;
    // confirm is both stored as a field and wired to onViewClicked, so it needs findRequiredView
    // plus castView rather than a single typed lookup.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", Button.class);
    confirmClickView = view;
    // The debouncing listener drops clicks that arrive before the main thread re-enables it after
    // the first one, so a fast double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.detailLayout = Utils.findRequiredViewAsType(source, R.id.detail_layout, "field 'detailLayout'", LinearLayout.class);
    target.bcRemarkEt = Utils.findRequiredViewAsType(source, R.id.bc_remark_et, "field 'bcRemarkEt'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.photo_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.bcRg = Utils.findRequiredViewAsType(source, R.id.bc_rg, "field 'bcRg'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.order_province, "field 'orderProvince' and method 'orderProvince'");
    target.orderProvince = Utils.castView(view, R.id.order_province, "field 'orderProvince'", TextView.class);
    orderProvinceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderProvince();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_vin_scan, "field 'orderVinScan' and method 'orderVinScan'");
    target.orderVinScan = Utils.castView(view, R.id.order_vin_scan, "field 'orderVinScan'", ImageView.class);
    orderVinScanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderVinScan();
      }
    });
    target.orderLeftLayout = Utils.findRequiredViewAsType(source, R.id.order_left_layout, "field 'orderLeftLayout'", LinearLayout.class);
    // The divider is bound as a plain View, so no type cast is checked.
    target.orderProvinceDivider = Utils.findRequiredView(source, R.id.order_province_divider, "field 'orderProvinceDivider'");
    view = Utils.findRequiredView(source, R.id.order_change, "field 'orderChange' and method 'orderChange'");
    target.orderChange = Utils.castView(view, R.id.order_change, "field 'orderChange'", ImageView.class);
    orderChangeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderChange();
      }
    });
    target.orderCode = Utils.findRequiredViewAsType(source, R.id.order_code, "field 'orderCode'", EditText.class);
    target.layoutPlate = Utils.findRequiredViewAsType(source, R.id.layout_plate, "field 'layoutPlate'", RelativeLayout.class);
    target.orderVinProvince = Utils.findRequiredViewAsType(source, R.id.order_vin_province, "field 'orderVinProvince'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_vin_vin_scan, "field 'orderVinVinScan' and method 'orderVinVinScan'");
    target.orderVinVinScan = Utils.castView(view, R.id.order_vin_vin_scan, "field 'orderVinVinScan'", ImageView.class);
    orderVinVinScanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderVinVinScan();
      }
    });
    target.orderVinLeftLayout = Utils.findRequiredViewAsType(source, R.id.order_vin_left_layout, "field 'orderVinLeftLayout'", LinearLayout.class);
    target.orderVinProvinceDivider = Utils.findRequiredView(source, R.id.order_vin_province_divider, "field 'orderVinProvinceDivider'");
    // orderVinChange is bound without a click listener, unlike orderChange, so this binding routes
    // no taps from it to a handler.
    target.orderVinChange = Utils.findRequiredViewAsType(source, R.id.order_vin_change, "field 'orderVinChange'", ImageView.class);
    target.orderVinCode = Utils.findRequiredViewAsType(source, R.id.order_vin_code, "field 'orderVinCode'", EditText.class);
    target.layoutVin = Utils.findRequiredViewAsType(source, R.id.layout_vin, "field 'layoutVin'", RelativeLayout.class);
    target.bcIn = Utils.findRequiredViewAsType(source, R.id.bc_in, "field 'bcIn'", RadioButton.class);
    target.bcNotIn = Utils.findRequiredViewAsType(source, R.id.bc_not_in, "field 'bcNotIn'", RadioButton.class);
  }

  /**
   * Call once, after the views are no longer needed. A second call throws IllegalStateException
   * because target is already null. Subclasses that override it must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    BusinessCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first keeps the repeat-call check above valid even if a later step throws.
    this.target = null;

    // Nulling the fields lets the activity drop its view references.
    target.confirm = null;
    target.detailLayout = null;
    target.bcRemarkEt = null;
    target.recyclerView = null;
    target.bcRg = null;
    target.orderProvince = null;
    target.orderVinScan = null;
    target.orderLeftLayout = null;
    target.orderProvinceDivider = null;
    target.orderChange = null;
    target.orderCode = null;
    target.layoutPlate = null;
    target.orderVinProvince = null;
    target.orderVinVinScan = null;
    target.orderVinLeftLayout = null;
    target.orderVinProvinceDivider = null;
    target.orderVinChange = null;
    target.orderVinCode = null;
    target.layoutVin = null;
    target.bcIn = null;
    target.bcNotIn = null;

    // Listeners are removed through the stored views, not through the target fields nulled just
    // above.
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
    orderProvinceClickView.setOnClickListener(null);
    orderProvinceClickView = null;
    orderVinScanClickView.setOnClickListener(null);
    orderVinScanClickView = null;
    orderChangeClickView.setOnClickListener(null);
    orderChangeClickView = null;
    orderVinVinScanClickView.setOnClickListener(null);
    orderVinVinScanClickView = null;
  }
}
