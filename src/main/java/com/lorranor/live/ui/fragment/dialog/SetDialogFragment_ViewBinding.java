/*
 * Wires SetDialogFragment to its inflated layout. The constructor looks up each required view,
 * stores the typed views in the fragment's fields, and attaches a debouncing click listener that
 * forwards to onViewClicked. It also keeps its own reference to each clickable view, because
 * unbind has to detach those listeners, including on buttons that have no field in the fragment.
 * The fragment holds this object as its Unbinder and calls unbind from onDestroyView, after which
 * the fragment's view fields are null.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.lorranor.live.view.PullDismissCommonLayout;

public class SetDialogFragment_ViewBinding implements Unbinder {
  private SetDialogFragment target;

  private View muteClickView;

  private View mirroringClickView;

  private View flashlightClickView;

  private View fieldControlledClickView;

  private View shotscreenClickView;

  private View setSendMsgClickView;

  private View sendPackageClickView;

  private View settingResolutionClickView;

  private View cameraSwitchClickView;

  private View roomTypeClickView;

  private View settingSoundEffectClickView;

  private View connectClickView;

  private View settingMusicClickView;

  /**
   * Each lookup throws if its id is missing from the layout, so a layout without any of these
   * views fails as soon as the dialog is created.
   */
  public SetDialogFragment_ViewBinding(final SetDialogFragment target, View source) {
    this.target = target;

    // The pull-dismiss layout is bound only as a field; the fragment sets its listener itself.
    target.mPullDismissLayout = Utils.findRequiredViewAsType(source, R.id.mPullDismissCommonLayout, "field 'mPullDismissLayout'", PullDismissCommonLayout.class);
    View view;
    // A view that is both a field and a click target is found once, cast to TextView, and then
    // given the listener. The description string is what an error message would name.
    view = Utils.findRequiredView(source, R.id.tv_mute, "field 'tvMute' and method 'onViewClicked'");
    target.tvMute = Utils.castView(view, R.id.tv_mute, "field 'tvMute'", TextView.class);
    muteClickView = view;
    // The debouncing listener ignores further clicks until its re-enable task has run on the main
    // thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mirroring, "field 'tvMirroring' and method 'onViewClicked'");
    target.tvMirroring = Utils.castView(view, R.id.tv_mirroring, "field 'tvMirroring'", TextView.class);
    mirroringClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_flashlight, "field 'tvFlashlight' and method 'onViewClicked'");
    target.tvFlashlight = Utils.castView(view, R.id.tv_flashlight, "field 'tvFlashlight'", TextView.class);
    flashlightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_field_controlled, "field 'tvFieldControlled' and method 'onViewClicked'");
    target.tvFieldControlled = Utils.castView(view, R.id.tv_field_controlled, "field 'tvFieldControlled'", TextView.class);
    fieldControlledClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shotscreen, "field 'tv_shotscreen' and method 'onViewClicked'");
    target.tv_shotscreen = Utils.castView(view, R.id.tv_shotscreen, "field 'tv_shotscreen'", TextView.class);
    shotscreenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_send_msg, "field 'mTvSetSendMsg' and method 'onViewClicked'");
    target.mTvSetSendMsg = Utils.castView(view, R.id.tv_set_send_msg, "field 'mTvSetSendMsg'", TextView.class);
    setSendMsgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_package, "field 'tvSendPackage' and method 'onViewClicked'");
    target.tvSendPackage = Utils.castView(view, R.id.tv_send_package, "field 'tvSendPackage'", TextView.class);
    sendPackageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining five ids have no field in the fragment, so they are only found and given the
    // listener, without a cast.
    view = Utils.findRequiredView(source, R.id.tv_setting_resolution, "method 'onViewClicked'");
    settingResolutionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cameraSwitch, "method 'onViewClicked'");
    cameraSwitchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_roomType, "method 'onViewClicked'");
    roomTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_sound_effect, "method 'onViewClicked'");
    settingSoundEffectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_connect, "method 'onViewClicked'");
    connectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_music, "method 'onViewClicked'");
    settingMusicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetDialogFragment target = this.target;
    // Calling unbind twice throws, because the first call clears the target here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are cleared before the listeners are detached.
    target.mPullDismissLayout = null;
    target.tvMute = null;
    target.tvMirroring = null;
    target.tvFlashlight = null;
    target.tvFieldControlled = null;
    target.tv_shotscreen = null;
    target.mTvSetSendMsg = null;
    target.tvSendPackage = null;

    // Each listener is an anonymous class holding the fragment. Detaching it means the views no
    // longer call back into a fragment whose view is destroyed.
    muteClickView.setOnClickListener(null);
    muteClickView = null;
    mirroringClickView.setOnClickListener(null);
    mirroringClickView = null;
    flashlightClickView.setOnClickListener(null);
    flashlightClickView = null;
    fieldControlledClickView.setOnClickListener(null);
    fieldControlledClickView = null;
    shotscreenClickView.setOnClickListener(null);
    shotscreenClickView = null;
    setSendMsgClickView.setOnClickListener(null);
    setSendMsgClickView = null;
    sendPackageClickView.setOnClickListener(null);
    sendPackageClickView = null;
    settingResolutionClickView.setOnClickListener(null);
    settingResolutionClickView = null;
    cameraSwitchClickView.setOnClickListener(null);
    cameraSwitchClickView = null;
    roomTypeClickView.setOnClickListener(null);
    roomTypeClickView = null;
    settingSoundEffectClickView.setOnClickListener(null);
    settingSoundEffectClickView = null;
    connectClickView.setOnClickListener(null);
    connectClickView = null;
    settingMusicClickView.setOnClickListener(null);
    settingMusicClickView = null;
  }
}
