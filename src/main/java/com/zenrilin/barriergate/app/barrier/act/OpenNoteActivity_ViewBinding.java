/*
 * Binds OpenNoteActivity's six display and input views to its fields and sends clicks on the OK
 * button to commit. The one-argument constructor uses the window's decor view as the root, so the
 * content view must be set before binding. unbind nulls the six fields, detaches the button
 * listener, and throws if the bindings were already cleared.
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

public class OpenNoteActivity_ViewBinding implements Unbinder {
  private OpenNoteActivity target;

  private View okView;

  @UiThread
  public OpenNoteActivity_ViewBinding(OpenNoteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenNoteActivity_ViewBinding(final OpenNoteActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so a
    // bind that completes leaves none of these fields null.
    target.opennoteWatchhouse = Utils.findRequiredViewAsType(source, R.id.opennote_watchhouse,"field 'opennoteWatchhouse'", TextView.class);
    target.opennotePlate = Utils.findRequiredViewAsType(source, R.id.opennote_plate, "field 'opennotePlate'", TextView.class);
    target.opennotePlateTitle= Utils.findRequiredViewAsType(source, R.id.opennote_plate_title, "field 'opennotePlateTitle'", TextView.class);
    target.opennoteTime = Utils.findRequiredViewAsType(source, R.id.opennote_time, "field 'opennoteTime'", TextView.class);
    target.opennoteEntrance = Utils.findRequiredViewAsType(source, R.id.opennote_entrance, "field 'opennoteEntrance'", Spinner.class);
    target.opennoteOther = Utils.findRequiredViewAsType(source, R.id.opennote_other, "field 'opennoteOther'", EditText.class);

    // The OK view is kept here rather than on the activity, because unbind needs it to remove the
    // listener.
    okView = Utils.findRequiredView(source, R.id.opennote_ok, "method 'commit'");
    // Debounced, so rapid repeated taps on OK don't call commit twice in a row.
    okView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenNoteActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so a repeated unbind hits the exception above instead of running
    // again.
    this.target = null;

    target.opennoteWatchhouse = null;
    target.opennotePlate = null;
    target.opennotePlateTitle = null;
    target.opennoteTime = null;
    target.opennoteEntrance = null;
    target.opennoteOther = null;

    okView.setOnClickListener(null);
    okView = null;

  }
}
