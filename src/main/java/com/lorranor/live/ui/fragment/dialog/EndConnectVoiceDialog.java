/*
 * Centered dialog shown when a voice connection ends, listing its duration, audience count and new
 * fans. onCreateDialog inflates and binds the layout, then builds a Dialog with a transparent,
 * animated window sized to the screen. initView then fills the three texts from the FinishLinkMic
 * stored under the FinishLinkMicMsg argument key.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorranor.live.R;
import com.lorranor.live.base.BaseDialogFragment;
import com.lorranor.live.entity.response.socket.FinishLinkMicMsg;
import com.lorranor.live.utils.ScreenUtils;

/**
 * 连接结束弹窗
 */
public class EndConnectVoiceDialog extends BaseDialogFragment {
	private Activity mActivity;
	@BindView(R.id.iv_dismiss)
	ImageView mIvDismiss;
	@BindView(R.id.tv_connect_time)
	TextView mTvConnectTime;
	@BindView(R.id.tv_connect_see)
	TextView mTvConnectSee;
	@BindView(R.id.tv_connect_new_fans)
	TextView mTvConnectNewFans;

	private FinishLinkMicMsg.FinishLinkMic mFinishLinkMic;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		mActivity = getActivity();

		View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_end_connect_voice, null);
		ButterKnife.bind(this, view);
		Dialog dialog = new Dialog(mActivity, R.style.custom_dialog2);
		dialog.setContentView(view);
		// A tap outside the dialog dismisses it.
		dialog.setCanceledOnTouchOutside(true);

		//设置dialog动画
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.IOSAnimStyle);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.gravity = Gravity.CENTER;

		//设置宽高
		layoutParams.width = ScreenUtils.getScreenWidth(mActivity)* 295 / 375;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(layoutParams);

		initView(dialog);
		return dialog;
	}

	private void initView(Dialog dialog){

		// With no arguments or no object under the key, the texts keep their layout values and
		// only the close button is wired.
		Bundle mBundle = getArguments();
		if (mBundle != null){
			mFinishLinkMic = (FinishLinkMicMsg.FinishLinkMic) mBundle.getSerializable("FinishLinkMicMsg");

			if (mFinishLinkMic != null){
				mTvConnectNewFans.setText(mFinishLinkMic.getLink_mic_data().getLink_fans());
				mTvConnectSee.setText(mFinishLinkMic.getLink_mic_data().getLink_audience());
				mTvConnectTime.setText(mFinishLinkMic.getLink_mic_data().getLink_mic_duration());
			}
		}

		// The close image dismisses the dialog through this lambda rather than through a
		// ButterKnife click binding.
		mIvDismiss.setOnClickListener(v -> dismiss());
	}
}
