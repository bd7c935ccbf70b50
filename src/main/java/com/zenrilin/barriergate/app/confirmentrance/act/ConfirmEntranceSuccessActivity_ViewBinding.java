/*
 * Binds the success activity's tv_return view to its field and sends clicks on it to onViewClicked
 * through ButterKnife's DebouncingOnClickListener, which drops rapid repeat clicks. unbind clears
 * the field, detaches the listener and throws if called again.
 */
package com.zenrilin.barriergate.app.confirmentrance.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrilin.barriergate.app.R;

public class ConfirmEntranceSuccessActivity_ViewBinding implements Unbinder {
  private ConfirmEntranceSuccessActivity target;

  /**
   * Kept so unbind can still reach the view to remove its listener after the target field is
   * nulled.
   */
  private View tvReturnView;

  @UiThread
  public ConfirmEntranceSuccessActivity_ViewBinding(ConfirmEntranceSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmEntranceSuccessActivity_ViewBinding(final ConfirmEntranceSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_return, "field 'tvReturn' and method 'onViewClicked'");
    target.tvReturn = Utils.castView(view, R.id.tv_return, "field 'tvReturn'", TextView.class);
    tvReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmEntranceSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReturn = null;

    // The listener captures the activity, so removing it stops the view holding a reference back
    // to it.
    tvReturnView.setOnClickListener(null);
    tvReturnView = null;
  }
}
