/*
 * A PhotoView with no behaviour of its own; both constructors pass straight to PhotoView, which
 * does the zooming and panning.
 */
package com.lorranor.live.ui.dynamic.view;

import android.content.Context;
import android.util.AttributeSet;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * The zoomable photo of the big-image viewer (PhotoView).
 */
public class NewPhotoView extends PhotoView {

    public NewPhotoView(Context context) {
        super(context);
    }

    public NewPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
