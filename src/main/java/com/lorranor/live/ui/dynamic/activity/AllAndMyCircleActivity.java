package com.lorranor.live.ui.dynamic.activity;

import android.content.Intent;

import com.garderio.baseandroid.base.BaseAdapter;
import com.lorranor.live.view.new_view.TitleBarClickListener;

/**
 * The circles screen opened from the feed's recommended circles ("全部圈子"): the same grid and
 * search as SelectCircleActivity, but a tapped circle opens its page (TipsCircleDetailActivity,
 * circleType 1) instead of being picked, and the title bar's button creates a circle (CreateCircleActivity).
 */
public class AllAndMyCircleActivity extends SelectCircleActivity {

    @Override
    protected void initListener() {
        super.initListener();
        selectCircleAdapter.setOnItemClickListener(new BaseAdapter.OnClickListener() {
            @Override
            public void onClick(int i) {
                Intent intent = new Intent(AllAndMyCircleActivity.this, TipsCircleDetailActivity.class);
                intent.putExtra("circleType", 1);
                intent.putExtra("circleId", selectCircleAdapter.getListT(i).getCircle_id());
                startActivity(intent);
            }
        });
        tbBar.setClickListener(new TitleBarClickListener() {
            @Override
            public void rightImageClick() {
                startActivity(new Intent(AllAndMyCircleActivity.this, CreateCircleActivity.class));
            }
        });
    }
}
