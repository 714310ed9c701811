// Plain stand-in for the Tencent UGC demo kit (com.tencent.liteav.demo.videoediter.cutter): the cut bar: a row of
// thumbnails and two bars for the start and end of the kept range, in ms.
package com.tencent.liteav.demo.videoediter.cutter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.tencent.liteav.demo.videoediter.util.Edit;
import com.tencent.ugc.TXVideoEditConstants;

public class TCVideoEditView extends LinearLayout {
    private final LinearLayout thumbs;
    private final SeekBar from;
    private final SeekBar to;
    private Edit.OnCutChangeListener listener;

    public TCVideoEditView(Context context) {
        this(context, null);
    }

    public TCVideoEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        thumbs = new LinearLayout(context);
        from = new SeekBar(context);
        to = new SeekBar(context);
        addView(thumbs);
        addView(from);
        addView(to);
        SeekBar.OnSeekBarChangeListener l = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (!fromUser) return;
                if (bar == from && progress > to.getProgress()) from.setProgress(to.getProgress());
                if (bar == to && progress < from.getProgress()) to.setProgress(from.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                if (listener != null) listener.onCutChangeKeyDown();
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (listener != null) listener.onCutChangeKeyUp(getSegmentFrom(), getSegmentTo(), 0);
            }
        };
        from.setOnSeekBarChangeListener(l);
        to.setOnSeekBarChangeListener(l);
    }

    public void setCutChangeListener(Edit.OnCutChangeListener listener) {
        this.listener = listener;
    }

    public void setMediaFileInfo(TXVideoEditConstants.TXVideoInfo info) {
        int duration = (int) info.duration;
        from.setMax(duration);
        to.setMax(duration);
        from.setProgress(0);
        to.setProgress(duration);
    }

    public void setCount(int count) {
        thumbs.removeAllViews();
        for (int i = 0; i < count; i++) thumbs.addView(new ImageView(getContext()), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public void addBitmap(int index, Bitmap bitmap) {
        if (index >= 0 && index < thumbs.getChildCount()) ((ImageView) thumbs.getChildAt(index)).setImageBitmap(bitmap);
    }

    public int getSegmentFrom() {
        return from.getProgress();
    }

    public int getSegmentTo() {
        return to.getProgress();
    }
}
