/*
 * Connects LiftSuccessActivity's two text buttons to its fields and sends both clicks to
 * onViewClicked, which tells them apart by view id. The class keeps its own references to the
 * clicked views so that unbind can detach their listeners. unbind may run only once; a second call
 * throws IllegalStateException.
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

public class LiftSuccessActivity_ViewBinding implements Unbinder {
  private LiftSuccessActivity target;

  /**
   * Held only so that unbind can remove the listener set in the constructor.
   */
  private View checkExitNoteView;
  private View returnView;

  @UiThread
  public LiftSuccessActivity_ViewBinding(LiftSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiftSuccessActivity_ViewBinding(final LiftSuccessActivity target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.tv_check_exit_note, "field 'tvCheckExitNote' and method 'onViewClicked'");
    target.tvCheckExitNote = Utils.castView(view, R.id.tv_check_exit_note, "field 'tvCheckExitNote'", TextView.class);
    checkExitNoteView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // does not run onViewClicked twice.
    checkExitNoteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_return, "field 'tvReturn' and method 'onViewClicked'");
    target.tvReturn = Utils.castView(view, R.id.tv_return, "field 'tvReturn'", TextView.class);
    returnView = view;
    returnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }
  @Override
  @CallSuper
  public void unbind() {
    LiftSuccessActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvCheckExitNote =null;
    target.tvReturn=null;

    // The views stay referenced here until their listeners are removed, even though the activity's
    // fields were already nulled above.
    checkExitNoteView.setOnClickListener(null);
    checkExitNoteView = null;
    returnView.setOnClickListener(null);
    returnView = null;

  }
}
