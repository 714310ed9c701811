/*
 * Connects PkInviteSetDialogFragment's annotated fields to the views under a given root and routes
 * clicks on seven of them (the three text fields, the three icons and the send button) to its
 * onViewClicked. The constructor does every lookup at once, so a missing or mistyped view fails
 * early. Each clickable view is also kept in a field of this class, and unbind clears both the
 * fragment's fields and those listeners, and may run only once.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tillusory.tiui.R;

public class PkInviteSetDialogFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private PkInviteSetDialogFragment target;

  /**
   * The seven view fields here hold only the clickable views, so that unbind can detach their
   * listeners; tvTitle is bound without a click handler.
   */
  private View view7f0a0405;

  private View view7f0a07d0;

  private View view7f0a0406;

  private View view7f0a07dd;

  private View view7f0a0404;

  private View view7f0a07d5;

  private View view7f0a0194;

  public PkInviteSetDialogFragment_ViewBinding(final PkInviteSetDialogFragment target, View source) {
    this.target = target;

    // Lookups throw IllegalStateException naming the field when the id is missing from the layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, com.lorranor.live.R.id.et_pktopic, "field 'etPktopic' and method 'onViewClicked'");
    // The field is declared as TextView, so castView accepts any TextView subclass here.
    target.etPktopic = Utils.castView(view, com.lorranor.live.R.id.et_pktopic, "field 'etPktopic'", TextView.class);
    view7f0a0405 = view;
    // Debounced, so a burst of taps before the main thread's next pass yields one onViewClicked
    // call; all seven listeners forward the same way, and onViewClicked tells them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorranor.live.R.id.iv_pk, "field 'ivPk' and method 'onViewClicked'");
    target.ivPk = Utils.castView(view, com.lorranor.live.R.id.iv_pk, "field 'ivPk'", ImageView.class);
    view7f0a07d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorranor.live.R.id.et_punish_topic, "field 'etPunishTopic' and method 'onViewClicked'");
    target.etPunishTopic = Utils.castView(view, com.lorranor.live.R.id.et_punish_topic, "field 'etPunishTopic'", TextView.class);
    view7f0a0406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorranor.live.R.id.iv_punish, "field 'ivPunish' and method 'onViewClicked'");
    target.ivPunish = Utils.castView(view, com.lorranor.live.R.id.iv_punish, "field 'ivPunish'", ImageView.class);
    view7f0a07dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorranor.live.R.id.et_pk_time, "field 'etPkTime' and method 'onViewClicked'");
    target.etPkTime = Utils.castView(view, com.lorranor.live.R.id.et_pk_time, "field 'etPkTime'", TextView.class);
    view7f0a0404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lorranor.live.R.id.iv_pk_time, "field 'ivpktime' and method 'onViewClicked'");
    target.ivpktime = Utils.castView(view, com.lorranor.live.R.id.iv_pk_time, "field 'ivpktime'", ImageView.class);
    view7f0a07d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The send button is bound last; in the fragment, its click posts the params and dismisses the
    // sheet.
    view = Utils.findRequiredView(source, com.lorranor.live.R.id.btn_send_pk, "field 'btnSendPk' and method 'onViewClicked'");
    target.btnSendPk = Utils.castView(view, com.lorranor.live.R.id.btn_send_pk, "field 'btnSendPk'", Button.class);
    view7f0a0194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PkInviteSetDialogFragment target = this.target;
    // Calling unbind twice fails here rather than touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etPktopic = null;
    target.ivPk = null;
    target.etPunishTopic = null;
    target.ivPunish = null;
    target.etPkTime = null;
    target.ivpktime = null;
    target.btnSendPk = null;

    // Removing each listener ends its anonymous class's reference to the fragment.
    view7f0a0405.setOnClickListener(null);
    view7f0a0405 = null;
    view7f0a07d0.setOnClickListener(null);
    view7f0a07d0 = null;
    view7f0a0406.setOnClickListener(null);
    view7f0a0406 = null;
    view7f0a07dd.setOnClickListener(null);
    view7f0a07dd = null;
    view7f0a0404.setOnClickListener(null);
    view7f0a0404 = null;
    view7f0a07d5.setOnClickListener(null);
    view7f0a07d5 = null;
    view7f0a0194.setOnClickListener(null);
    view7f0a0194 = null;
  }
}
