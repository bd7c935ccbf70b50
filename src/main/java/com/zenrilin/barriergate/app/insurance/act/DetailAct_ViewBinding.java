/*
 * Connects DetailAct's list, remark text and modify button fields to the views with matching ids,
 * and routes clicks on that button to DetailAct.modify. unbind reverses all of this and may be
 * called only once.
 */
package com.zenrilin.barriergate.app.insurance.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrilin.barriergate.app.R;

public class DetailAct_ViewBinding implements Unbinder {
  private DetailAct target;

  private View modifyView;

  @UiThread
  public DetailAct_ViewBinding(DetailAct target) {
    // Uses the activity's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailAct_ViewBinding(final DetailAct target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.detail_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.otherTV = Utils.findRequiredViewAsType(source, R.id.other, "field 'otherTV'", TextView.class);
    // The modify view is looked up once and serves as both the button field and the click source.
    // It is kept in modifyView so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.modify, "field 'modifyBtn' and method 'modify'");
    target.modifyBtn = Utils.castView(view, R.id.modify, "field 'modifyBtn'", Button.class);
    modifyView = view;
    // DebouncingOnClickListener ignores further clicks that arrive in the same burst, so a quick
    // double tap calls modify once.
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
    // A second call throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.otherTV = null;
    target.modifyBtn = null;

    modifyView.setOnClickListener(null);
    modifyView = null;
  }
}
