/*
 * Binds the message detail screen's list and four text labels to the activity's fields by resource
 * id, and clears them again when unbound. Construction fills every field, and unbind nulls them
 * and refuses to run twice.
 */
package com.zenrilin.barriergate.app.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrilin.barriergate.app.R;

public class MessageDetailActivity_ViewBinding implements Unbinder {
  private MessageDetailActivity target;

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
    // Uses the window's decor view as the root, so each lookup searches the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target, View source) {
    this.target = target;

    // Butter Knife's required lookup throws if the id is absent or the view is not of the given
    // class; the quoted field name appears in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.message_recycleview, "field 'recyclerView'", RecyclerView.class);
    target.messagePlate = Utils.findRequiredViewAsType(source, R.id.message_plate, "field 'messagePlate'", TextView.class);
    target.messageStore = Utils.findRequiredViewAsType(source, R.id.message_store, "field 'messageStore'", TextView.class);
    target.messageTime = Utils.findRequiredViewAsType(source, R.id.message_time, "field 'messageTime'", TextView.class);
    target.entranceType = Utils.findRequiredViewAsType(source, R.id.entrance_type, "field 'entranceType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailActivity target = this.target;
    // The target is read into a local and the field nulled first, so a second unbind throws
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.messagePlate = null;
    target.messageStore = null;
    target.messageTime = null;
    target.entranceType = null;
  }
}
