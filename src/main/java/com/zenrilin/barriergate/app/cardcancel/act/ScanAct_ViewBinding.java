/*
 * Wires ScanAct's views to its handlers. It finds the flash TextView and the back icon under a
 * root view and stores the flash view in the activity's scanFlashTv field. Clicks on the flash
 * view go to changeFlash, and clicks on the back icon go to mScanBtnClose. Both views are also
 * kept in this object's fields so unbind can detach their listeners later.
 */
package com.zenrilin.barriergate.app.cardcancel.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrilin.barriergate.app.R;

public class ScanAct_ViewBinding implements Unbinder {
  private ScanAct target;

  private View view2131297022;

  private View view2131296882;

  @UiThread
  public ScanAct_ViewBinding(ScanAct target) {
    // With no root passed in, the search covers the whole window's decor view, so the activity's
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanAct_ViewBinding(final ScanAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once with the given description if the id is absent, so a layout
    // without scan_flash_tv breaks binding rather than a later click.
    target.scanFlashTv = Utils.castView(view = Utils.findRequiredView(source, R.id.scan_flash_tv, "field 'scanFlashTv' and method 'changeFlash'"), R.id.scan_flash_tv, "field 'scanFlashTv'", TextView.class);
    view2131297022 = view;
    // DebouncingOnClickListener drops taps that arrive before the previous one is released, so a
    // quick double tap calls changeFlash only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeFlash();
      }
    });
    view = Utils.findRequiredView(source, R.id.mts_back_iv, "method 'mScanBtnClose'");
    view2131296882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mScanBtnClose(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ScanAct target = this.target;
    // target is nulled before the views are released, so a second unbind call throws here instead
    // of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scanFlashTv = null;

    // Removing the listeners drops their references to the activity, so a view that outlives the
    // binding no longer reaches it.
    view2131297022.setOnClickListener(null);
    view2131297022 = null;
    view2131296882.setOnClickListener(null);
    view2131296882 = null;
  }
}
