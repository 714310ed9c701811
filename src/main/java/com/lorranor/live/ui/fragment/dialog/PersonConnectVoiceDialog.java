/*
 * Shows a bottom sheet during a voice connection with the user's avatar, a running call-duration
 * label and a hang-up text, and the user can drag it down to close it. initView reads the start
 * time and the connection id from the arguments and installs the drag listener. It also starts a
 * Timer that posts message 1 to mHandler every second, and the handler formats the elapsed time
 * with ms2HMS and updates the label. Hang-up passes the connection id to the registered listener
 * and then dismisses. onDestroy stops the timer and drops pending messages.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorranor.live.R;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseDialogFragment;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.view.PullDismissCommonLinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Timer;
import java.util.TimerTask;

public class PersonConnectVoiceDialog extends BaseDialogFragment {
    @BindView(R.id.iv_header)
    CircleImageView mIvHeader;
    @BindView(R.id.l_root_view)
    PullDismissCommonLinearLayout mLRootView;
    @BindView(R.id.tv_call_down)
    TextView mTvCallDown;
    @BindView(R.id.tv_connect_time)
    TextView mTvConnectTime;
    /**
     * Must be on the System.currentTimeMillis clock, because the label shows the difference
     * between the two.
     */
    private long mConnectTime;
    private Activity mActivity;
    private String mConnectMicId;
    private Timer mTimer;
    private TimerTask mTimerTask;


    private View mRootView;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mActivity = getActivity();
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_connect_voice_person, null);
        ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(mActivity, R.style.BottomViewTheme_Transparent);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        // The drag listener moves the decor view, so the whole window slides.
        mRootView = window.getDecorView();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        initView(dialog);
        return dialog;
    }
    /**
     * This Handler is built without a looper, so it uses the looper of the thread that creates the
     * fragment. Posts from the Timer's background thread are therefore handled there before they
     * touch mTvConnectTime.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what){
                case 1:
                    String s = ms2HMS(System.currentTimeMillis() - mConnectTime);
                    mTvConnectTime.setText(s);
                    break;
            }
            return false;
        }
    });

    private void initView(Dialog dialog) {
        mConnectTime = getArguments().getLong("connectTime");
        mConnectMicId = getArguments().getString("connectMicId");

        mLRootView.setPullDismissListener(new PullDismissCommonLinearLayout.OnPullDismissListener() {

            @Override
            public void onPullDismiss(float showRatio) {
                // Any running animation is stopped first so that it does not fight the
                // finger-driven translation.
                if (mRootView.getAnimation() != null) {
                    mRootView.clearAnimation();
                }
                mRootView.animate().cancel();
                mRootView.setTranslationY(showRatio);
            }

            @Override
            public void onRelease(boolean isTrigger) {
                // A triggered release closes the dialog. Otherwise the window slides back to 0
                // linearly over 100 ms.
                if (isTrigger) {
                    dismiss();
                } else {
                    // User canceled the dismiss gesture
                    mRootView.animate()
                            .setInterpolator(new LinearInterpolator())
                            .setDuration(100)
                            .translationY(0);
                }
            }
        });

        GlideUtil.getInstance().loadRound(mActivity, MyApplication.getInstance().getAvatar(), mIvHeader);
        // The listener is called only if one is set, and the dialog closes either way.
        mTvCallDown.setOnClickListener(view -> {
            if (mOnCallDownConnectListener != null){
                mOnCallDownConnectListener.onCallDownConnectListener(mConnectMicId);
            }
            dismiss();
        });

        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(1);
            }
        };
        mTimer = new Timer();
        // The first tick runs at once and then every 1000 ms, so the label is filled without a
        // one-second gap.
        mTimer.schedule(mTimerTask,0,1000);
    }

    /**
     * Formats a millisecond duration as a zero-padded label and leaves out the hours when they are
     * zero. For example, 65000 ms is 1 min 5 s and gives 已通话01分05秒, while 3725000 ms is 1 h 2 min
     * 5 s and gives 已通话01时02分05秒. Leftover milliseconds are truncated.
     */
    public String ms2HMS(long _ms){
        String HMS = "";
        long totalseconds = _ms / 1000;
        long hours = totalseconds / 3600;
        long minutes = (totalseconds % 3600) / 60;
        long seconds = totalseconds % 60;

        String h = hours + "";
        if (hours < 10 ) { h = "0" + h; }
        String m = minutes +"";
        if (minutes < 10 ) { m = "0" + m; }
        String s = seconds +"";
        if (seconds < 10 ) { s = "0" + s; }

        if(hours == 0){
            HMS =  "已通话" + m + "分" + s + "秒";
        } else {
            HMS =  "已通话" + h + "时" + m + "分" + s + "秒";
        }

        return HMS;
    }

    private OnCallDownConnectListener mOnCallDownConnectListener;

    public void setOnCallDownConnectListener(OnCallDownConnectListener listener){
        this.mOnCallDownConnectListener = listener;
    }
    public interface OnCallDownConnectListener{
        void onCallDownConnectListener(String micUid);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTimerTask != null){
            mTimerTask.cancel();
        }
        if (mTimer != null){
            mTimer.cancel();
        }
        if (mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
