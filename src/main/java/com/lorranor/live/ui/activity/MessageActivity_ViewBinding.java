/*
 * Connects MessageActivity's two header containers to views found by id under a root view, by
 * default the window's decor view, and clears them on unbind. A missing id or wrong view type
 * makes findRequiredViewAsType fail, naming the field.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    target.headViewHorizon = Utils.findRequiredViewAsType(source, R.id.header_view_horizonal, "field 'headViewHorizon'", LinearLayout.class);
    target.headViewVertical = Utils.findRequiredViewAsType(source, R.id.header_view_vertical, "field 'headViewVertical'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headViewHorizon = null;
    target.headViewVertical = null;
  }
}
