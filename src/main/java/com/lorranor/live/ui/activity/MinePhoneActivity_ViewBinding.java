/*
 * Connects MinePhoneActivity's phone text view to R.id.tv_phone_num under a root view, by default
 * the window's decor view, and clears it on unbind; a second unbind throws.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class MinePhoneActivity_ViewBinding implements Unbinder {
  private MinePhoneActivity target;

  public MinePhoneActivity_ViewBinding(MinePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MinePhoneActivity_ViewBinding(MinePhoneActivity target, View source) {
    this.target = target;

    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
  }

  @Override
  public void unbind() {
    MinePhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhoneNum = null;
  }
}
