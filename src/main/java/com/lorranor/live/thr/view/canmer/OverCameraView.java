package com.lorranor.live.thr.view.canmer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The layer over the grass camera's preview (the recording screens keep a field of it; nothing is
 * drawn on it).
 */
public class OverCameraView extends View {

    public OverCameraView(Context context) {
        super(context);
    }

    public OverCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
