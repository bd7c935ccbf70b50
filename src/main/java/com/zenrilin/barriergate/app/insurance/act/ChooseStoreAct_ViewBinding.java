/*
 * Binds ChooseStoreAct's search field, list and empty layout to views found under a source view,
 * by default the activity window's decor view, and nulls them again in unbind. Each lookup is
 * required, so a missing id fails during binding.
 */
package com.zenrilin.barriergate.app.insurance.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrilin.barriergate.app.R;

public class ChooseStoreAct_ViewBinding implements Unbinder {
  private ChooseStoreAct target;

  @UiThread
  public ChooseStoreAct_ViewBinding(ChooseStoreAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseStoreAct_ViewBinding(ChooseStoreAct target, View source) {
    this.target = target;

    target.searchET = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchET'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseStoreAct target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchET = null;
    target.recyclerView = null;
    target.emptyLayout = null;
  }
}
