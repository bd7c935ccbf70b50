/*
 * Binds SearchAct's phone field and result list by id, and sends debounced clicks on the search
 * view to SearchAct.search. unbind clears the fields and removes that click listener, and may run
 * only once.
 */
package com.zenrilin.barriergate.app.workorder.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrilin.barriergate.app.R;

public class SearchAct_ViewBinding implements Unbinder {
  private SearchAct target;

  /**
   * Kept here because SearchAct has no field for the search view, yet unbind must reach it to
   * remove the listener.
   */
  private View searchClickView;

  @UiThread
  public SearchAct_ViewBinding(SearchAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchAct_ViewBinding(final SearchAct target, View source) {
    this.target = target;

    View view;
    target.phoneET = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneET'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
    // Only the method is named in the failure message, since this view is not stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.search, "method 'search'");
    searchClickView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneET = null;
    target.recyclerView = null;

    searchClickView.setOnClickListener(null);
    searchClickView = null;
  }
}
