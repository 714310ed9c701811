package com.lorranor.live.ui.fragment;

import com.google.android.material.tabs.TabLayout;

/**
 * The "mine" page that DemoMainMineFragment_ViewBinding binds: MainMineFragment's screen, with a
 * TabLayout (toolbar_tl_tab) over its pager where MainMineFragment has a magic indicator.
 */
public class DemoMainMineFragment extends MainMineFragment {
    TabLayout mTabLayout;
}
