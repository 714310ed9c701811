/*
 * Connects SloganDialog to its layout. The constructor looks up each required view by id into the
 * dialog's fields and routes the close button to onClose, and unbind() clears those fields and the
 * listener. unbind() may run once; a second call throws IllegalStateException.
 */
package com.lorranor.live.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class SloganDialog_ViewBinding implements Unbinder {
  private SloganDialog target;

  /**
   * Keeps the close view so unbind() can remove its listener.
   */
  private View view7f090478;

  /**
   * Looks the views up in the dialog window's decor view.
   */
  public SloganDialog_ViewBinding(SloganDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public SloganDialog_ViewBinding(final SloganDialog target, View source) {
    this.target = target;

    View view;
    target.ll_qq = Utils.findRequiredView(source, R.id.ll_qq, "field 'll_qq'");
    target.ll_wx = Utils.findRequiredView(source, R.id.ll_wx, "field 'll_wx'");
    target.tv_slogan = Utils.findRequiredViewAsType(source, R.id.tv_slogan, "field 'tv_slogan'", SpacingTextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClose'");
    view7f090478 = view;
    // The debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SloganDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_qq = null;
    target.ll_wx = null;
    target.tv_slogan = null;
    target.mAvatar = null;

    view7f090478.setOnClickListener(null);
    view7f090478 = null;
  }
}
