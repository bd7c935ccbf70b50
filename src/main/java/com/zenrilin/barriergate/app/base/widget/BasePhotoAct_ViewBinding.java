/*
 * Binds BasePhotoAct's views. It assigns the photo_rollPage view to mRollPagerView and wires the
 * header's left button to exit() through a debouncing click listener. unbind reverses both and may
 * run only once; a second call throws IllegalStateException.
 */
package com.zenrilin.barriergate.app.base.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;
import com.zenrilin.barriergate.app.R;

public class BasePhotoAct_ViewBinding implements Unbinder {
  private BasePhotoAct target;

  private View exitView;

  @UiThread
  public BasePhotoAct_ViewBinding(BasePhotoAct act) {
    // Uses the window's decor view as the search root, so views anywhere in the activity are
    // found.
    this(act, act.getWindow().getDecorView());
  }

  @UiThread
  public BasePhotoAct_ViewBinding(final BasePhotoAct target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or of another type, naming the field in the message.
    target.mRollPagerView = Utils.findRequiredViewAsType(source, R.id.photo_rollPage, "field 'mRollPagerView'", RollPagerView.class);
    view = Utils.findRequiredView(source, R.id.base_header_lbtn_img, "method 'exit'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.exit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BasePhotoAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRollPagerView = null;

    exitView.setOnClickListener(null);
    exitView = null;
  }
}
