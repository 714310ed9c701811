// Plain stand-in for the Tencent UGC demo kit (com.tencent.liteav.demo.videoediter.common.widget): a 0 to 100 volume
// bar that can be locked.
package com.tencent.liteav.demo.videoediter.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class TidalPatAdjustSeekBar extends SeekBar {
    public interface OnAdjustSeekBarScrollListener {
        void onProgress(int progress);

        void onEventDown();

        void onEventUp(int progress);
    }

    private OnAdjustSeekBarScrollListener listener;

    public TidalPatAdjustSeekBar(Context context) {
        this(context, null);
    }

    public TidalPatAdjustSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(100);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser && listener != null) listener.onProgress(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                if (listener != null) listener.onEventDown();
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (listener != null) listener.onEventUp(bar.getProgress());
            }
        });
    }

    public void setOnAdjustSeekBarScrollListener(OnAdjustSeekBarScrollListener listener) {
        this.listener = listener;
    }

    public void setCanScroll(boolean canScroll) {
        setEnabled(canScroll);
    }

    public void setProgress(float progress) {
        setProgress(Math.round(progress));
    }
}
