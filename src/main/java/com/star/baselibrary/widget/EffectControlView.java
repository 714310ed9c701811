package com.star.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.faceunity.OnFUControlListener;

/**
 * Beauty-effect panel of the recording and live screens. The effects engine (FaceUnity) is a
 * stand-in here, so the panel offers no effects: it keeps the renderer's listener and reports no
 * chosen effect image.
 */
public class EffectControlView extends FrameLayout {

    private OnFUControlListener onFUControlListener;
    private String imageUrl;

    public EffectControlView(Context context) {
        super(context);
    }

    public EffectControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EffectControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnFUControlListener(OnFUControlListener onFUControlListener) {
        this.onFUControlListener = onFUControlListener;
    }

    /** The image of the chosen effect, null while none is chosen. */
    public String getImageUrl() {
        return imageUrl;
    }
}
