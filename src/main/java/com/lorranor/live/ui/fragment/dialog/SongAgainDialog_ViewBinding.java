/*
 * Butter Knife view binding for SongAgainDialog: the constructor looks up four required TextViews
 * by id inside the source view and writes them into the dialog's fields, and unbind later sets
 * those same fields back to null.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tillusory.tiui.R;

public class SongAgainDialog_ViewBinding implements Unbinder {
  private SongAgainDialog target;

  public SongAgainDialog_ViewBinding(SongAgainDialog target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.tv_message, "field 'mTvMessage'", TextView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, com.tencent.liteav.demo.videoediter.R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    SongAgainDialog target = this.target;
    // Clearing target first makes unbind one-shot; a second call finds it null and throws rather
    // than touching the dialog again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvMessage = null;
    target.mTvCancel = null;
    target.mTvConfirm = null;
  }
}
