/*
 * Builds the bottom settings sheet of a live room as a full-width dialog whose buttons either
 * toggle a stored on/off setting or forward a command key to the DialogListener and then close.
 * onCreateDialog inflates and binds the layout and records the window's decor view. initView then
 * restores the mute and flashlight states from AppConfig, shows or hides buttons by the "userType"
 * argument, and installs pull-to-dismiss handling that moves the decor view. onViewClicked routes
 * every tap. setProperty and onSwitch keep each stored value and the view's selected state in
 * step. The listener must be set before a tap to receive keys.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorranor.live.R;
import com.lorranor.live.base.BaseDialogFragment;
import com.lorranor.live.listener.DialogListener;
import com.lorranor.live.ui.other.activity.LiveRedEnvelopeActivity;
import com.lorranor.live.utils.AppStatsUtil;
import com.lorranor.live.view.PullDismissCommonLayout;
import com.star.baselibrary.util.AppConfig;

public class SetDialogFragment extends BaseDialogFragment {
    @BindView(R.id.tv_mute)
    TextView tvMute;
    @BindView(R.id.tv_mirroring)
    TextView tvMirroring;
    @BindView(R.id.tv_flashlight)
    TextView tvFlashlight;
    @BindView(R.id.tv_set_send_msg)
    TextView mTvSetSendMsg;
    @BindView(R.id.mPullDismissCommonLayout)
    PullDismissCommonLayout mPullDismissLayout;

    /**
     * Receives the command keys; every call site checks it for null, so taps still work without
     * one.
     */
    private DialogListener listener;
    /**
     * AppConfig instance assigned in initView and reused by setProperty, so a toggle only works
     * after initView has run.
     */
    private AppConfig instance;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    private FragmentActivity mActivity;

    /**
     * Decor view of the dialog window; the pull-dismiss callbacks translate it so the whole sheet
     * follows the finger.
     */
    private View mRootView;
    @BindView(R.id.tv_field_controlled)
    TextView tvFieldControlled;
    @BindView(R.id.tv_shotscreen)
    TextView tv_shotscreen;
    @BindView(R.id.tv_send_package)
    TextView tvSendPackage;
    Unbinder unbinder;

    /**
     * Room id from the arguments, forwarded to the red-envelope screen; it stays null when no
     * arguments were given.
     */
    private String roomId;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mActivity = getActivity();
        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.fragment_dialog_set, null);
        Dialog dialog = new Dialog(mActivity, R.style.BottomViewTheme_Transparent);
        // Views are bound before initView, which reads and changes them.
        unbinder = ButterKnife.bind(this, inflate);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        /*设置mRootView*/
        mRootView = window.getDecorView();

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The sheet spans the full width at the screen bottom and takes its height from the
        // content.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        instance = AppConfig.getAppConfig();
        String liveMute = instance.get(getActivity(), "set.liveMute");
        String flashlight = instance.get(getActivity(), "set.flashlight");
        instance.get(getActivity(), "show_redPacket");
        // Without arguments, userType stays empty and roomId stays null, so neither role branch
        // below runs.
        String userType = "";
        if (getArguments() != null) {
            userType = getArguments().getString("userType");
            roomId = getArguments().getString("roomId", "");
        }

        // The red-envelope button is shown only while the app-wide red packet status reports true.
        if (AppStatsUtil.INSTANCE.isRedPacketStatus().invoke()) {
            tvSendPackage.setVisibility(View.VISIBLE);
        } else {
            tvSendPackage.setVisibility(View.GONE);
        }

        // An empty or "1" value counts as on and leaves the view unselected; any other stored
        // value, such as "0", leaves it selected. setProperty keeps the same mapping after a
        // toggle.
        onSwitch(tvFlashlight, (TextUtils.isEmpty(flashlight) || flashlight.equals("1")) ? true : false);
        onSwitch(tvMute, (TextUtils.isEmpty(liveMute) || liveMute.equals("1")) ? true : false);
        // "Consumer" hides the mute, flashlight and field-control buttons, and "Anchor" shows
        // them. Any other value keeps the layout's own visibility.
        if (!TextUtils.isEmpty(userType) && userType.equals("Consumer")) {
            tvMute.setVisibility(View.GONE);
            tvFlashlight.setVisibility(View.GONE);
            tvFieldControlled.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(userType) && userType.equals("Anchor")) {
            tvFlashlight.setVisibility(View.VISIBLE);
            tvMute.setVisibility(View.VISIBLE);
            tvFieldControlled.setVisibility(View.VISIBLE);
        }

        mPullDismissLayout.setPullDismissListener(new PullDismissCommonLayout.OnPullDismissListener() {
            @Override
            public void onPullDismiss(float dis) {
                // Any running return animation is stopped first, so it cannot fight the finger
                // position.
                if (mRootView.getAnimation() != null) {
                    mRootView.clearAnimation();
                }
                mRootView.animate().cancel();
                mRootView.setTranslationY(dis);
            }

            @Override
            public void onRelease(boolean shouldRelease) {
                // The layout decides whether the pull went far enough. If it did not, the sheet
                // slides back to its rest position in 100 ms.
                if (shouldRelease) {
                    dismiss();
                } else {
                    mRootView.animate().setInterpolator(new LinearInterpolator())
                            .setDuration(100).translationY(0);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({
            R.id.tv_mute,
            R.id.tv_mirroring,
            R.id.tv_flashlight,
            R.id.tv_field_controlled,
            R.id.tv_shotscreen,
            R.id.tv_send_package,
            R.id.tv_setting_resolution,
            R.id.tv_cameraSwitch,
            R.id.tv_set_send_msg,
            R.id.tv_roomType,
            R.id.tv_setting_sound_effect,
            R.id.tv_connect,
            R.id.tv_setting_music
    })
    public void onViewClicked(View view) {
        // Mute and flashlight toggle in place and keep the sheet open. Every other button sends
        // its key or opens a screen and then closes the sheet.
        switch (view.getId()) {
            case R.id.tv_mute:
                setProperty(tvMute, "set.liveMute");
                break;
            case R.id.tv_cameraSwitch:
                if (listener != null) {
                    listener.onComplete("set.cameraSwitch");
                }
                dismiss();
                break;
            case R.id.tv_mirroring:
                if (listener != null) {
                    listener.onComplete("set.mirroring");
                }
                dismiss();
                break;
            case R.id.tv_flashlight:
                setProperty(tvFlashlight, "set.flashlight");
                break;
            case R.id.tv_field_controlled:
                if (listener != null) {
                    listener.onComplete("set.manage");
                }
                dismiss();
                break;
            case R.id.tv_shotscreen:
                if (listener != null) {
                    listener.onComplete("set.tv_shotscreen");
                }
                dismiss();
                break;
            case R.id.tv_send_package:
                // Runs only while the fragment is attached to an activity. The room id goes along
                // in the extras, and the sheet closes after the transition animation is set.
                if (getActivity() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("roomId", roomId);
                    startActivity(new Intent(getActivity(), LiveRedEnvelopeActivity.class).putExtras(bundle));
                    getActivity().overridePendingTransition(R.anim.dialog_activity_start, R.anim.dialog_activity_cencer);
                    dismiss();
                }
                break;
            case R.id.tv_setting_resolution:
                if (listener != null) {
                    listener.onComplete("set.resolution");
                }
                dismiss();
                break;
            case R.id.tv_set_send_msg:
                if (listener != null) {
                    listener.onComplete("set.tv_send_msg");
                }
                dismiss();
                break;
            case R.id.tv_setting_sound_effect:
                if (listener != null) {
                    listener.onComplete("set.sound_effect");
                }
                dismiss();
                break;
            case R.id.tv_roomType:
                if (listener != null) {
                    listener.onComplete("set.roomSet");
                }
                dismiss();
                break;
            case R.id.tv_connect:
                if (listener != null) {
                    listener.onComplete("set.connect");
                }
                dismiss();
                break;
            case R.id.tv_setting_music:
                if (listener != null) {
                    listener.onComplete("set.music");
                }
                dismiss();
                break;
        }
    }

    /**
     * Sets the view's selected state to the inverse of isOn.
     */
    private void onSwitch(TextView textView, boolean isOn) {
        if (isOn) {
            textView.setSelected(!isOn);
        } else {
            textView.setSelected(!isOn);
        }
    }

    /**
     * Toggles a stored setting: a value that is neither empty nor "1" becomes "1", anything else
     * becomes "0", and the listener gets the key either way. The view is first set from the old
     * value. With "0" stored, it ends unselected with "1" saved. With "1" or nothing stored, it
     * ends selected with "0" saved, which matches the mapping used in initView.
     */
    private void setProperty(TextView textView, String key) {
        String value = instance.get(getActivity(), key);
        boolean isOn = !TextUtils.isEmpty(value) && !value.equals("1");
        onSwitch(textView, isOn);
        if (!TextUtils.isEmpty(value) && !value.equals("1")) { //开
            instance.set(getActivity(), key, "1");
            if (listener != null) {
                listener.onComplete(key);
            }
        } else {//关
            instance.set(getActivity(), key, "0");
            if (listener != null) {
                listener.onComplete(key);
            }
        }
    }
}
