/*
 * Connects ConfirmEntranceCarDetailActivity's annotated fields to views found by id, and routes
 * clicks on the confirm button to openNote through a debouncing listener. The constructor fills
 * the fields. unbind clears them along with the button's listener, and it may run only once per
 * binding.
 */
package com.zenrilin.barriergate.app.confirmentrance.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrilin.barriergate.app.R;

public class ConfirmEntranceCarDetailActivity_ViewBinding implements Unbinder {
  private ConfirmEntranceCarDetailActivity target;

  private View carOpennoteView;

  @UiThread
  public ConfirmEntranceCarDetailActivity_ViewBinding(ConfirmEntranceCarDetailActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmEntranceCarDetailActivity_ViewBinding(final ConfirmEntranceCarDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has a different type, and the
    // error names the field through the description string.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.car_recycleview, "field 'recyclerView'", RecyclerView.class);
    target.carPlate = Utils.findRequiredViewAsType(source, R.id.car_plate, "field 'carPlate'", TextView.class);
    target.carStore = Utils.findRequiredViewAsType(source, R.id.car_store, "field 'carStore'", TextView.class);
    target.carTime = Utils.findRequiredViewAsType(source, R.id.car_time, "field 'carTime'", TextView.class);
    target.carType = Utils.findRequiredViewAsType(source, R.id.car_type, "field 'carType'", TextView.class);
    target.carImg = Utils.findRequiredViewAsType(source, R.id.car_img, "field 'carImg'", ImageView.class);
    // The button is also kept in carOpennoteView so unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.car_opennote, "field 'carOpennote' and method 'openNote'");
    target.carOpennote = Utils.castView(view, R.id.car_opennote, "field 'carOpennote'", Button.class);
    carOpennoteView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables on the next
    // main-thread pass, so a quick double tap calls openNote once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openNote();
      }
    });
    target.carState = Utils.findRequiredViewAsType(source, R.id.car_state, "field 'carState'", TextView.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.carDetailTopLayout = Utils.findRequiredViewAsType(source, R.id.car_detail_top_layout, "field 'carDetailTopLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmEntranceCarDetailActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.carPlate = null;
    target.carStore = null;
    target.carTime = null;
    target.carType = null;
    target.carImg = null;
    target.carOpennote = null;
    target.carState = null;
    target.linear = null;
    target.carDetailTopLayout = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    carOpennoteView.setOnClickListener(null);
    carOpennoteView = null;
  }
}
