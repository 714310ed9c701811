/*
 * Connects PkInviteDialogFragment's annotated fields to the views under a given root and routes
 * clicks on the refuse and agree buttons to its onViewClicked. The constructor does every lookup
 * at once, so a missing or mistyped view fails at bind time rather than on first use. unbind
 * reverses this work and may run only once.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tillusory.tiui.R;

public class PkInviteDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private PkInviteDialogFragment target;

  /**
   * The refuse button, kept so that unbind can remove its click listener.
   */
  private View view7f0a0185;

  /**
   * The agree button, kept for the same reason.
   */
  private View view7f0a014a;

  public PkInviteDialogFragment_ViewBinding(final PkInviteDialogFragment target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the field when the id is not in the
    // layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.circleimg = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.circleimg, "field 'circleimg'", ImageView.class);
    target.verifyIv = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.verify_iv, "field 'verifyIv'", ImageView.class);
    target.rlCircleimg = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.rl_circleimg, "field 'rlCircleimg'", RelativeLayout.class);
    target.usernameTv = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.username_tv, "field 'usernameTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, com.lorranor.live.R.id.btn_refuse, "field 'btnRefuse' and method 'onViewClicked'");
    // castView checks the found view against Button and throws if it is some other type.
    target.btnRefuse = Utils.castView(view, com.lorranor.live.R.id.btn_refuse, "field 'btnRefuse'", Button.class);
    view7f0a0185 = view;
    // The debouncing listener ignores extra clicks that arrive before the main thread has finished
    // with the first one, so a quick double tap gives a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorranor.live.R.id.btn_agree, "field 'btnAgree' and method 'onViewClicked'");
    target.btnAgree = Utils.castView(view, com.lorranor.live.R.id.btn_agree, "field 'btnAgree'", Button.class);
    view7f0a014a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSex = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.vip_iv = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.vip_iv, "field 'vip_iv'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.tv_topic, "field 'tvTopic'", TextView.class);
    target.tvPunish = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.tv_punish, "field 'tvPunish'", TextView.class);
  }

  @Override
  public void unbind() {
    PkInviteDialogFragment target = this.target;
    // A second call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.circleimg = null;
    target.verifyIv = null;
    target.rlCircleimg = null;
    target.usernameTv = null;
    target.btnRefuse = null;
    target.btnAgree = null;
    target.ivSex = null;
    target.ivLevel = null;
    target.vip_iv = null;
    target.tvTime = null;
    target.tvTopic = null;
    target.tvPunish = null;

    // Detaching the listeners drops the anonymous classes' hold on the fragment, which is why the
    // button views were kept in fields.
    view7f0a0185.setOnClickListener(null);
    view7f0a0185 = null;
    view7f0a014a.setOnClickListener(null);
    view7f0a014a = null;
  }
}
