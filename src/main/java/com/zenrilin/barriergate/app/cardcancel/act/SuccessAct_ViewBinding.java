/*
 * Connects SuccessAct's record and scan buttons to its record and scan methods and passes the
 * tapped view along. A missing button id makes binding fail at once, with the method name in the
 * message. Both views are kept so unbind can clear their click listeners.
 */
package com.zenrilin.barriergate.app.cardcancel.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrilin.barriergate.app.R;

public class SuccessAct_ViewBinding implements Unbinder {
  private SuccessAct target;

  private View view2131296455;

  private View view2131296456;

  @UiThread
  public SuccessAct_ViewBinding(SuccessAct target) {
    // With no root given, the search covers the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuccessAct_ViewBinding(final SuccessAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_record, "method 'record'");
    view2131296455 = view;
    // The debouncing listener ignores a second tap that lands before the first is released, so
    // record does not open the list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.record(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scan, "method 'scan'");
    view2131296456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    SuccessAct target = this.target;
    // target is cleared first, so calling unbind a second time throws instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener drops its reference to the activity, so the buttons no longer reach
    // it once unbound.
    view2131296455.setOnClickListener(null);
    view2131296455 = null;
    view2131296456.setOnClickListener(null);
    view2131296456 = null;
  }
}
