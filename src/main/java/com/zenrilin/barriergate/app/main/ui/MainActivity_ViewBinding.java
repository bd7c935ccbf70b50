/*
 * Binds MainActivity's bottom bar and two resource colors, and unbind releases the view reference.
 * Binding from the activity alone searches from its window's decor view.
 */
package com.zenrilin.barriergate.app.main.ui;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.base.widget.BottomBarView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks main_bottom or that view is not a BottomBarView.
    target.mMainBottom = Utils.findRequiredViewAsType(source, R.id.main_bottom, "field 'mMainBottom'", BottomBarView.class);

    Context context = source.getContext();
    target.defaultColor = ContextCompat.getColor(context, R.color.color_555555);
    target.selectColor = ContextCompat.getColor(context, R.color.color_fe691f);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws. The int color fields need no clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainBottom = null;
  }
}
