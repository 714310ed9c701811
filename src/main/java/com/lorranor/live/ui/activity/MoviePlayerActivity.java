package com.lorranor.live.ui.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorranor.live.R;

/**
 * A film room (room mode 2, opened by UmengLiveActivity and VideoPlayNewActivity with the same
 * "enterRoom" bundle as any room): the audience room with the film's title over the picture and a
 * menu to chat, share and watch full screen (landscape, the room's info and menu hidden).
 */
public class MoviePlayerActivity extends MovieLiveActivityBase {

    LinearLayout llRoomInfo;
    FrameLayout flBottomMenu;
    TextView tvVideoTitle;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_movie_player;
    }

    @Override
    protected void initView() {
        super.initView();
        tvVideoTitle.setText(title);
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_live_chat:
                changeEditStatus(true, null);
                break;
            case R.id.iv_live_share:
                onShare();
                break;
            case R.id.iv_live_zoom:
                boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
                setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                llRoomInfo.setVisibility(landscape ? View.VISIBLE : View.GONE);
                tvVideoTitle.setVisibility(landscape ? View.VISIBLE : View.GONE);
                break;
            default:
                super.onViewClicked(view);
                break;
        }
    }
}
