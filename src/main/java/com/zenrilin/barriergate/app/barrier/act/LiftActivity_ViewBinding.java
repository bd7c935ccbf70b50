/*
 * Binds LiftActivity's four TextView fields and its two button handlers to views found under a
 * root view, and undoes that in unbind. Each lookup is required, so ButterKnife throws if an id is
 * absent from the layout. The constructor therefore has to run on the UI thread after the layout
 * exists.
 */
package com.zenrilin.barriergate.app.barrier.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrilin.barriergate.app.R;

public class LiftActivity_ViewBinding implements Unbinder {
  private LiftActivity target;

  /**
   * Kept so that unbind can remove the click listener from the button wired to commit.
   */
  private View view2131296735;

  /**
   * Kept so that unbind can remove the click listener from the button wired to cancel.
   */
  private View view2131296733;

  @UiThread
  public LiftActivity_ViewBinding(LiftActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiftActivity_ViewBinding(final LiftActivity target, View source) {
    this.target = target;

    View view;
    target.liftWatchhouse = Utils.findRequiredViewAsType(source, R.id.lift_watchhouse, "field 'liftWatchhouse'", TextView.class);
    target.liftPlate = Utils.findRequiredViewAsType(source, R.id.lift_plate, "field 'liftPlate'", TextView.class);
    target.liftPlateTitle = Utils.findRequiredViewAsType(source, R.id.lift_plate_title, "field 'liftPlateTitle'", TextView.class);
    target.liftTime = Utils.findRequiredViewAsType(source, R.id.lift_time, "field 'liftTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lift_ok, "method 'commit'");
    view2131296735 = view;
    // The debouncing listener ignores a click that follows too closely on the one before it, which
    // guards commit against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    view = Utils.findRequiredView(source, R.id.lift_cancel, "method 'cancel'");
    view2131296733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiftActivity target = this.target;
    // A second unbind fails fast instead of quietly clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liftWatchhouse = null;
    target.liftPlate = null;
    target.liftPlateTitle = null;
    target.liftTime = null;

    // Listeners are removed before the references are dropped, so the buttons no longer call into
    // the activity.
    view2131296735.setOnClickListener(null);
    view2131296735 = null;
    view2131296733.setOnClickListener(null);
    view2131296733 = null;
  }
}
