// Plain stand-in for the Tencent UGC demo kit (com.tencent.liteav.demo.common.view): picks the part of the music to
// use, built in code: two bars for its start and end (ms) and a confirm button.
package com.tencent.liteav.demo.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class TCBGMRecordPannel extends LinearLayout {
    public interface BGMChangeListener {
        void onBGMTimeChanged(long startTime, long endTime);

        void onClickConfirm();
    }

    private final LinearLayout range;
    private final SeekBar start;
    private final SeekBar end;
    private BGMChangeListener listener;
    private long length;

    public TCBGMRecordPannel(Context context) {
        this(context, null);
    }

    public TCBGMRecordPannel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        range = new LinearLayout(context);
        range.setOrientation(VERTICAL);
        start = new SeekBar(context);
        end = new SeekBar(context);
        range.addView(start);
        range.addView(end);
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            if (listener != null) listener.onClickConfirm();
        });
        addView(range);
        addView(confirm);
        SeekBar.OnSeekBarChangeListener l = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (start.getProgress() > end.getProgress()) bar.setProgress(bar == start ? end.getProgress() : start.getProgress());
                if (listener != null) listener.onBGMTimeChanged(start.getProgress(), end.getProgress());
            }
        };
        start.setOnSeekBarChangeListener(l);
        end.setOnSeekBarChangeListener(l);
    }

    public void setOnBGMChangeListener(BGMChangeListener listener) {
        this.listener = listener;
    }

    public View getRangeSlider() {
        return range;
    }

    /** The music's length in ms. */
    public void setBgmDuration(long duration) {
        length = Math.max(0, duration);
        start.setMax((int) length);
        end.setMax((int) length);
        end.setProgress((int) length);
    }

    /** Puts the range at startTime, as long as the video (or the rest of the music). */
    public void resetRangePos(long startTime, long videoDuration) {
        long s = Math.min(Math.max(0, startTime), length);
        start.setProgress((int) s);
        end.setProgress((int) Math.min(length, s + videoDuration));
    }
}
