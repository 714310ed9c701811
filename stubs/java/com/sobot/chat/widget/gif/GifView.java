// Plain stand-in for the Sobot customer-service SDK (com.sobot.chat.widget.gif): shows an image resource; no frames are
// animated.
package com.sobot.chat.widget.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifView extends ImageView {
    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGifImage(int resId) {
        setImageResource(resId);
    }

    public void startGifView() {
    }
}
