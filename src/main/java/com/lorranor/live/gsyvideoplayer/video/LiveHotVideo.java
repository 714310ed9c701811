package com.lorranor.live.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.shuyu.gsyvideoplayer.video.SampleCoverVideo;

/**
 * The preview player of a live-list card: the room's stream plays inside the card with
 * rounded corners (the "fillet"). setVisibleView(false) keeps the play button and the bars hidden, so
 * only the picture shows; viewBgFilletGone(true) drops the rounded corners where the card draws its own.
 */
public class LiveHotVideo extends SampleCoverVideo {

    private boolean widgetsHidden;

    public LiveHotVideo(Context context) {
        super(context);
    }

    public LiveHotVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public LiveHotVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        final float radius = 8 * context.getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }

    /** Shows or hides the player's own widgets (play button, top and bottom bars, progress line). */
    public void setVisibleView(boolean visible) {
        widgetsHidden = !visible;
        int state = visible ? VISIBLE : INVISIBLE;
        setViewShowState(mStartButton, state);
        setViewShowState(mTopContainer, state);
        setViewShowState(mBottomContainer, state);
        setViewShowState(mBottomProgressBar, state);
        setViewShowState(mLockScreen, state);
    }

    public boolean getVisibleView() {
        return !widgetsHidden;
    }

    /** Drops the rounded corners, as viewBgFilletGone(true). */
    public void setGoneFilletView() {
        viewBgFilletGone(true);
    }

    /** true drops the rounded corners of the card's picture. */
    public void viewBgFilletGone(boolean gone) {
        setClipToOutline(!gone);
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        if (widgetsHidden && visibility == VISIBLE && view != null && view != mThumbImageViewLayout
                && view != mLoadingProgressBar) {
            visibility = INVISIBLE;
        }
        super.setViewShowState(view, visibility);
    }
}
