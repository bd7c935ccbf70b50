/*
 * Wires MainFragmentNew's views from its layout and attaches click handlers to the header picture
 * and the top text, which call main_header_pic and onViewClicked. unbind reverses this by nulling
 * each bound field and removing both listeners, and it may run only once.
 */
package com.zenrilin.barriergate.app.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrilin.barriergate.app.R;

public class MainFragmentNew_ViewBinding implements Unbinder {
  private MainFragmentNew target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners.
   */
  private View view2131296798;

  private View view2131297107;

  @UiThread
  public MainFragmentNew_ViewBinding(final MainFragmentNew target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has the wrong type, so layout changes must keep
    // these ids and view classes.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.maintab_list, "field 'recyclerView'", RecyclerView.class);
    target.mainTab1Img = Utils.findRequiredViewAsType(source, R.id.main_tab_1_img, "field 'mainTab1Img'", ImageView.class);
    target.mainTab1Btn = Utils.findRequiredViewAsType(source, R.id.main_tab_1_btn, "field 'mainTab1Btn'", TextView.class);
    target.mainTab1Layout = Utils.findRequiredViewAsType(source, R.id.main_tab_1_layout, "field 'mainTab1Layout'", RelativeLayout.class);
    target.mainTab21Img = Utils.findRequiredViewAsType(source, R.id.main_tab_2_1_img, "field 'mainTab21Img'", ImageView.class);
    target.mainTab21Btn = Utils.findRequiredViewAsType(source, R.id.main_tab_2_1_btn, "field 'mainTab21Btn'", TextView.class);
    target.mainTab22Img = Utils.findRequiredViewAsType(source, R.id.main_tab_2_2_img, "field 'mainTab22Img'", ImageView.class);
    target.mainTab22Btn = Utils.findRequiredViewAsType(source, R.id.main_tab_2_2_btn, "field 'mainTab22Btn'", TextView.class);
    target.mainTab2Layout = Utils.findRequiredViewAsType(source, R.id.main_tab_2_layout, "field 'mainTab2Layout'", RelativeLayout.class);
    target.mainTab3Layout = Utils.findRequiredViewAsType(source, R.id.main_tab_3_layout, "field 'mainTab3Layout'", LinearLayout.class);
    // Looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.main_header_pic, "field 'headerImage' and method 'main_header_pic'");
    target.headerImage = Utils.castView(view, R.id.main_header_pic, "field 'headerImage'", ImageView.class);
    view2131296798 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, which keeps near-simultaneous taps from firing the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.main_header_pic();
      }
    });
    view = Utils.findRequiredView(source, R.id.top, "field 'top' and method 'onViewClicked'");
    target.top = Utils.castView(view, R.id.top, "field 'top'", TextView.class);
    view2131297107 = view;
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
    MainFragmentNew target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mainTab1Img = null;
    target.mainTab1Btn = null;
    target.mainTab1Layout = null;
    target.mainTab21Img = null;
    target.mainTab21Btn = null;
    target.mainTab22Img = null;
    target.mainTab22Btn = null;
    target.mainTab2Layout = null;
    target.mainTab3Layout = null;
    target.headerImage = null;
    target.top = null;

    // Removing the listeners stops these views from calling into the fragment after unbind.
    view2131296798.setOnClickListener(null);
    view2131296798 = null;
    view2131297107.setOnClickListener(null);
    view2131297107 = null;
  }
}
