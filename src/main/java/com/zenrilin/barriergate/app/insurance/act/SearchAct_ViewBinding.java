/*
 * Connects SearchAct's annotated fields to views in its layout and sends clicks on the SMS and
 * search buttons to sms() and search(). Each lookup is required, so a view missing from the layout
 * fails binding at once instead of leaving a null field. The two clickable views are kept so
 * unbind can take their listeners off later. Both click handlers use debouncing listeners, which
 * ignore a second click arriving before the first has been handled.
 */
package com.zenrilin.barriergate.app.insurance.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrilin.barriergate.app.R;

public class SearchAct_ViewBinding implements Unbinder {
  private SearchAct target;

  private View view2131297060;
  private View view2131297030;

  @UiThread
  public SearchAct_ViewBinding(SearchAct target) {
    // With only the activity given, its window's decor view serves as the root searched for every
    // id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchAct_ViewBinding(final SearchAct target, View source) {
    this.target = target;

    View view;
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'nameTV'", TextView.class);
    target.phoneET = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneET'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
    target.noneLayout = Utils.findRequiredViewAsType(source, R.id.none_layout, "field 'noneLayout'", LinearLayout.class);
    target.noneTV = Utils.findRequiredViewAsType(source, R.id.none_tv, "field 'noneTV'", TextView.class);
    target.noneTV2 = Utils.findRequiredViewAsType(source, R.id.none_tv2, "field 'noneTV2'", TextView.class);
    // This view is both a field and a click target, so it is looked up once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.sms_tv, "field 'smsBtn' and method 'sms'");
    target.smsBtn = Utils.castView(view, R.id.sms_tv, "field 'smsBtn'", TextView.class);
    view2131297060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sms();
      }
    });
    target.stateIV = Utils.findRequiredViewAsType(source, R.id.state, "field 'stateIV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.search, "method 'search'");
    view2131297030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAct target = this.target;
    // A second unbind throws instead of silently doing nothing, because the target has already
    // been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTV = null;
    target.phoneET = null;
    target.recyclerView = null;
    target.noneLayout = null;
    target.noneTV = null;
    target.noneTV2 = null;
    target.smsBtn = null;
    target.stateIV = null;

    // Removing the listeners stops the views from keeping the activity reachable through the click
    // callbacks.
    view2131297060.setOnClickListener(null);
    view2131297060 = null;
    view2131297030.setOnClickListener(null);
    view2131297030 = null;
  }
}
