package com.lorranor.live.ui.fragment;

import android.view.View;

/**
 * The home video page that VideoHomeFragment_ViewBinding binds: HomeVideoFragment's screen, with
 * a new-message tip (msg_tips) over its bar.
 */
public class VideoHomeFragment extends HomeVideoFragment {
    View msgTips;
}
