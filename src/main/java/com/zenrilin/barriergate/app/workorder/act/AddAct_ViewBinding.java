/*
 * Binds AddAct's annotated views from a root view and wires the commit button to AddAct.commit
 * through a debouncing click listener; unbind clears both and may run only once.
 */
package com.zenrilin.barriergate.app.workorder.act;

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

public class AddAct_ViewBinding implements Unbinder {
  private AddAct target;

  private View view2131296503;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set.
   */
  @UiThread
  public AddAct_ViewBinding(AddAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAct_ViewBinding(final AddAct target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.customerPhotoTV = Utils.findRequiredViewAsType(source, R.id.customer_photo, "field 'customerPhotoTV'", ImageView.class);
    target.customerNameTV = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customerNameTV'", TextView.class);
    target.customerPhoneTV = Utils.findRequiredViewAsType(source, R.id.customer_phone, "field 'customerPhoneTV'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.photo_recyclerview, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.commit, "method 'commit'");
    // Kept so unbind can remove the click listener.
    view2131296503 = view;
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
    AddAct target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customerPhotoTV = null;
    target.customerNameTV = null;
    target.customerPhoneTV = null;
    target.recyclerView = null;

    view2131296503.setOnClickListener(null);
    view2131296503 = null;
  }
}
