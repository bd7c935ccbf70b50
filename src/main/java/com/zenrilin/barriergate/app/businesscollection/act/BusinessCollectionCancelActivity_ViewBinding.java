/*
 * Connects a BusinessCollectionCancelActivity to its layout. The constructor looks up four
 * required views by id, stores them in the activity's fields, and sends debounced clicks on the
 * cancel_commit view to the activity's commit(). unbind() undoes this once: it nulls the fields
 * and removes the click listener, and a second call throws IllegalStateException. The one-argument
 * constructor searches the window's decor view, so the activity's content must already be set when
 * it runs.
 */
package com.zenrilin.barriergate.app.businesscollection.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrilin.barriergate.app.R;

public class BusinessCollectionCancelActivity_ViewBinding implements Unbinder {
  private BusinessCollectionCancelActivity target;

  /**
   * Kept so unbind() can detach the listener placed on the cancel_commit view.
   */
  private View view2131296468;

  @UiThread
  public BusinessCollectionCancelActivity_ViewBinding(BusinessCollectionCancelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessCollectionCancelActivity_ViewBinding(final BusinessCollectionCancelActivity target,
      View source) {
    this.target = target;

    View view;
    target.cancelRG = Utils.findRequiredViewAsType(source, R.id.cancel_radiogroup, "field 'cancelRG'", RadioGroup.class);
    target.bcRemarkCountTv = Utils.findRequiredViewAsType(source, R.id.bc_remark_count_tv, "field 'bcRemarkCountTv'", TextView.class);
    target.layoutCancle = Utils.findRequiredViewAsType(source, R.id.layout_cancle, "field 'layoutCancle'", RelativeLayout.class);
    target.cancleEt = Utils.findRequiredViewAsType(source, R.id.cancle_et, "field 'cancleEt'", EditText.class);
    // The commit view is only a click target, not a field, so it is found without a type cast.
    view = Utils.findRequiredView(source, R.id.cancel_commit, "method 'commit'");
    view2131296468 = view;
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
    BusinessCollectionCancelActivity target = this.target;
    // A null target marks a binding that has already been cleared, so unbind() works only once per
    // instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelRG = null;
    target.bcRemarkCountTv = null;
    target.layoutCancle = null;
    target.cancleEt = null;

    view2131296468.setOnClickListener(null);
    view2131296468 = null;
  }
}
