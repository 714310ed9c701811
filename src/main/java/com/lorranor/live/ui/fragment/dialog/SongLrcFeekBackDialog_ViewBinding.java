/*
 * Butter Knife binding for SongLrcFeekBackDialog: the constructor finds the required tv_confirm
 * TextView in the source view and assigns it to mTvConfirm, and unbind nulls it.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class SongLrcFeekBackDialog_ViewBinding implements Unbinder {
  private SongLrcFeekBackDialog target;

  public SongLrcFeekBackDialog_ViewBinding(SongLrcFeekBackDialog target, View source) {
    this.target = target;

    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    SongLrcFeekBackDialog target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvConfirm = null;
  }
}
