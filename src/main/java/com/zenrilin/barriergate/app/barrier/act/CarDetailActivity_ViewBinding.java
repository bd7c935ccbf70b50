/*
 * Binds CarDetailActivity's seven views by id and wires the open-note button to target.openNote().
 * The button view is kept so unbind can remove its click listener after nulling the bound fields.
 */
package com.zenrilin.barriergate.app.barrier.act;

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

public class CarDetailActivity_ViewBinding implements Unbinder {
  private CarDetailActivity target;

  /**
   * Kept only so unbind can detach the listener set below.
   */
  private View carOpennoteView;

  @UiThread
  public CarDetailActivity_ViewBinding(CarDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarDetailActivity_ViewBinding(final CarDetailActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.car_recycleview, "field 'recyclerView'", RecyclerView.class);
    target.carPlate = Utils.findRequiredViewAsType(source, R.id.car_plate, "field 'carPlate'", TextView.class);
    target.carStore = Utils.findRequiredViewAsType(source, R.id.car_store, "field 'carStore'", TextView.class);
    target.carTime = Utils.findRequiredViewAsType(source, R.id.car_time, "field 'carTime'", TextView.class);
    target.carType = Utils.findRequiredViewAsType(source, R.id.car_type, "field 'carType'", TextView.class);
    target.carImg = Utils.findRequiredViewAsType(source, R.id.car_img, "field 'carImg'", ImageView.class);
    target.carState = Utils.findRequiredViewAsType(source, R.id.car_state, "field 'carState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.car_opennote, "method 'openNote'");
    carOpennoteView = view;
    // DebouncingOnClickListener drops a second click that follows the first too closely, so
    // openNote is not started twice by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openNote();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarDetailActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.carPlate = null;
    target.carStore = null;
    target.carTime = null;
    target.carType = null;
    target.carImg = null;
    target.carState = null;

    // Removing the listener drops its reference to the activity that the anonymous class holds.
    carOpennoteView.setOnClickListener(null);
    carOpennoteView = null;
  }
}
