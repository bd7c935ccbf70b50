/*
 * Connects an AddNoteActivity to its layout through ButterKnife. The constructor looks up each
 * view by id and stores it in the activity's fields. It also sends clicks on the province, VIN
 * scan, change and ok views to the activity's addnoteProvince, scan, change and commit methods.
 * unbind reverses this and may run only once, after which the activity's view fields are null.
 */
package com.zenrilin.barriergate.app.barrier.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrilin.barriergate.app.R;

public class AddNoteActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, and null afterwards, so a second unbind can be detected.
   */
  private AddNoteActivity target;

  private View view2131296350;

  private View view2131296352;

  private View view2131296344;

  private View view2131296348;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  @UiThread
  public AddNoteActivity_ViewBinding(AddNoteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNoteActivity_ViewBinding(final AddNoteActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener; findRequiredView throws
    // when the id is absent from the layout instead of returning null.
    View view;
    target.addnoteCode = Utils.findRequiredViewAsType(source, R.id.addnote_code, "field 'addnoteCode'", EditText.class);
    target.addnoteEntrance = Utils.findRequiredViewAsType(source, R.id.addnote_entrance, "field 'addnoteEntrance'", Spinner.class);
    target.addnoteOther = Utils.findRequiredViewAsType(source, R.id.addnote_other, "field 'addnoteOther'", EditText.class);
    view = Utils.findRequiredView(source, R.id.addnote_province, "field 'addnoteProvince' and method 'addnoteProvince'");
    target.addnoteProvince = Utils.castView(view, R.id.addnote_province, "field 'addnoteProvince'", TextView.class);
    // Kept so unbind can detach the listener; the debouncing listener drops extra clicks that come
    // in quick succession.
    view2131296350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addnoteProvince();
      }
    });
    target.addnoteDivider = Utils.findRequiredView(source, R.id.addnote_province_divider, "field 'addnoteDivider'");
    view = Utils.findRequiredView(source, R.id.addnote_vin_scan, "field 'addVinScan' and method 'scan'");
    target.addVinScan = view;
    view2131296352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan();
      }
    });
    // The change and ok views only get listeners, because the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.addnote_change, "method 'change'");
    view2131296344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change();
      }
    });
    view = Utils.findRequiredView(source, R.id.addnote_ok, "method 'commit'");
    view2131296348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNoteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so a repeated call reaches the exception above.
    this.target = null;

    target.addnoteCode = null;
    target.addnoteEntrance = null;
    target.addnoteOther = null;
    target.addnoteProvince = null;
    target.addnoteDivider = null;
    target.addVinScan = null;

    // Removing the listeners drops the anonymous listeners' references to the activity, which
    // stays reachable through them otherwise.
    view2131296350.setOnClickListener(null);
    view2131296350 = null;
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
  }
}
