package com.lorranor.live.ui.adapter;

import androidx.appcompat.app.AppCompatActivity;

import com.lorranor.live.entity.response.VideoInfo;

import java.util.List;

/**
 * The follow feed's adapter under its older name: the same rows and player tag as
 * MainFollowNewAdapter, for a list of videos.
 */
public class MainFollowAdapter extends MainFollowNewAdapter {

    @SuppressWarnings("unchecked")
    public MainFollowAdapter(AppCompatActivity activity, List<?> data, PlayingPositionListener playingPositionListener) {
        super(activity, (List<Object>) data, playingPositionListener);
    }

    @Override
    public VideoInfo getItem(int position) {
        return (VideoInfo) super.getItem(position);
    }
}
