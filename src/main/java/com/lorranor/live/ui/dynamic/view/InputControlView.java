/*
 * Provides a bottom input bar for composing posts, where buttons switch between a voice-recording
 * panel (rlControls), an emoji panel, the soft keyboard, a mention action and image picking.
 * Soft-keyboard show and hide callbacks, registered in initListener, decide which panel appears,
 * using clickType to remember which button caused the hide. Recording is a three-state machine in
 * recording_type, driven by taps on imgNotRecorded. A Timer tick counts seconds into the
 * ArcSeekBar and the time text. initView binds the views and fetches the input method manager, and
 * the other methods rely on both; the host supplies the edit text and the listeners through
 * setters.
 */
package com.lorranor.live.ui.dynamic.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorranor.live.R;
import com.lorranor.live.dialog.TurntablePayDialog;
import com.lorranor.live.ui.dynamic.activity.PostNewActivity;
import com.lorranor.live.utils.MediaPlayerUtils;
import com.lorranor.live.utils.SoftKeyBoardListener;
import com.lorranor.live.view.new_view.BaseLinearLayout;
import com.lorranor.live.view.new_view.MyToast;
import com.king.view.arcseekbar.ArcSeekBar;
import com.shuyu.textutillib.EmojiLayout;
import com.shuyu.textutillib.RichEditText;
import com.sobot.chat.utils.ToastUtil;
import com.star.baselibrary.util.Utils;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class InputControlView extends BaseLinearLayout {

    @BindView(R.id.img_recording)
    ImageButton rbRecording;
    @BindView(R.id.img_keyboard)
    ImageButton rbKeyboard;
    @BindView(R.id.img_aite)
    ImageButton rbAite;
    @BindView(R.id.img_expression)
    ImageButton rbExpression;
    @BindView(R.id.img_image)
    ImageButton rbImage;
    @BindView(R.id.rl_controls)
    RelativeLayout rlControls;
    @BindView(R.id.ll_select)
    LinearLayout rgSelect;
    @BindView(R.id.emojiLayout)
    EmojiLayout emojiLayout;
    @BindView(R.id.asb)
    ArcSeekBar asb;
    @BindView(R.id.img_recording_agree)
    ImageView imgRecordingAgree;
    @BindView(R.id.img_not_recorded)
    ImageView imgNotRecorded;
    @BindView(R.id.img_recording_cancel)
    ImageView imgRecordingCancel;
    @BindView(R.id.tx_record_time)
    TextView txRecordTime;
    @BindView(R.id.tx_recording_status)
    TextView txRecordingStatus;
    @BindView(R.id.rl_all_controls)
    LinearLayout rlAllControls;

    /**
     * Unbinder returned by ButterKnife.bind in initView; it is public so the owner can unbind the
     * views.
     */
    public Unbinder bind;

    private InputMethodManager imm;//输入法管理器
    /**
     * Advanced only by taps on imgNotRecorded and by maxRecordingTime, and set back to 1 by the
     * agree button or a confirmed cancel.
     */
    private int recording_type = 1;//1 初始   2 正在录音   3 停止
    /**
     * Holds the seconds counted by startTimer; the agree button reports it, and the next recording
     * overwrites it from its first tick.
     */
    private int recordTime;//录音时间
    private TurntablePayDialog turntablePayDialog;
    /**
     * Stays null until setEditText; the keyboard button and showKeyboard do nothing while it is
     * null.
     */
    private RichEditText nowEdittext;//当前输入框
    private OnTabReleaseDynamicContentListener onTabReleaseDynamicContentListener;

    /**
     * Shared by startTimer, setCountdownTimer and stopTimer, so stopTimer cancels whichever timer
     * was started last.
     */
    protected TimerTask timerTask;
    protected Timer mTimer;

    public InputControlView(Context context) {
        super(context);
    }

    public InputControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stores the theme and repaints at once, though updateUiBackground still forces the light
     * theme inside PostNewActivity.
     */
    public void setDark(boolean dark) {
        isDark = dark;
        updateUiBackground();
    }

    public void setOnTabReleaseDynamicContentListener(OnTabReleaseDynamicContentListener onTabReleaseDynamicContentListener) {
        this.onTabReleaseDynamicContentListener = onTabReleaseDynamicContentListener;
    }

    /**
     * Must run after initView because emojiLayout is bound there; emoji picks are then inserted
     * into this field.
     */
    public void setEditText(RichEditText editText) {
        nowEdittext = editText;
        emojiLayout.setEditTextSmile(nowEdittext);
    }

    /**
     * Set only by the keyboard callbacks and cleared by the mention button; the expression and
     * recording toggles act directly only while it is false.
     */
    boolean keyboard_type = false;//软键盘打开的标识
    /**
     * True from the first tick of startTimer until stopTimer; while set, the image, recording,
     * mention, expression and keyboard buttons and resetLayout all return early.
     */
    boolean isTiming = false;//在计时中的标识，是否可以点击其他的按钮

    @Override
    public void initView() {
        bind = ButterKnife.bind(this);
        imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        updateUiBackground();
    }

    boolean isDark = false;

    @Override
    public void initListener() {
        // Callbacks are registered only for an Activity context; otherwise keyboard_type keeps its
        // initial false.
        if (getContext() instanceof Activity) {
            SoftKeyBoardListener.setListener((Activity) getContext(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                @Override
                public void keyBoardShow(int height) {
                    // The keyboard replaces both panels, so they are hidden and the light theme is
                    // used.
                    isDark = false;
                    updateUiBackground();
                    rlControls.setVisibility(View.GONE);
                    emojiLayout.setVisibility(GONE);
                    //如果键盘打开
                    keyboard_type = true;
                }

                @Override
                public void keyBoardHide(int height) {
                    // The panel to show comes from clickType, set by the click that hid the
                    // keyboard: 1 shows recording, 2 shows emoji, and anything else leaves the
                    // panels alone with the dark theme. Example: while typing, tapping expression
                    // sets clickType 2 and hides the keyboard, and this callback then shows
                    // emojiLayout on a light background.
                    isDark = true;
                    if (clickType == 1) {
                        rlControls.setVisibility(VISIBLE);
                        emojiLayout.setVisibility(GONE);
                        isDark = false;
                    }

                    if (clickType == 2) {
                        rlControls.setVisibility(GONE);
                        emojiLayout.setVisibility(VISIBLE);
                        isDark = false;
                    }
                    updateUiBackground();
                    //如果键盘关闭
                    keyboard_type = false;
                }
            });
        }
    }

    /**
     * Chooses the drawables for the container, the tab row and three icons from isDark. It writes
     * false back into isDark inside PostNewActivity, so a later setDark(true) still renders light
     * there.
     */
    void updateUiBackground() {
        if (getContext() instanceof PostNewActivity) {
            isDark = false;
        }

        rlAllControls.setBackgroundResource(isDark ? R.drawable.bg_top_r_10f : R.drawable.background_f5f9fc_r10_top);
        rgSelect.setBackgroundResource(isDark ? R.drawable.background_black_r12_top : R.drawable.background_f5f9fc_r10_top);
        rbRecording.setImageResource(isDark ? R.mipmap.icon_confession_voice_white : R.drawable.topic_recording_select);
        rbExpression.setImageResource(isDark ? R.mipmap.icon_confession_expression_white : R.drawable.topic_expression_select);
        rbKeyboard.setImageResource(isDark ? R.mipmap.icon_confession_keyboard_white : R.mipmap.icon_bar_keyboard_open);
    }

    @Override
    protected int setContentView() {
        return R.layout.view_input_control;
    }

    public void hideRlControls() {
        rlControls.setVisibility(View.GONE);
    }

    public void showRlControls() {
        rlControls.setVisibility(View.VISIBLE);
    }

    public void isHideImgBtn() {
        rbImage.setVisibility(View.GONE);
    }

    public void isHideAite() {
        rbAite.setVisibility(View.GONE);
    }

    /**
     * The recording icon set here is replaced by the next updateUiBackground call.
     */
    public void isNoClick() {
        rbRecording.setClickable(false);
        rbRecording.setImageResource(R.mipmap.icon_bar_recording_down);
    }

    public void isCanClick() {
        rbRecording.setClickable(true);
        rbRecording.setImageResource(R.mipmap.icon_bar_recording_open);
    }

    @OnClick({R.id.img_recording, R.id.img_image, R.id.img_expression, R.id.img_keyboard, R.id.img_aite, R.id.img_not_recorded,
            R.id.img_recording_agree, R.id.img_recording_cancel, 2131364287, 2131361974, 2131367279, 2131367278, 2131365053, 2131365029})
    public void onViewClicked(View view) {
        // Reset on every click, so a later keyboard hide restores a panel only when this click set
        // clickType to 1 or 2.
        clickType = 0;
        switch (view.getId()) {

            case R.id.img_image:
                // Checks run in order: the permission callback, then content exclusivity through
                // releaseType, then the recording lock.
                if (recordingListener != null) {
                    if (!recordingListener.getAuthority()) {
                        return;
                    }
                }

                // releaseType returning true means this content type cannot be added, so a fixed
                // toast is shown and nothing opens.
                if (onTabReleaseDynamicContentListener != null && onTabReleaseDynamicContentListener.releaseType("imageOrVideo")) {
                    MyToast.INSTANCE.show(getContext(), "\u8bed\u2fb3\u3001\u56fe\u2f5a\u548c\u89c6\u9891\u4e0d\u80fd\u540c\u65f6\u53d1\u5e03");
                    return;
                }

                if (isTiming) {
                    return;
                }


                // Both panels close before the listener opens the picker.
                rlControls.setVisibility(View.GONE);
                emojiLayout.setVisibility(View.GONE);

                if (recordingListener != null)
                    recordingListener.onUploadImageListener();

                hideKeyboard();
                break;

            case R.id.img_recording:
                if (recordingListener != null) {
                    if (!recordingListener.getAuthority()) {
                        return;
                    }
                }

                if (onTabReleaseDynamicContentListener != null && onTabReleaseDynamicContentListener.releaseType("voice")) {
                    MyToast.INSTANCE.show(getContext(), "\u8bed\u2fb3\u3001\u56fe\u2f5a\u548c\u89c6\u9891\u4e0d\u80fd\u540c\u65f6\u53d1\u5e03");
                    return;
                }

                if (isTiming) {
                    return;
                }

                // If the keyboard was open, keyBoardHide shows the recording panel because of this
                // value; if it was closed, showVoiceRecording toggles the panel directly.
                clickType = 1;
                showVoiceRecording();
                break;

            case R.id.img_aite:
                if (isTiming) {
                    return;
                }
                // Cleared here without waiting for the hide callback.
                keyboard_type = false;
                rlControls.setVisibility(View.GONE);
                if (recordingListener != null)
                    recordingListener.onClickAiteListener();

                hideKeyboard();
                break;

            case R.id.img_expression:
                if (isTiming) {
                    return;
                }

                clickType = 2;

                hideKeyboard();

                // When the keyboard was open, the emoji panel is left to keyBoardHide, which shows
                // it because clickType is 2.
                if (!keyboard_type) {
                    emojiLayout.setVisibility(emojiLayout.getVisibility() == VISIBLE ? View.GONE : View.VISIBLE);
                    // The theme is the inverse of emoji visibility: a shown panel gives light, a
                    // hidden one gives dark.
                    isDark = emojiLayout.getVisibility() == VISIBLE ? false : true;
                    rlControls.setVisibility(View.GONE);
                    updateUiBackground();
                }


                break;

            case R.id.img_keyboard:
                if (isTiming) {
                    return;
                }

                // Requires setEditText to have been called first.
                if (nowEdittext == null) return;
                //点击键盘按钮
                nowEdittext.setFocusable(true);
                nowEdittext.setFocusableInTouchMode(true);
                nowEdittext.requestFocus();

                //如果是点击屏幕有弹出表情框,显示键盘会把loEmview关掉
                if (emojiLayout.getVisibility() == View.VISIBLE)
                    emojiLayout.setVisibility(View.GONE);
                //如果键盘是关闭的,显示键盘
                if (!keyboard_type)
                    showKeyboard();
                //如果键盘是开的,就关闭
                if (keyboard_type)
                    hideKeyboard();

                // The recording panel is closed whether the keyboard opens or closes.
                rlControls.setVisibility(View.GONE);

                break;

            // Trace: the first tap moves state 1 to 2 and starts the timer and recording; the
            // second moves 2 to 3 and stops both; taps in state 3 ask the listener to play, and
            // the state stays 3 until agree or cancel.
            case R.id.img_not_recorded:

                if (recording_type == 1) {//初始点击  显示计时,修改状态为正在录音
                    recording_type = 2;
                    txRecordTime.setVisibility(VISIBLE);
                    txRecordingStatus.setText("录音中");
                    startTimer();
                    imgNotRecorded.setImageResource(R.mipmap.icon_click_recording_out);

                    //此处开启录音
                    if (recordingListener != null)
                        recordingListener.onStartRecordingListener();

                    hideKeyboard();
                } else if (recording_type == 2) {//再次点击 删除按钮显示  修改状态为停止
                    recording_type = 3;
                    imgNotRecorded.setImageResource(R.mipmap.icon_click_recording_click);
                    imgRecordingAgree.setVisibility(VISIBLE);
                    imgRecordingCancel.setVisibility(VISIBLE);
                    txRecordingStatus.setText("点击播放");

                    //此处停止录音
                    stopTimer();

                    if (recordingListener != null)
                        recordingListener.onStopRecordingListener();
                } else if (recording_type == 3) {//停止
                    if (recordingListener != null)
                        recordingListener.onOpenRecordingListener();
                }
                break;

            case R.id.img_recording_agree:
                // The agree and cancel buttons are visible only in state 3; agree resets the panel
                // to state 1, then reports the counted seconds.
                recording_type = 1;
                asb.setProgress(0);//设置圆环进度为0
                txRecordTime.setVisibility(GONE);
                txRecordingStatus.setText("点击录音");
                imgNotRecorded.setImageResource(R.mipmap.icon_click_recording);
                imgRecordingAgree.setVisibility(GONE);
                imgRecordingCancel.setVisibility(GONE);

                //此处回调录音返回
                if (recordingListener != null)
                    recordingListener.onSumbitRecordingListener(recordTime);
                break;

            case R.id.img_recording_cancel:
                // Asks for confirmation before discarding.
                showCancelRecording();
                break;

            default:
                break;
        }
    }

    //取消录音
    private void showCancelRecording() {
        // The context must be an AppCompatActivity for this cast to succeed.
        turntablePayDialog = new TurntablePayDialog((AppCompatActivity) getContext(), "是否放弃当前录音？");
        turntablePayDialog.setTextOrButton(true, "#8C8C8C", "取消", "放弃", 16);
        turntablePayDialog.setDialogListener(new TurntablePayDialog.onCustomDialogListener() {
            @Override
            public void onSureListener() {

                // Playback is stopped before the reset so no audio continues after the panel
                // returns to its initial state.
                if (MediaPlayerUtils.getInstance().isPlaying()) {
                    MediaPlayerUtils.getInstance().stopPlayMusic();
                }

                // Only local UI and playback are reset; recordingListener gets no callback on this
                // path.
                recording_type = 1;
                asb.setProgress(0);//设置圆环进度为0
                txRecordTime.setVisibility(GONE);
                txRecordingStatus.setText("点击录音");
                imgNotRecorded.setImageResource(R.mipmap.icon_click_recording);
                imgRecordingAgree.setVisibility(GONE);
                imgRecordingCancel.setVisibility(GONE);
            }

            @Override
            public void onCancelListener() {

            }
        });
        turntablePayDialog.show();
    }

    //达到最大录制时间
    private void maxRecordingTime() {
        // Mirrors the second tap in state 2, except that the caller in startTimer stops the timer.
        recording_type = 3;
        imgNotRecorded.setImageResource(R.mipmap.icon_click_recording_click);
        imgRecordingAgree.setVisibility(VISIBLE);
        imgRecordingCancel.setVisibility(VISIBLE);
        txRecordingStatus.setText("点击播放");

        if (recordingListener != null)
            recordingListener.onStopRecordingListener();
    }

    ///////***********************  计时器 START  **************************///////

    /**
     * 开始计时
     */
    public void setCountdownTimer(int MaxTimer) {
        // Counts down from MaxTimer once a second, showing the remaining time. With MaxTimer 3,
        // the ticks show 00:03, 00:02 and 00:01, and the fourth tick stops the timer, shows the
        // toast and writes 00:00. It also sets asb's max, which startTimer later uses as the
        // recording limit, and it never sets isTiming.
        mTimer = new Timer();

        asb.setMax(MaxTimer);
        asb.setProgress(MaxTimer);

        timerTask = new TimerTask() {
            int cnt = MaxTimer;

            public void run() {
                // TimerTask runs on the Timer's background thread, so view updates are posted to
                // the UI thread.
                Utils.runOnUiThread(() -> {
                    if (cnt == 0) {
                        stopTimer();
                        ToastUtil.showToast(getContext(), "录音播放完成！");
                    }

                    if (txRecordTime != null) {
                        txRecordTime.setText(getStringTime(cnt--));
                    }

                    if (asb != null) {
                        asb.setProgress(cnt);
                    }
                });
            }
        };
        // The first run is immediate, then it repeats every 1000 ms.
        mTimer.schedule(timerTask, 0, 1000);
    }

    /**
     * 开始计时
     */
    protected void startTimer() {
        // Counts up from 0, and the limit is asb.getMax(), taken from the layout or from
        // setCountdownTimer.
        mTimer = new Timer();
        timerTask = new TimerTask() {
            int cnt = 0;

            public void run() {
                Utils.runOnUiThread(() -> {
                    // With a max of 60, ticks show 00:00 to 00:59 while cnt reaches 60; the next
                    // tick hits the limit, switches to state 3, stops and shows the toast, leaving
                    // recordTime at 60.
                    if (cnt == asb.getMax()) {
                        maxRecordingTime();
                        stopTimer();
                        ToastUtil.showToast(getContext(), "已达到最大录音时间！");
                        return;
                    }

                    if (txRecordTime != null) {
                        // Post-increment makes the text show the value before the step and
                        // recordTime the value after: after the first tick the text is 00:00 and
                        // recordTime is 1.
                        txRecordTime.setText(getStringTime(cnt++));
                        recordTime = cnt;
                        // The lock starts on the first tick, which is posted to the UI thread, not
                        // at the moment startTimer returns.
                        isTiming = true;
                    }

                    if (asb != null) {
                        asb.setProgress(cnt);
                    }
                });
            }
        };
        mTimer.schedule(timerTask, 0, 1000);

    }

    /**
     * 清空计时
     */
    protected void stopTimer() {
        // timerTask must already have been set by startTimer or setCountdownTimer before this
        // runs.
        if (!timerTask.cancel()) {
            timerTask.cancel();
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        // Releases the button lock held during recording.
        isTiming = false;
    }

    /**
     * 获取digit时间
     */
    private String getStringTime(int s) {
        // Example: 125 seconds gives 125 % 3600 / 60 = 2 and 125 % 60 = 5, so "02:05"; values wrap
        // every 3600 seconds.
        int hour = s % (3600) / 60;
        int minute = s % 60;
        // Locale.CHINA fixes digit formatting regardless of the device locale.
        return String.format(Locale.CHINA, "%02d:%02d", hour, minute);
    }


    /**
     * 0 means no pending panel, 1 recording, 2 emoji; only keyBoardHide reads it.
     */
    int clickType = 0;

    /**
     * 点击录音  触发
     */
    public void showVoiceRecording() {

        // The panel is toggled here only when the keyboard was closed; an open keyboard leaves the
        // choice to keyBoardHide. Called from outside, it does not change clickType.
        hideKeyboard();
        if (!keyboard_type) {

            if (rlControls.getVisibility() == VISIBLE) {
                rlControls.setVisibility(View.GONE);
                isDark = true;
            } else {
                rlControls.setVisibility(View.VISIBLE);
                isDark = false;
            }
            updateUiBackground();
            emojiLayout.setVisibility(GONE);
        }
    }


    /**
     * 打开软键盘
     */
    private void showKeyboard() {
        if (nowEdittext == null) return;
        // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
        imm.showSoftInput(nowEdittext, 1);
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard() {
        // Uses this view's window token, so it hides the keyboard whichever view in the window has
        // focus.
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    public void functionalAreaGone() {
        rgSelect.setVisibility(View.GONE);
    }

    /**
     * Collapses both panels unless a recording is running. The dark theme is set only when the
     * keyboard is closed, because otherwise keyBoardHide sets the theme.
     */
    public void resetLayout() {
        if (isTiming) {
            return;
        }
        hideKeyboard();
        rlControls.setVisibility(View.GONE);
        emojiLayout.setVisibility(View.GONE);
        if (!keyboard_type) {
            isDark = true;
            updateUiBackground();
        }
    }

    /**
     * Optional; every call site checks it for null first.
     */
    private onRecordingListener recordingListener;

    public void setRecordingListener(onRecordingListener recordingListener) {
        this.recordingListener = recordingListener;
    }

    /**
     * Host callbacks for recording, mention and image actions; getAuthority gates the image and
     * recording buttons.
     */
    public interface onRecordingListener {

        //开始录音
        void onStartRecordingListener();

        //停止录音
        void onStopRecordingListener();

        //点击播放
        void onOpenRecordingListener();

        //点击上传
        void onSumbitRecordingListener(int recordingTime);

        //点击@
        void onClickAiteListener();

        //上传图片
        void onUploadImageListener();

        //获取权限
        boolean getAuthority();
    }

    /**
     * Called with "imageOrVideo" or "voice" for the type about to be added, so the host can keep
     * these content types exclusive.
     */
    public interface OnTabReleaseDynamicContentListener {

        //返回状态  false = 可以发布   true = 不可发布
        boolean releaseType(String type);
    }
}
