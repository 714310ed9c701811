/*
 * Builds a tabbed pager of recommendation lists from the category list passed in the launching
 * intent under the key "data". initView turns each category into a tab title and an id string, and
 * creates one ConfessionRecommendItemFragment per id. It serves the fragments and titles through a
 * FragmentPagerAdapter that the TabLayout is linked to. Each tab then gets the custom xtab_item
 * layout with its title written into it.
 */
package com.lorranor.live.ui.dynamic.activity;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.lorranor.live.R;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.ui.fragment.ConfessionRecommendItemFragment;
import com.lorranor.live.ui.live.entity.ProfessClassfyBean;
import com.lorranor.live.view.new_view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述: 推荐
 */
public class ConfessionRecommendActivity extends BaseActivity {


    /**
     * Replaced by the intent's list in initView; the three lists below are filled from it index by
     * index, so entry i of each refers to the same category.
     */
    private List<ProfessClassfyBean> classfyBeanList = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    private List<CharSequence> title = new ArrayList<>();
    private List<String> ids = new ArrayList<>();

    @BindView(R.id.tb_bar)
    TitleBar tbBar;
    @BindView(R.id.xt_confession)
    TabLayout xtConfession;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_confession_wall_recommend;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(false).init();
    }

    @Override
    protected void initView() {
        super.initView();
        classfyBeanList.clear();
        // A missing "data" extra leaves this null, and the loop below then throws on size().
        classfyBeanList = (List<ProfessClassfyBean>) getIntent().getSerializableExtra("data");
        title.clear();
        mFragments.clear();
        ids.clear();

        for (int i = 0; i < classfyBeanList.size(); i++) {
            title.add(classfyBeanList.get(i).getName());
            // The category value is turned into a string, for example a value of 3 becomes "3",
            // and that string is the id handed to the fragment.
            ids.add(String.valueOf(classfyBeanList.get(i).getValue()));
        }
        for (int i = 0; i < classfyBeanList.size(); i++) {
            mFragments.add(ConfessionRecommendItemFragment.newInstance(ids.get(i)));
        }

        // Pages and titles come straight from the lists built above, so the page count and the tab
        // count both equal the category count.
        FragmentPagerAdapter mPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return title.get(position);
            }
        };

        viewpager.setAdapter(mPagerAdapter);
        xtConfession.setupWithViewPager(viewpager);
        TabLayout.Tab defaultTab = xtConfession.getTabAt(0);
        defaultTab.select();
        //给TabLayout后面显示的地方设置layout
        for (int i = 0; i < title.size(); i++) {
            // setupWithViewPager has already made one tab per page, so a tab is only added here
            // when there are fewer tabs than titles.
            if (xtConfession.getTabCount() <= i) {
                xtConfession.addTab(xtConfession.newTab());
            }                //给每个tab设置layout
            TabLayout.Tab tab = xtConfession.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.xtab_item);
                // This local variable shadows the title field, which is why the text is read
                // through this.title.
                TextView title = tab.getCustomView().findViewById(R.id.tv_xtab);
                title.setText(this.title.get(i));
            }
        }
    }


}
