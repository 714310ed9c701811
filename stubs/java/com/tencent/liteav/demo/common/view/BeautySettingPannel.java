// Plain stand-in for the Tencent UGC demo kit (com.tencent.liteav.demo.common.view): the beauty panel, built in
// code: one 0 to 9 bar for each of beauty, whitening, ruddiness, face slimming and eye size, each
// reporting its change with its key. Its filters carry no look-up image (the kit's art is not
// here), so choosing one leaves frames as they are.
package com.tencent.liteav.demo.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class BeautySettingPannel extends LinearLayout {
    public static final int BEAUTYPARAM_BEAUTY = 1;
    public static final int BEAUTYPARAM_WHITE = 2;
    public static final int BEAUTYPARAM_FACESLIM = 3;
    public static final int BEAUTYPARAM_BIGEYE = 4;
    public static final int BEAUTYPARAM_RUDDY = 10;

    public interface IOnBeautyParamsChangeListener {
        void onBeautyParamsChange(BeautyParams params, int key);
    }

    public static class BeautyParams {
        public int mBeautyStyle;
        public int mBeautyLevel = 4;
        public int mWhiteLevel = 1;
        public int mRuddyLevel;
        public int mFaceSlimLevel;
        public int mBigEyeLevel;
        public int mFaceVLevel;
        public int mFaceShortLevel;
        public int mChinSlimLevel;
        public int mNoseScaleLevel;
        public int mFilterMixLevel = 5;
        public int filterIndex;
        public Bitmap mFilterBmp;
        public String mGreenFile;
        public String mMotionTmplPath;
    }

    private static final String[] FILTERS = {"原图", "自然", "清新"};
    private final BeautyParams params = new BeautyParams();
    private final int[] filterProgress = new int[FILTERS.length];
    private IOnBeautyParamsChangeListener listener;

    public BeautySettingPannel(Context context) {
        this(context, null);
    }

    public BeautySettingPannel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Arrays.fill(filterProgress, params.mFilterMixLevel);
        addBar("美颜", BEAUTYPARAM_BEAUTY, params.mBeautyLevel);
        addBar("美白", BEAUTYPARAM_WHITE, params.mWhiteLevel);
        addBar("红润", BEAUTYPARAM_RUDDY, params.mRuddyLevel);
        addBar("瘦脸", BEAUTYPARAM_FACESLIM, params.mFaceSlimLevel);
        addBar("大眼", BEAUTYPARAM_BIGEYE, params.mBigEyeLevel);
    }

    private void addBar(String label, final int key, int value) {
        TextView text = new TextView(getContext());
        text.setText(label);
        SeekBar bar = new SeekBar(getContext());
        bar.setMax(9);
        bar.setProgress(value);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) return;
                if (key == BEAUTYPARAM_BEAUTY) params.mBeautyLevel = progress;
                else if (key == BEAUTYPARAM_WHITE) params.mWhiteLevel = progress;
                else if (key == BEAUTYPARAM_RUDDY) params.mRuddyLevel = progress;
                else if (key == BEAUTYPARAM_FACESLIM) params.mFaceSlimLevel = progress;
                else params.mBigEyeLevel = progress;
                if (listener != null) listener.onBeautyParamsChange(params, key);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        addView(text);
        addView(bar);
    }

    public void setBeautyParamsChangeListener(IOnBeautyParamsChangeListener listener) {
        this.listener = listener;
    }

    public void disableExposure() {
    }

    public String[] getBeautyFilterArr() {
        return FILTERS.clone();
    }

    public Bitmap getFilterBitmapByIndex(int index) {
        return null;
    }

    /** The mix level (0 to 10) chosen for a filter. */
    public int getFilterProgress(int index) {
        return index >= 0 && index < filterProgress.length ? filterProgress[index] : 0;
    }

    public void setCurrentFilterIndex(int index) {
        if (index < 0 || index >= FILTERS.length) return;
        params.filterIndex = index;
        params.mFilterBmp = getFilterBitmapByIndex(index);
        params.mFilterMixLevel = filterProgress[index];
    }
}
