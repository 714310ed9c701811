package com.lorranor.live.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/** The like heart of the follow feed, on a light page: grey when not liked. */
public class FollowLikeAnimationView extends LikeAnimationView {

    public FollowLikeAnimationView(Context context) {
        super(context);
    }

    public FollowLikeAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int idleColor() {
        return Color.rgb(160, 160, 160);
    }
}
