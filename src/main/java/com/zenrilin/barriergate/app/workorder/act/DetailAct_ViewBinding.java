/*
 * Connects a DetailAct to its layout. The constructor looks up each required view under a root
 * view and stores it in the activity's fields. It also attaches debounced click listeners that
 * forward taps on the three photo views and the modify button to showPhoto1, showPhoto2,
 * showPhoto3 and modify. The clickable views are also kept in this object's own fields, so unbind
 * can detach their listeners after clearing the activity's fields. unbind may run once; a second
 * call throws.
 */
package com.zenrilin.barriergate.app.workorder.act;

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

public class DetailAct_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which uses null here as its already-cleared
   * marker.
   */
  private DetailAct target;

  private View detailPhoto1ClickView;

  private View detailPhoto2ClickView;

  private View detailPhoto3ClickView;

  private View modifyClickView;

  @UiThread
  public DetailAct_ViewBinding(DetailAct target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailAct_ViewBinding(final DetailAct target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.detail_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.photoLayout = Utils.findRequiredViewAsType(source, R.id.photo_layout, "field 'photoLayout'", LinearLayout.class);
    target.noPicTV = Utils.findRequiredViewAsType(source, R.id.pic_none, "field 'noPicTV'", TextView.class);
    target.picLine = Utils.findRequiredView(source, R.id.pic_line, "field 'picLine'");
    // Each lookup throws if the id is absent from the layout, naming the field and method in its
    // message. A layout missing any of these views therefore fails here rather than on first use.
    view = Utils.findRequiredView(source, R.id.detail_photo_1, "field 'detailPhoto1' and method 'showPhoto1'");
    target.detailPhoto1 = Utils.castView(view, R.id.detail_photo_1, "field 'detailPhoto1'", ImageView.class);
    detailPhoto1ClickView = view;
    // The debouncing listener drops further clicks until the main thread has run its next posted
    // task, so a fast double tap calls showPhoto1 once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPhoto1();
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_photo_2, "field 'detailPhoto2' and method 'showPhoto2'");
    target.detailPhoto2 = Utils.castView(view, R.id.detail_photo_2, "field 'detailPhoto2'", ImageView.class);
    detailPhoto2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPhoto2();
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_photo_3, "field 'detailPhoto3' and method 'showPhoto3'");
    target.detailPhoto3 = Utils.castView(view, R.id.detail_photo_3, "field 'detailPhoto3'", ImageView.class);
    detailPhoto3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPhoto3();
      }
    });
    view = Utils.findRequiredView(source, R.id.modify, "field 'modifyBtn' and method 'modify'");
    target.modifyBtn = Utils.castView(view, R.id.modify, "field 'modifyBtn'", Button.class);
    modifyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modify();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailAct target = this.target;
    // The listener detaching below dereferences the stored click views, which are already null
    // after a first unbind, so a repeated call must stop here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.photoLayout = null;
    target.noPicTV = null;
    target.picLine = null;
    target.detailPhoto1 = null;
    target.detailPhoto2 = null;
    target.detailPhoto3 = null;
    target.modifyBtn = null;

    detailPhoto1ClickView.setOnClickListener(null);
    detailPhoto1ClickView = null;
    detailPhoto2ClickView.setOnClickListener(null);
    detailPhoto2ClickView = null;
    detailPhoto3ClickView.setOnClickListener(null);
    detailPhoto3ClickView = null;
    modifyClickView.setOnClickListener(null);
    modifyClickView = null;
  }
}
