/*
 * Looks up each view CameraAct uses under its layout ids, assigns it to the activity field, and
 * attaches debounced click listeners that call cameraOk, back and changeFlash. The three clickable
 * views are kept in fields so that unbind can detach their listeners and clear every reference the
 * constructor set.
 */
package com.zenrilin.barriergate.app.washcheck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrilin.barriergate.app.R;

/**
 * Binds CameraAct's root, preview, capture and flash views and wires the capture, flash and back clicks;
 * unbind() undoes exactly what the constructor set.
 */
public class CameraAct_ViewBinding implements Unbinder {
  private CameraAct target;

  /**
   * Each of these fields holds a view with a click listener attached, kept only so unbind can
   * remove that listener.
   */
  private View view2131296464;

  private View view2131296462;

  private View view2131296463;

  @UiThread
  public CameraAct_ViewBinding(CameraAct target) {
    // Uses the window's decor view as the lookup root, so the ids are searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraAct_ViewBinding(final CameraAct target, View source) {
    this.target = target;

    View view;
    target.cameraRoot = Utils.findRequiredViewAsType(source, R.id.camera_root, "field 'cameraRoot'", RelativeLayout.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.camera_sv, "field 'surfaceView'", SurfaceView.class);
    // One lookup serves both the cameraOk field and its click handler; the description string is
    // what the error message shows if the view is absent.
    view = Utils.findRequiredView(source, R.id.camera_ok, "field 'cameraOk' and method 'cameraOk'");
    target.cameraOk = Utils.castView(view, R.id.camera_ok, "field 'cameraOk'", RelativeLayout.class);
    view2131296464 = view;
    // The debounced listener ignores extra clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cameraOk();
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_back_bt, "method 'back'");
    view2131296462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_flash_tv, "field 'cameraFlashTv' and method 'changeFlash'");
    target.cameraFlashTv = Utils.castView(view, R.id.camera_flash_tv, "field 'cameraFlashTv'", ImageView.class);
    view2131296463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeFlash();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraAct target = this.target;
    // A second unbind call throws because target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a failure partway through still marks the
    // bindings as released.
    this.target = null;

    target.cameraRoot = null;
    target.surfaceView = null;
    target.cameraOk = null;
    target.cameraFlashTv = null;

    view2131296464.setOnClickListener(null);
    view2131296464 = null;
    view2131296462.setOnClickListener(null);
    view2131296462 = null;
    view2131296463.setOnClickListener(null);
    view2131296463 = null;
  }
}
