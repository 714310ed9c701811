/*
 * Shows a bottom-anchored sound-effect dialog with a horizontal list of reverb presets and three
 * seek bars, and forwards each choice to a LiveSoundCallback. onCreateDialog inflates the layout,
 * binds the views with ButterKnife and calls initData. initData may lay a blurred, rounded copy of
 * a caller-supplied bitmap behind the panel, wires the listeners through initListener, then pushes
 * the stored values into the widgets. The fields bsbBmgNum, bsbMicNum, bsbPitchNum and liveType
 * hold the current settings, shared by the listeners and the two reset handlers. Dragging the
 * panel moves the window's decor view, and releasing it either dismisses the dialog or slides it
 * back.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorranor.live.R;
import com.lorranor.live.base.BaseDialogFragment;
import com.lorranor.live.ui.adapter.LiveSoundAdapter;
import com.lorranor.live.utils.ImageUtils;
import com.lorranor.live.view.PullDismissCommonLinearLayout;
import com.lorranor.live.widget.CornerTransform;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.star.baselibrary.util.LogUtils;
import com.star.baselibrary.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class SettingSoundEffectDialog extends BaseDialogFragment {
    @BindView(R.id.iv_dialog_refresh)
    ImageView       mIvDialogRefresh;
    @BindView(R.id.sb_sound)
    SeekBar         mSbSound;
    @BindView(R.id.iv_bg)
    ImageView       mIvBg;
    @BindView(R.id.mPullDismissLayout)
    PullDismissCommonLinearLayout mPullDismissLayout;
    @BindView(R.id.bsb_bmg)
    SeekBar         bsbBmg;
    @BindView(R.id.bsb_mic)
    SeekBar         bsbMic;
    @BindView(R.id.rlv_sound)
    RecyclerView    rlvSound;
    @BindView(R.id.f_root_view)
    FrameLayout     mFRootView;
    @BindView(cn.tillusory.tiui.R.id.tv_title)
    TextView tv_title;

    /**
     * Last known seek-bar values, pushed into the bars by initData. The bmg and mic listeners
     * overwrite them only while a callback is set, and the reset handlers set all three to 50.
     */
    private float          bsbBmgNum = 1;
    private float          bsbMicNum = 1;
    private float          bsbPitchNum   = 50;
    private Context        mContext;
    private Activity       mActivity;
    private LiveSoundCallback         callback;
    private LiveSoundAdapter       soundAdapter;
    private List<String>           titleList;
    /**
     * Index of the selected preset in titleList, which is also the reverb code sent to onReverb; 0
     * is the reset value.
     */
    private int            liveType = 0;
    /**
     * Optional backdrop passed in through show. When it is null, initData skips the blur and only
     * sets the drawable background.
     */
    private Bitmap         mBgBitmap;
    private View           mRootView;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mContext = getContext();
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        Dialog dialog = new Dialog(mContext, R.style.dialog_no_background);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // A transparent window background, so only the inflated layout is visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Kept so that the whole window, not just the content view, follows the pull-to-dismiss
        // offset.
        mRootView = window.getDecorView();

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_sound_effect, null);
        dialog.setContentView(view);
        window.setWindowAnimations(R.style.BottomToTopAnim);
        window.setGravity(Gravity.BOTTOM);
        // Full screen width, with the height wrapping the content, so the panel spans the bottom
        // edge.
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        // Views must be bound before initData, because it reads every bound field.
        ButterKnife.bind(this, view);
        initData();
        return dialog;
    }


    /**
     * Draws the bitmap onto a canvas at 1/60 scale, offset by the view's position, and blurs the
     * result, so the blur runs on a tiny image. For example, a 1080 px dialog width gives an 18 px
     * wide bitmap.
     */
    private Bitmap blur(Bitmap bitmap, View view) {
        float scale = 1 / 60f;
        Bitmap inputBitmap = Bitmap.createBitmap((int) (ScreenUtil.getDialogWidth()* scale), (int) (ScreenUtil.getDisplayHeight() * scale),
                Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(inputBitmap);
        // The translate comes before the scale, so the offset is in already-scaled pixels and the
        // area under the view's left and top corner lands at the origin.
        canvas.translate(-view.getLeft() * scale, -view.getTop() * scale);
        canvas.scale(scale, scale);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bitmap, 0, 0, paint);

        return ImageUtils.doBlur(inputBitmap, 80, true);
    }

    private void initData() {
        mActivity = getActivity();
        LogUtils.wTag("dialog", "initData");
        if (mBgBitmap != null) {
            // A spec of 0 is UNSPECIFIED, so this measures the content's natural height before
            // layout. The backdrop is then sized to that height plus 23 dp.
            mFRootView.measure(0, 0);
            int marginBottom = SizeUtils.dp2px(23f);
            int rootViewHeight = mFRootView.getMeasuredHeight() + marginBottom;
            ViewGroup.LayoutParams params = mIvBg.getLayoutParams();
            params.height = rootViewHeight;
            mIvBg.setLayoutParams(params);
            // blur reads only mIvBg's left and top. Before the first layout pass these are 0, so
            // here no offset is applied.
            Bitmap bitmap = blur(mBgBitmap, mIvBg);
            mPullDismissLayout.setBackgroundResource(R.drawable.bg_live_setting_dialog);
            Glide.with(this).load(bitmap).apply(new RequestOptions().optionalTransform(new CornerTransform(10f, CornerTransform.CornerType.ALL))).into(mIvBg);
        } else {
            mPullDismissLayout.setBackgroundResource(R.drawable.bg_live_setting_dialog);
        }
        // Listeners are attached before the adapter exists. The reset handlers touch soundAdapter
        // only when clicked, which happens after initData has finished.
        initListener();
        titleList = new ArrayList<>();
        // The list order defines the reverb codes: position 0 (the empty title) through 6, the
        // same number later sent to onReverb.
        titleList.add("");
        titleList.add("KTV");
        titleList.add("房间");
        titleList.add("会堂");
        titleList.add("低沉");
        titleList.add("洪亮");
        titleList.add("磁性");
        soundAdapter = new LiveSoundAdapter(titleList);
        rlvSound.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rlvSound.setAdapter(soundAdapter);
        // These calls run after initListener, so each one that changes a bar's value fires that
        // bar's listener and, if a callback is set, reports the value.
        bsbBmg.setProgress((int) bsbBmgNum);
        bsbMic.setProgress((int) bsbMicNum);
        mSbSound.setProgress((int) bsbPitchNum);
        // Because liveType is an instance field, showing the same instance again restores the
        // preset highlighted last time.
        soundAdapter.setSelected(liveType);
        soundAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The highlight changes even without a callback, but liveType is stored and
                // onReverb is called only when a callback is set.
                soundAdapter.setSelected(position);
                if (callback != null) {
                    liveType = position;
                    // Each case passes its own position, so tapping item 3 calls onReverb(3);
                    // positions outside 0–6 send nothing.
                    switch (position){
                        case 0:
                            callback.onReverb(0);
                            break;
                        case 1:
                            callback.onReverb( 1);
                            break;
                        case 2:
                            callback.onReverb(2);
                            break;
                        case 3:
                            callback.onReverb(3);
                            break;
                        case 4:
                            callback.onReverb(4);
                            break;
                        case 5:
                            callback.onReverb(5);
                            break;
                        case 6:
                            callback.onReverb(6);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    private void initListener() {
        // Resets bmg and mic to 50 (not their initial 1), pitch to the neutral 50 and the preset
        // to 0. Each setProgress that changes a value also fires its seek-bar listener, so the
        // callback hears the new values as well as onReverb(0).
        mIvDialogRefresh.setOnClickListener(v -> {
            bsbBmgNum = 50;
            bsbMicNum = 50;
            bsbPitchNum = 50;
            liveType = 0;
            soundAdapter.setSelected(liveType);
            bsbBmg.setProgress((int) bsbBmgNum);
            bsbMic.setProgress((int) bsbMicNum);
            mSbSound.setProgress((int) bsbPitchNum);
            if (callback != null)  callback.onReverb( 0);
        });

        // Tapping the title performs the same reset as the refresh icon.
        tv_title.setOnClickListener(v -> {
            bsbBmgNum = 50;
            bsbMicNum = 50;
            bsbPitchNum = 50;
            liveType = 0;
            soundAdapter.setSelected(liveType);
            bsbBmg.setProgress((int) bsbBmgNum);
            bsbMic.setProgress((int) bsbMicNum);
            mSbSound.setProgress((int) bsbPitchNum);
            if (callback != null) callback.onReverb( 0);
        });


        mPullDismissLayout.setPullDismissListener(new PullDismissCommonLinearLayout.OnPullDismissListener() {
            @Override
            public void onPullDismiss(float offset) {
                // Stops any running slide-back so it does not fight the finger, then moves the
                // window by the drag offset.
                if (mRootView.getAnimation() != null) mRootView.clearAnimation();
                mRootView.animate().cancel();
                mRootView.setTranslationY(offset);
            }

            @Override
            public void onRelease(boolean shouldDismiss) {
                if (shouldDismiss) {
                    dismiss();
                } else {
                    // When the panel is not dismissed, the window slides back to its resting
                    // position over 100 ms.
                    mRootView.animate()
                            .setInterpolator(new LinearInterpolator())
                            .setDuration(100)
                            .translationY(0);
                }
            }
        });
        // fromUser is ignored, so programmatic setProgress calls report too. The raw progress goes
        // out under the "bmg" key.
        bsbBmg.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (callback != null) {
                    bsbBmgNum = progress;
                    callback.onSeekBar("bmg", bsbBmgNum);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Behaves like the bmg listener, under the "mic" key.
        bsbMic.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (callback != null) {
                    bsbMicNum = progress;
                    callback.onSeekBar("mic", bsbMicNum);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mSbSound.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mSbSound.setProgress(progress);
                // Unlike bmg and mic, pitch is stored even when no callback is set.
                bsbPitchNum = progress;
                // progress 50 is neutral pitch
                float i = (bsbPitchNum * 1.0f - 50) / 8.333333f;
                if (callback != null) {
                    // The offset from 50 is divided by 8.333333 and then by 6. Progress 75 gives
                    // 3.0 and sends 0.5, progress 100 gives about 6.0 and sends about 1.0, and
                    // progress 50 sends exactly 0.
                    if (i == 0) callback.onSeekBar("pitch", 0);
                    else callback.onSeekBar("pitch", i / 6f);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    /**
     * Stores the backdrop bitmap for initData to blur; passing null gives the plain drawable
     * background.
     */
    public void show(FragmentManager manager, String tag, boolean isStateLoss, Bitmap mBgBitmap) {
        super.show(manager, tag, isStateLoss);
        this.mBgBitmap = mBgBitmap;
        LogUtils.wTag("dialog", "show");
    }

    /**
     * Until a callback is set, taps and drags still update the widgets but report nothing.
     */
    public void setCallback(LiveSoundCallback callback) {
        this.callback = callback;
    }



    /**
     * Receives a preset index from 0 to 6, and seek-bar values tagged "bmg", "mic" or "pitch".
     */
    public interface LiveSoundCallback {
        void onReverb(int reverb);

        /**
         * For bmg and mic the value is the raw progress; for pitch it is the scaled offset, 0 at
         * neutral.
         */
        void onSeekBar(String type, float value);
    }
}
