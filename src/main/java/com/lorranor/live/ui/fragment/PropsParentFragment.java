/*
 * Hosts four PropsFragment pages, types 1 to 4, in the inherited vpGift pager. Each page gets the
 * id, from and send_to_uid values held by the base class. A tab strip with no line indicator
 * highlights the selected title with a background. On each page change it counts that page's held
 * parts and passes whether compounding is allowed up to the enclosing GuaniuGiftDialogFragment.
 * The child pages report through the same isCanCompound after each of their own loads.
 */
package com.lorranor.live.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.entity.GuaniuGiftBean;
import com.lorranor.live.entity.PropParts;
import com.lorranor.live.thr.adapter.ViewPageAdapter;
import com.lorranor.live.ui.fragment.dialog.GuaniuGiftDialogFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * 类/接口描述:礼物
 */
public class PropsParentFragment extends BaseVPGiftFragment {
    @BindView(R.id.magicProp)
    MagicIndicator magicIndicator;

    /**
     * Pages in tab order, so index i holds type i + 1.
     */
    public List<Fragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_prop_parts_parent;
    }

    @Override
    protected void initView(GuaniuGiftBean data) {

    }

    /**
     * Builds the pages after the base onViewCreated, so vpGift and magicIndicator are already
     * bound when they are used.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initMagicIndicator();
    }

    private void initMagicIndicator() {

        fragments = new ArrayList<>();
        for (int i = 1; i < 5; i++) {
            setFragment(i, new PropsFragment());
        }

        vpGift.setAdapter(new ViewPageAdapter(getChildFragmentManager(), fragments));

        vpGift.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reads the newly selected page's current list. A null list, meaning that page's
                // adapter does not exist yet, skips the update.
                List<PropParts> data = ((PropsFragment) fragments.get(position)).getPropParts();
                if (data == null) return;
                int num = 0;
                for (PropParts datum : data)
                    if (datum.getNum() > 0)
                        num++;
                // Enabled only when exactly seven distinct parts are held. For example, 7 gives
                // true and 6 or 8 gives false.
                isCanCompound(num == 7);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        List<String> mDataList = new ArrayList<>();
        mDataList.add("摩托车");
        mDataList.add("跑车");
        mDataList.add("超级赛车");
        mDataList.add("极速呱牛");
        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setAdjustMode(true);

        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                commonPagerTitleView.setContentView(R.layout.text_tab);
                TextView tvTab = commonPagerTitleView.findViewById(R.id.tvTab);
                tvTab.setText(mDataList.get(index));
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        // Only the background marks selection: the rounded shape when selected,
                        // and transparent again when deselected.
                        tvTab.setBackgroundResource(R.drawable.radius14_solid_66ffffff_shape);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        tvTab.setBackgroundResource(R.color.transparent);
                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vpGift.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no line indicator is drawn under the titles.
                return null;
            }
        });
        magicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(magicIndicator, vpGift);
    }

    /**
     * Copies the inherited id, from and sendToUid into every page's arguments, next to that page's
     * type.
     */
    private void setFragment(int num, Fragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", num);
        bundle.putString("id", id);
        bundle.putString("from", from);
        bundle.putString("send_to_uid", sendToUid);
        fragment.setArguments(bundle);
        fragments.add(fragment);
    }

    /**
     * Assumes the parent is a GuaniuGiftDialogFragment, and the cast throws if it is anything
     * else.
     */
    public void isCanCompound(boolean value) {
        ((GuaniuGiftDialogFragment) getParentFragment()).isCanCompound(value);
    }

}
