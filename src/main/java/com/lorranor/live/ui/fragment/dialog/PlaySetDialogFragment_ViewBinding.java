/*
 * Wires the dialog's views into the fragment's fields and routes their clicks to onViewClicked,
 * then undoes all of it in unbind. The constructor looks each id up in the inflated source view
 * through Utils.findRequiredView, which fails if the view is missing. Where the field needs a
 * TextView it casts the view, and it keeps its own reference so the listener can be removed later.
 * Every clickable view gets a DebouncingOnClickListener that forwards the clicked view itself, so
 * onViewClicked tells entries apart by id.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class PlaySetDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private PlaySetDialogFragment target;

  /**
   * Held apart from the target's fields because unbind nulls those first and still needs these
   * views to detach their listeners.
   */
  private View tvRecordView;

  private View tvShareView;

  private View tvConnectVoiceView;

  private View tvSettingTurntableView;

  private View tvSendMsgView;

  private View tvRedPackageView;

  public PlaySetDialogFragment_ViewBinding(final PlaySetDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_record, "field 'tv_record' and method 'onViewClicked'");
    target.tv_record = Utils.castView(view, R.id.tv_record, "field 'tv_record'", TextView.class);
    tvRecordView = view;
    // The debouncing listener ignores a further click that arrives before the previous one is
    // released, so a quick double tap fires one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'onViewClicked'");
    target.tv_share = Utils.castView(view, R.id.tv_share, "field 'tv_share'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_connect_voice, "field 'mTvConnectVoice' and method 'onViewClicked'");
    target.mTvConnectVoice = Utils.castView(view, R.id.tv_connect_voice, "field 'mTvConnectVoice'", TextView.class);
    tvConnectVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_turntable, "field 'tvSettingTurntable' and method 'onViewClicked'");
    target.tvSettingTurntable = Utils.castView(view, R.id.tv_setting_turntable, "field 'tvSettingTurntable'", TextView.class);
    tvSettingTurntableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_msg, "field 'tv_send_msg' and method 'onViewClicked'");
    target.tv_send_msg = Utils.castView(view, R.id.tv_send_msg, "field 'tv_send_msg'", TextView.class);
    tvSendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_red_package, "field 'tvRedPackage' and method 'onViewClicked'");
    target.tvRedPackage = Utils.castView(view, R.id.tv_red_package, "field 'tvRedPackage'", TextView.class);
    tvRedPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The spacer gets no listener; it only takes part in the layout weights.
    target.viewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'viewSpace'");
  }

  /**
   * Unbinding works once: a second call finds target null and throws, so callers must not unbind
   * twice.
   */
  @Override
  public void unbind() {
    PlaySetDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_record = null;
    target.tv_share = null;
    target.mTvConnectVoice = null;
    target.tvSettingTurntable = null;
    target.tv_send_msg = null;
    target.tvRedPackage = null;
    target.viewSpace = null;

    // Detaching the listeners drops the anonymous classes' hold on the fragment, so the views no
    // longer reference it.
    tvRecordView.setOnClickListener(null);
    tvRecordView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvConnectVoiceView.setOnClickListener(null);
    tvConnectVoiceView = null;
    tvSettingTurntableView.setOnClickListener(null);
    tvSettingTurntableView = null;
    tvSendMsgView.setOnClickListener(null);
    tvSendMsgView = null;
    tvRedPackageView.setOnClickListener(null);
    tvRedPackageView = null;
  }
}
