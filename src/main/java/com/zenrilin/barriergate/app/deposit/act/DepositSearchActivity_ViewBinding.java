/*
 * Binds DepositSearchActivity's annotated views and its search click, and undoes that binding. The
 * constructor must run after the layout exists, since each required lookup throws when its id is
 * absent; unbind may be called only once.
 */
package com.zenrilin.barriergate.app.deposit.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrilin.barriergate.app.R;

public class DepositSearchActivity_ViewBinding implements Unbinder {
  private DepositSearchActivity target;

  private View searchView;

  @UiThread
  public DepositSearchActivity_ViewBinding(DepositSearchActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepositSearchActivity_ViewBinding(final DepositSearchActivity target, View source) {
    this.target = target;

    View view;
    target.phoneET = Utils.findRequiredViewAsType(source, R.id.adddeposit_phone, "field 'phoneET'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.adddeposit_recycleview, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.adddeposit_search, "method 'search'");
    searchView = view;
    // The debouncing listener suppresses rapid repeat taps before forwarding to search().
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
    DepositSearchActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneET = null;
    target.recyclerView = null;

    // Detaching the listener releases its reference to the activity.
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
