/*
 * Connects DepositCancelActivity's reason group and text field to the layout and sends clicks on
 * the cancel button to commit(). unbind clears these references and the click listener and may be
 * called only once.
 */
package com.zenrilin.barriergate.app.deposit.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrilin.barriergate.app.R;

public class DepositCancelActivity_ViewBinding implements Unbinder {
  private DepositCancelActivity target;

  private View cancelCommitView;

  @UiThread
  public DepositCancelActivity_ViewBinding(DepositCancelActivity target) {
    // Views are looked up under the window's decor view when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepositCancelActivity_ViewBinding(final DepositCancelActivity target, View source) {
    this.target = target;

    target.cancelET = Utils.findRequiredViewAsType(source, R.id.cancel_et, "field 'cancelET'", EditText.class);
    target.cancelRG = Utils.findRequiredViewAsType(source, R.id.cancel_radiogroup, "field 'cancelRG'", RadioGroup.class);
    View view;
    // A missing cancel_commit view makes this lookup throw at bind time rather than leaving the
    // click unhandled.
    view = Utils.findRequiredView(source, R.id.cancel_commit, "method 'commit'");
    cancelCommitView = view;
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
    DepositCancelActivity target = this.target;
    // Calling unbind twice throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelET = null;
    target.cancelRG = null;

    // Clearing the listener drops the reference that the anonymous click handler holds to the
    // activity.
    cancelCommitView.setOnClickListener(null);
    cancelCommitView = null;
  }
}
