package com.lorranor.live.ui.adapter.delegate;

import android.content.Context;

import com.alibaba.android.vlayout.LayoutHelper;
import com.lorranor.live.entity.response.VideoInfo;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * The video block under a followed-users or search section: the cards of VideoSearchDelegateAdapter,
 * over the caller's list (a tap opens the player at that video). from names the section
 * ("search"); the cards are the same for every section.
 */
public class FollowFooterAdapter extends VideoSearchDelegateAdapter {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public FollowFooterAdapter(Context context, LayoutHelper layoutHelper, List<VideoInfo> videoInfos, String from) {
        super(context, layoutHelper, videoInfos instanceof ArrayList ? (ArrayList<VideoInfo>) videoInfos : new ArrayList<>(videoInfos));
    }

    /** releases the requests this block started, when its page goes away */
    public void onDestroyDisposable() {
        disposables.clear();
    }
}
