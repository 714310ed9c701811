// Plain stand-in for the Tencent LiteAV SDK (com.tencent.rtmp.ui): the video surface, an empty
// FrameLayout here (nothing is rendered).
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showLog(boolean show) {
    }

    public void setLogMargin(int left, int right, int top, int bottom) {
    }

    public void onDestroy() {
    }

    public void stop(boolean clearLastFrame) {
    }
}
