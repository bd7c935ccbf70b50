/*
 * Binds views from a root view into the activity's fields and wires click handlers on three photo
 * image views, then undoes both in unbind. The constructor finds each required view by resource id
 * through Butterknife's Utils helpers and casts it to the field's type. It keeps the three
 * clickable views in fields so their listeners can be cleared later. unbind may run once; a second
 * call throws.
 */
package com.zenrilin.barriergate.app.deposit.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrilin.barriergate.app.R;

public class DepositDetailActivity_ViewBinding implements Unbinder {
  private DepositDetailActivity target;

  /**
   * Holds the first photo view so unbind can clear its listener; the next two fields do the same
   * for photos two and three.
   */
  private View view2131296540;

  private View view2131296541;

  private View view2131296542;

  @UiThread
  public DepositDetailActivity_ViewBinding(DepositDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepositDetailActivity_ViewBinding(final DepositDetailActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the id is absent or the view has the wrong type; the quoted string names the field
    // in that error.
    target.customerPhotoTV = Utils.findRequiredViewAsType(source, R.id.customer_photo, "field 'customerPhotoTV'", ImageView.class);
    target.customerNameTV = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customerNameTV'", TextView.class);
    target.customerPhoneTV = Utils.findRequiredViewAsType(source, R.id.customer_phone, "field 'customerPhoneTV'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.detail_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.photoLayout = Utils.findRequiredViewAsType(source, R.id.photo_layout, "field 'photoLayout'", LinearLayout.class);
    // Finds the view untyped first, so the same reference can be cast, stored and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.detail_photo_1, "field 'detailPhoto1' and method 'showPhoto1'");
    target.detailPhoto1 = Utils.castView(view, R.id.detail_photo_1, "field 'detailPhoto1'", ImageView.class);
    view2131296540 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPhoto1();
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_photo_2, "field 'detailPhoto2' and method 'showPhoto2'");
    target.detailPhoto2 = Utils.castView(view, R.id.detail_photo_2, "field 'detailPhoto2'", ImageView.class);
    view2131296541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPhoto2();
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_photo_3, "field 'detailPhoto3' and method 'showPhoto3'");
    target.detailPhoto3 = Utils.castView(view, R.id.detail_photo_3, "field 'detailPhoto3'", ImageView.class);
    view2131296542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPhoto3();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositDetailActivity target = this.target;
    // A null target marks bindings as already cleared, so a repeat call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customerPhotoTV = null;
    target.customerNameTV = null;
    target.customerPhoneTV = null;
    target.recyclerView = null;
    target.photoLayout = null;
    target.detailPhoto1 = null;
    target.detailPhoto2 = null;
    target.detailPhoto3 = null;

    // Each anonymous listener holds target, so removing them stops the views keeping the activity
    // reachable.
    view2131296540.setOnClickListener(null);
    view2131296540 = null;
    view2131296541.setOnClickListener(null);
    view2131296541 = null;
    view2131296542.setOnClickListener(null);
    view2131296542 = null;
  }
}
