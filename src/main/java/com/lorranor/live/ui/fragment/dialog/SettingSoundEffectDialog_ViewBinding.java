/*
 * Binds the dialog's annotated view fields from a source view and clears them again. The
 * constructor looks up each id and stores the typed view in the matching field of the target.
 * unbind nulls the same fields and drops the target reference, so a second unbind fails.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.lorranor.live.view.PullDismissCommonLinearLayout;

public class SettingSoundEffectDialog_ViewBinding implements Unbinder {
  private SettingSoundEffectDialog target;

  /**
   * findRequiredViewAsType fails when a view is missing or has another type, naming the field in
   * the message, so a layout mismatch shows up here rather than later as a null field.
   */
  public SettingSoundEffectDialog_ViewBinding(SettingSoundEffectDialog target, View source) {
    this.target = target;

    target.mFRootView = Utils.findRequiredViewAsType(source, R.id.f_root_view, "field 'mFRootView'", FrameLayout.class);
    target.mPullDismissLayout = Utils.findRequiredViewAsType(source, R.id.mPullDismissLayout, "field 'mPullDismissLayout'", PullDismissCommonLinearLayout.class);
    target.rlvSound = Utils.findRequiredViewAsType(source, R.id.rlv_sound, "field 'rlvSound'", RecyclerView.class);
    target.bsbBmg = Utils.findRequiredViewAsType(source, R.id.bsb_bmg, "field 'bsbBmg'", SeekBar.class);
    target.bsbMic = Utils.findRequiredViewAsType(source, R.id.bsb_mic, "field 'bsbMic'", SeekBar.class);
    target.mSbSound = Utils.findRequiredViewAsType(source, R.id.sb_sound, "field 'mSbSound'", SeekBar.class);
    target.mIvDialogRefresh = Utils.findRequiredViewAsType(source, R.id.iv_dialog_refresh, "field 'mIvDialogRefresh'", ImageView.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    // The title id comes from another module's R class, so the inflated layout must contain a view
    // with that id.
    target.tv_title = Utils.findRequiredViewAsType(source, cn.tillusory.tiui.R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingSoundEffectDialog target = this.target;
    // Because the target reference is cleared, calling unbind again throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views while the dialog object itself may live on.
    target.mFRootView = null;
    target.mPullDismissLayout = null;
    target.rlvSound = null;
    target.bsbBmg = null;
    target.bsbMic = null;
    target.mSbSound = null;
    target.mIvDialogRefresh = null;
    target.mIvBg = null;
    target.tv_title = null;
  }
}
