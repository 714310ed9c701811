/*
 * Builds a two-page ViewPager with a TabLayout linked to it, then selects the starting page from
 * "mode". Both ranking fragments are always created; the mode decides only which one is in front.
 */
package com.lorranor.live.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorranor.live.R;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.ui.adapter.PagerFragmentAdapter;
import com.lorranor.live.ui.fragment.AnchorCharmFragment;
import com.lorranor.live.ui.fragment.WorldHeroesFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rankings: the anchors' charm ranking (AnchorCharmFragment) and the users' heroes ranking
 * (WorldHeroesFragment), each with day, week and month tabs. "mode" picks the page shown first:
 * "heroes_rank" the heroes, anything else the charm ranking.
 */
public class RankActivity extends BaseActivity {

    /**
     * Any value but "heroes_rank", including a missing key, starts on page 0.
     */
    private String mode = "charm_rank";

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_rank;
    }

    @Override
    protected void parseInt(Bundle bundle) {
        if (bundle != null) {
            mode = bundle.getString("mode", mode);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The order here fixes the page indexes: 0 is the charm ranking and 1 the heroes ranking.
        // The titles list below must follow the same order.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new AnchorCharmFragment());
        fragments.add(new WorldHeroesFragment());
        List<CharSequence> titles = new ArrayList<>(Arrays.asList("魅力榜", "英雄榜"));
        ViewPager vpRank = findViewById(R.id.vp_rank);
        vpRank.setAdapter(new PagerFragmentAdapter(getSupportFragmentManager(), titles, fragments));
        TabLayout tabRank = findViewById(R.id.tab_rank);
        tabRank.setupWithViewPager(vpRank);
        // Selected after setupWithViewPager so the tab strip follows the pager. For example, mode
        // "heroes_rank" gives index 1 and "charm_rank" gives 0.
        vpRank.setCurrentItem("heroes_rank".equals(mode) ? 1 : 0);
        ImageView imgBack = findViewById(R.id.img_back);
        imgBack.setOnClickListener(v -> finish());
    }
}
