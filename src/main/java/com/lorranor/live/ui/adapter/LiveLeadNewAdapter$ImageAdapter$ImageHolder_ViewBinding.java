/*
 * Connects an image cell holder's cover ImageView and count TextView to views found by id in the
 * cell's view, and nulls both fields again on unbind. A missing or wrongly typed view fails at
 * construction, and a second unbind throws IllegalStateException.
 */
package com.lorranor.live.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tillusory.tiui.R;

public class LiveLeadNewAdapter$ImageAdapter$ImageHolder_ViewBinding implements Unbinder {
  private LiveLeadNewAdapter.ImageAdapter.ImageHolder target;

  public LiveLeadNewAdapter$ImageAdapter$ImageHolder_ViewBinding(
      LiveLeadNewAdapter.ImageAdapter.ImageHolder target, View source) {
    this.target = target;

    // The cover id resolves through the imported cn.tillusory.tiui.R, while the count id names the
    // app's R explicitly.
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_imgnums = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.tv_imgnums, "field 'tv_imgnums'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveLeadNewAdapter.ImageAdapter.ImageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_cover = null;
    target.tv_imgnums = null;
  }
}
