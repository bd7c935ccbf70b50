/*
 * Wires a BusinessCollectionDetailActivity to its views. It fills seven view fields from required
 * lookups in the source view and makes the three photo views call showPhoto1, showPhoto2 and
 * showPhoto3 through debounced click listeners. unbind() clears those fields, detaches the three
 * listeners and nulls the target, so a second call throws IllegalStateException.
 */
package com.zenrilin.barriergate.app.businesscollection.act;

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

public class BusinessCollectionDetailActivity_ViewBinding implements Unbinder {
  private BusinessCollectionDetailActivity target;

  /**
   * Each of these three fields keeps one photo view so unbind() can remove its click listener.
   */
  private View view2131296540;

  private View view2131296541;

  private View view2131296542;

  @UiThread
  public BusinessCollectionDetailActivity_ViewBinding(BusinessCollectionDetailActivity target) {
    // The decor view is the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessCollectionDetailActivity_ViewBinding(final BusinessCollectionDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.detail_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.photoLayout = Utils.findRequiredViewAsType(source, R.id.photo_layout, "field 'photoLayout'", LinearLayout.class);
    // Each photo view is both a field and a click target, so it is found once with
    // findRequiredView and then cast to ImageView.
    view = Utils.findRequiredView(source, R.id.detail_photo_1, "field 'detailPhoto1' and method 'showPhoto1'");
    target.detailPhoto1 = Utils.castView(view, R.id.detail_photo_1, "field 'detailPhoto1'", ImageView.class);
    view2131296540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPhoto1();
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_photo_2, "field 'detailPhoto2' and method 'showPhoto2'");
    target.detailPhoto2 = Utils.castView(view, R.id.detail_photo_2, "field 'detailPhoto2'", ImageView.class);
    view2131296541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPhoto2();
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_photo_3, "field 'detailPhoto3' and method 'showPhoto3'");
    target.detailPhoto3 = Utils.castView(view, R.id.detail_photo_3, "field 'detailPhoto3'", ImageView.class);
    view2131296542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPhoto3();
      }
    });
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    target.describeLayout = Utils.findRequiredViewAsType(source, R.id.describe_layout, "field 'describeLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessCollectionDetailActivity target = this.target;
    // A null target means the bindings were already cleared, so unbind() works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.photoLayout = null;
    target.detailPhoto1 = null;
    target.detailPhoto2 = null;
    target.detailPhoto3 = null;
    target.tvDescribe = null;
    target.describeLayout = null;

    view2131296540.setOnClickListener(null);
    view2131296540 = null;
    view2131296541.setOnClickListener(null);
    view2131296541 = null;
    view2131296542.setOnClickListener(null);
    view2131296542 = null;
  }
}
