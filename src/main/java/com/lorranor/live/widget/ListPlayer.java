package com.lorranor.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.lorranor.live.entity.response.VideoInfo;
import com.lorranor.live.utils.GlideUtil;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The player of the follow feed: it shows its video's cover until it plays, and a tap on the
 * playing picture goes to the click listener (the feed opens the full screen page) instead of
 * toggling the bars.
 */
public class ListPlayer extends StandardGSYVideoPlayer {

    public interface ClickPlayerListener {
        void onClick(boolean clicked, int position);
    }

    private ClickPlayerListener clickPlayerListener;
    private VideoInfo videoInfo;
    private int itemPosition;
    private boolean thumbPlay;

    public ListPlayer(Context context) {
        super(context);
    }

    public ListPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClickPlayerListener(ClickPlayerListener listener) {
        this.clickPlayerListener = listener;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    /** Whether a tap on the cover starts playback. */
    public void setThumbPlay(boolean thumbPlay) {
        this.thumbPlay = thumbPlay;
    }

    public void setVideoTitle(String title) {
        if (getTitleTextView() != null) getTitleTextView().setText(title);
    }

    public void setPlayerBgColor(int colorRes) {
        setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /** The picture shown before the video plays. */
    public void setCoverImage(String url) {
        ImageView cover = new ImageView(getContext());
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (GlideUtil.getInstance().isValidContextForGlide(getContext())) {
            Glide.with(getContext()).load(url).into(cover);
        }
        setThumbImageView(cover);
    }

    @Override
    protected void onClickUiToggle() {
        if (clickPlayerListener != null) {
            clickPlayerListener.onClick(true, itemPosition);
        } else {
            super.onClickUiToggle();
        }
    }

    @Override
    public void onClick(android.view.View v) {
        if (v == mThumbImageViewLayout && !thumbPlay && clickPlayerListener != null) {
            clickPlayerListener.onClick(true, itemPosition);
            return;
        }
        super.onClick(v);
    }
}
