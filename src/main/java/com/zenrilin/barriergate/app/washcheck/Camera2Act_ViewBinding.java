package com.zenrilin.barriergate.app.washcheck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.washcheck.util.scan.AutoFitTextureView;

/**
 * Binds Camera2Act's root, preview and capture views and wires the capture and back clicks;
 * unbind() undoes exactly what the constructor set.
 */
public class Camera2Act_ViewBinding implements Unbinder {
  private Camera2Act target;

  private View view2131296464;

  private View view2131296462;

  @UiThread
  public Camera2Act_ViewBinding(Camera2Act target) {
    // With no explicit root, views are looked up under the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Camera2Act_ViewBinding(final Camera2Act target, View source) {
    this.target = target;

    View view;
    target.cameraRoot = Utils.findRequiredViewAsType(source, R.id.camera_root, "field 'cameraRoot'", RelativeLayout.class);
    target.mTextureView = Utils.findRequiredViewAsType(source, R.id.camera_sv, "field 'mTextureView'", AutoFitTextureView.class);
    view = Utils.findRequiredView(source, R.id.camera_ok, "field 'cameraOk' and method 'cameraOk'");
    target.cameraOk = Utils.castView(view, R.id.camera_ok, "field 'cameraOk'", RelativeLayout.class);
    // The view is kept so unbind() can detach its listener after the target's field is cleared.
    view2131296464 = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    Camera2Act target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind() throws instead of
    // dereferencing nulled views.
    this.target = null;

    target.cameraRoot = null;
    target.mTextureView = null;
    target.cameraOk = null;

    view2131296464.setOnClickListener(null);
    view2131296464 = null;
    view2131296462.setOnClickListener(null);
    view2131296462 = null;
  }
}
