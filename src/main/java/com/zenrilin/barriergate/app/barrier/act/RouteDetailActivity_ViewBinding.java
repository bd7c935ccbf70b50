/*
 * Connects RouteDetailActivity's fields and click handlers to the views in its layout. Each view
 * is found by id under the source root and cast to its field's type, and four of them get a
 * debouncing click listener that forwards to the matching activity method. The clickable views are
 * also kept in this binding, so unbind can detach their listeners after it has nulled the
 * activity's fields, and a second unbind is rejected.
 */
package com.zenrilin.barriergate.app.barrier.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrilin.barriergate.app.R;

public class RouteDetailActivity_ViewBinding implements Unbinder {
  private RouteDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener after the activity's own field has been
   * cleared.
   */
  private View carCallView;

  private View buttonLeftView;

  private View buttonRightView;

  private View buttonBottomView;

  @UiThread
  public RouteDetailActivity_ViewBinding(RouteDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RouteDetailActivity_ViewBinding(final RouteDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found untyped, cast into the activity field, saved in
    // this binding, and then given its listener.
    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.car_recycleview, "field 'recyclerView'", RecyclerView.class);
    target.carPlate = Utils.findRequiredViewAsType(source, R.id.car_plate, "field 'carPlate'", TextView.class);
    target.carStore = Utils.findRequiredViewAsType(source, R.id.car_store, "field 'carStore'", TextView.class);
    target.carTime = Utils.findRequiredViewAsType(source, R.id.car_time, "field 'carTime'", TextView.class);
    target.carType = Utils.findRequiredViewAsType(source, R.id.car_type, "field 'carType'", TextView.class);
    target.carState = Utils.findRequiredViewAsType(source, R.id.car_state, "field 'carState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.car_call, "field 'carCall' and method 'car_call'");
    target.carCall = Utils.castView(view, R.id.car_call, "field 'carCall'", TextView.class);
    carCallView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // fast double tap calls car_call only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.car_call();
      }
    });
    target.carImg = Utils.findRequiredViewAsType(source, R.id.car_img, "field 'carImg'", ImageView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.item_image_right, "field 'imgRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.button_left, "field 'buttonLeft' and method 'item_left'");
    target.buttonLeft = Utils.castView(view, R.id.button_left, "field 'buttonLeft'", Button.class);
    buttonLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.item_left();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_right, "field 'buttonRight' and method 'item_right'");
    target.buttonRight = Utils.castView(view, R.id.button_right, "field 'buttonRight'", Button.class);
    buttonRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.item_right();
      }
    });
    // The item_button id is bound to the buttonBottom field, and its click goes to item_button.
    view = Utils.findRequiredView(source, R.id.item_button, "field 'buttonBottom' and method 'item_button'");
    target.buttonBottom = Utils.castView(view, R.id.item_button, "field 'buttonBottom'", Button.class);
    buttonBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.item_button();
      }
    });
    target.buttonLayout = Utils.findRequiredViewAsType(source, R.id.item_button_layout, "field 'buttonLayout'", LinearLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.button_bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RouteDetailActivity target = this.target;
    // The target is read and cleared first, so a second call throws instead of unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.carPlate = null;
    target.carStore = null;
    target.carTime = null;
    target.carType = null;
    target.carState = null;
    target.carCall = null;
    target.carImg = null;
    target.imgRight = null;
    target.buttonLeft = null;
    target.buttonRight = null;
    target.buttonBottom = null;
    target.buttonLayout = null;
    target.bottomLayout = null;

    // The saved views are used here because the activity's fields are already null, and removing
    // each listener stops later clicks from reaching the activity.
    carCallView.setOnClickListener(null);
    carCallView = null;
    buttonLeftView.setOnClickListener(null);
    buttonLeftView = null;
    buttonRightView.setOnClickListener(null);
    buttonRightView = null;
    buttonBottomView.setOnClickListener(null);
    buttonBottomView = null;
  }
}
