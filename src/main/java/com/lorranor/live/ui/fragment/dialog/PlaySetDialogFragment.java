/*
 * Builds a bottom-anchored menu dialog for a live room. Most entries report the chosen action to a
 * DialogListener as a string key, while the red-packet entry opens a separate activity.
 * onCreateDialog inflates the layout, binds the views and then calls initView. initView reads the
 * fragment arguments and app-wide status flags to decide which entries show, how wide the spacer
 * is and which label the connect entry carries. A listener set through setListener before a click
 * receives that click's key; without one, the click still closes the dialog.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorranor.live.R;
import com.lorranor.live.base.BaseDialogFragment;
import com.lorranor.live.listener.DialogListener;
import com.lorranor.live.ui.other.activity.LiveRedEnvelopeActivity;
import com.lorranor.live.utils.AppStatsUtil;
import com.star.baselibrary.util.AppConfig;

public class PlaySetDialogFragment extends BaseDialogFragment {


    @BindView(R.id.tv_send_msg)
    TextView tv_send_msg;
    @BindView(R.id.tv_red_package)
    TextView tvRedPackage;

    @BindView(R.id.tv_record)
    TextView tv_record;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.tv_setting_turntable)
    TextView tvSettingTurntable;
    @BindView(R.id.view_space)
    View viewSpace;
    /**
     * Returned by ButterKnife.bind in onCreateDialog and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_connect_voice)
    TextView mTvConnectVoice;
    private Activity mActivity;
    /**
     * Connect state read from the "connectVoice" argument, 0 when absent; initView gives 1 and 2
     * their own labels and treats every other value alike.
     */
    private int mConnectVideoStatus;
    private DialogListener listener;
    private AppConfig instance;
    /**
     * Filled from the arguments in initView; roomId is forwarded to the red-packet activity.
     */
    private String roomType = "";
    private String roomId = "";

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mActivity = getActivity();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_playset, null);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        // Binding has to happen before initView, because initView reads tvSettingTurntable,
        // viewSpace and the other bound fields.
        unbinder = ButterKnife.bind(this, view);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Pins the window to the bottom edge at full screen width, with height following the
        // content.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        instance = AppConfig.getAppConfig();
        LinearLayout.LayoutParams weightParams = (LinearLayout.LayoutParams) viewSpace.getLayoutParams();
        // The turntable entry is allowed when there are no arguments or "isShowTurntable" is
        // anything but "N", including missing (default ""); e.g. "Y" with the lottery flag off
        // still hides it.
        if (null == getArguments() || (null != getArguments() && !getArguments().getString("isShowTurntable", "").equals("N"))) {
            if (AppStatsUtil.INSTANCE.isLotteryStatus().invoke()) {
                tvSettingTurntable.setVisibility(View.VISIBLE);
            } else {
                tvSettingTurntable.setVisibility(View.GONE);
                weightParams.weight = 3F;

            }
        } else {
            tvSettingTurntable.setVisibility(View.GONE);
            weightParams.weight = 3F;

        }
        // The spacer weight that finally applies is set here, 3 when the red-packet entry is
        // hidden and 2 when it shows.
        tvRedPackage.setVisibility(AppStatsUtil.INSTANCE.isRedPacketStatus().invoke() ? View.VISIBLE : View.GONE);
        if (tvRedPackage.getVisibility() == View.GONE) {
            weightParams.weight = 3F;
        } else {
            weightParams.weight = 2F;
        }
        viewSpace.setLayoutParams(weightParams);

        // Without arguments the status stays 0 and both room fields keep their empty defaults.
        if (null != getArguments()) {
            mConnectVideoStatus = getArguments().getInt("connectVoice", 0);
            roomType = getArguments().getString("roomType", "");
            roomId = getArguments().getString("roomId", "");
        }

        // The record entry is always hidden here, although its click case is still handled.
        tv_record.setVisibility(View.GONE);

        // Only the label text varies with the status; all three branches put the same top drawable
        // on the entry.
        if (mConnectVideoStatus == 2) {
            mTvConnectVoice.setText("连线中");
            mTvConnectVoice.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(mActivity, R.mipmap.icon_live_video_connect), null, null);
        } else if (mConnectVideoStatus == 1) {
            mTvConnectVoice.setText("申请中");
            mTvConnectVoice.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(mActivity, R.mipmap.icon_live_video_connect), null, null);
        } else {
            mTvConnectVoice.setText("连线互动");
            mTvConnectVoice.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(mActivity, R.mipmap.icon_live_video_connect), null, null);
        }
        instance.get(getActivity(), "show_redPacket");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Each listener key is a fixed string per entry, e.g. tapping tv_share sends "set.tv_share"
     * and then closes the dialog.
     */
    @OnClick({R.id.tv_send_msg, R.id.tv_share, R.id.tv_connect_voice, R.id.tv_record, R.id.tv_setting_turntable, R.id.tv_red_package})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_connect_voice:
                if (listener != null) {
                    listener.onComplete("set.connect_voice");
                }
                dismiss();
                break;
            case R.id.tv_send_msg:
                if (listener != null) {
                    listener.onComplete("set.sen_mess");
                }
                dismiss();
                break;
            case R.id.tv_share:
                if (listener != null) {
                    listener.onComplete("set.tv_share");
                }
                dismiss();
                break;
            case R.id.tv_record:
                if (listener != null) {
                    listener.onComplete("set.tv_record");
                }
                dismiss();
                break;
            case R.id.tv_setting_turntable:
                if (listener != null) {
                    listener.onComplete("set.turntable");
                }
                dismiss();
                break;
            // The activity is launched, animated and the dialog dismissed only while attached to
            // an activity; otherwise the tap does nothing.
            case R.id.tv_red_package:
                if (getActivity() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("roomId", roomId);
                    Intent intent = new Intent(getActivity(), LiveRedEnvelopeActivity.class).putExtras(bundle);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.dialog_activity_start, R.anim.dialog_activity_cencer);
                    dismiss();
                }

                break;
        }
    }
}
