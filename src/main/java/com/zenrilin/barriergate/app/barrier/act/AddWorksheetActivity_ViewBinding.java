/*
 * Binds AddWorksheetActivity's layout views into its annotated fields and wires the OK button to
 * commit, following Butter Knife's generated binding pattern. The constructor does all lookups at
 * once, and unbind reverses them by clearing the fields and the click listener. unbind may run
 * only once per binding.
 */
package com.zenrilin.barriergate.app.barrier.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrilin.barriergate.app.R;

public class AddWorksheetActivity_ViewBinding implements Unbinder {
  private AddWorksheetActivity target;

  private View addworksheetOkView;

  @UiThread
  public AddWorksheetActivity_ViewBinding(AddWorksheetActivity target) {
    // When only the activity is given, views are looked up under the window's decor view, so the
    // content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddWorksheetActivity_ViewBinding(final AddWorksheetActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so the layout and the
    // field types must stay in step.
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.addworksheet_name_et, "field 'nameTV'", EditText.class);
    target.phoneTV = Utils.findRequiredViewAsType(source, R.id.addworksheet_phone_et, "field 'phoneTV'", EditText.class);
    target.plateTV = Utils.findRequiredViewAsType(source, R.id.addworksheet_plate_et, "field 'plateTV'", EditText.class);
    target.maleLL = Utils.findRequiredViewAsType(source, R.id.male_layout, "field 'maleLL'", LinearLayout.class);
    target.maleIV = Utils.findRequiredViewAsType(source, R.id.male_iv, "field 'maleIV'", ImageView.class);
    target.maleTV = Utils.findRequiredViewAsType(source, R.id.male_tv, "field 'maleTV'", TextView.class);
    target.femaleLL = Utils.findRequiredViewAsType(source, R.id.female_layout, "field 'femaleLL'", LinearLayout.class);
    target.femaleIV = Utils.findRequiredViewAsType(source, R.id.female_iv, "field 'femaleIV'", ImageView.class);
    target.femaleTV = Utils.findRequiredViewAsType(source, R.id.female_tv, "field 'femaleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addworksheet_ok, "method 'commit'");
    addworksheetOkView = view;
    // The debouncing listener ignores a click that comes too soon after the previous one, which
    // keeps a double tap from submitting twice.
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
    AddWorksheetActivity target = this.target;
    // A second unbind fails fast instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTV = null;
    target.phoneTV = null;
    target.plateTV = null;
    target.maleLL = null;
    target.maleIV = null;
    target.maleTV = null;
    target.femaleLL = null;
    target.femaleIV = null;
    target.femaleTV = null;

    // Removing the click listener drops its reference to the activity along with the view.
    addworksheetOkView.setOnClickListener(null);
    addworksheetOkView = null;
  }
}
