/*
 * Shows four tabbed pages of prop parts, one child page per vehicle type 1 to 4, and lets the user
 * compound the parts of the visible type once that type is complete. initMagicIndicator builds the
 * child pages and binds them to vpProp and the tab strip. On each page change it counts the parts
 * held on that page to enable or disable tvHecheng. Tapping tvHecheng asks for confirmation, then
 * posts the type to addFrogProps. On success it toasts, refreshes the visible child page and opens
 * GetPartsDialog with the result. switchPlayAnimation is a second route that plays the result's
 * animation before showing that same dialog.
 */
package com.lorranor.live.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.ZBaseFragment;
import com.lorranor.live.dialog.GetPartsDialog;
import com.lorranor.live.entity.CompoundBean;
import com.lorranor.live.entity.PropParts;
import com.lorranor.live.entity.response.bean.SendGiftBean;
import com.lorranor.live.listener.GiftSwitchPlayAnimListener;
import com.lorranor.live.ui.activity.PropPartsDetailActivity;
import com.lorranor.live.ui.adapter.TitlePagerAdapter;
import com.lorranor.live.utils.GiftUtil;
import com.lorranor.live.view.new_view.MyToast;
import com.lorranor.live.widget.MySurfaceView;
import com.star.baselibrary.dialog.TipsDialog;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class PropPartsFragment extends ZBaseFragment {
    @BindView(R.id.vpProp)
    ViewPager vpProp;
    @BindView(R.id.magicProp)
    MagicIndicator magicProp;
    @BindView(R.id.tvConsumerDetails)
    TextView tvConsumerDetails;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvHecheng)
    TextView tvHecheng;
    @BindView(R.id.sv_main)
    MySurfaceView mSurfaceView;
    @BindView(R.id.cons_default_gift)
    ConstraintLayout consDefaultGift;
    @BindView(R.id.fl_default_gift)
    FrameLayout flDefaultGift;
    @BindView(R.id.iv_sun)
    ImageView ivSun;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;

    /**
     * Child pages in tab order, so list index i holds the page whose "type" argument is i + 1.
     */
    private List<Fragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_prop_parts;
    }

    @Override
    protected void initView() {
        initMagicIndicator();
    }

    @Override
    protected void initClickListener() {
        tvConsumerDetails.setOnClickListener(v -> startActivity(PropPartsDetailActivity.class));
        tvHecheng.setOnClickListener(v -> {
            // The pager index 0..3 maps to compound type 1..4. For example, the second tab (index
            // 1) gives max = 2, which selects the second label below and sends type 2.
            int max = vpProp.getCurrentItem() + 1;
            new TipsDialog.Builder()
                    .setHint("温馨提示")
                    .setCancel("取消")
                    .setConfirm("合成")
                    .setContent("即将合成一辆" + (max == 1 ? "摩托车" : max == 2 ? "跑车" : max == 3 ? "超级赛车" : "极速呱牛"))
                    .setTipsListener(new TipsDialog.TipsListener() {
                        @Override
                        public void onConfirm() {
                            Map<String, Object> paramsMap = new HashMap<>();
                            // The same number is given to the child page as its "type" argument,
                            // so the request matches the page being viewed.
                            paramsMap.put("type", max);
                            AppApiService.getInstance().addFrogProps(paramsMap, new NetObserver<BaseResponse<CompoundBean>>(getActivity(), false) {
                                @Override
                                public void onSuccess(BaseResponse<CompoundBean> data) {
                                    CompoundBean bean = data.getData();
                                    MyToast.INSTANCE.show(context, "合成成功!");
                                    ((PropPartsChildFragment)fragments.get(vpProp.getCurrentItem())).refresh();
                                    showPartsDialog(bean);
                                }

                                @Override
                                public void disposable(Disposable disposable) {

                                }

                                // Failures end here silently: no toast, and tvHecheng keeps its
                                // current enabled state.
                                @Override
                                public void onError(int code, String message) {

                                }
                            });
                        }

                        @Override
                        public void onCancel() {

                        }
                    })
                    .build()
                    .show(getChildFragmentManager(), "tip");
        });
    }

    private void initMagicIndicator() {
        List<String> mDataList = new ArrayList<>();
        mDataList.add("摩托车");
        mDataList.add("跑车");
        mDataList.add("超级赛车");
        mDataList.add("极速呱牛");

        fragments = new ArrayList<>();
        // Runs for i = 1..4, creating exactly four pages whose types line up with the four titles
        // in mDataList.
        for (int i = 1; i < 5; i++) {
            setFragment(i, new PropPartsChildFragment());
        }
        TitlePagerAdapter titlePagerAdapter = new TitlePagerAdapter(getChildFragmentManager(), fragments, null);
        vpProp.setAdapter(titlePagerAdapter);
        // A limit of 4 covers every other page from any position, so all four children stay alive
        // and onPageSelected can read any page's parts without it being rebuilt.
        vpProp.setOffscreenPageLimit(4);
        vpProp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                List<PropParts> data = ((PropPartsChildFragment) fragments.get(position)).getPropParts();
                // A null list from the child skips the check and leaves tvHecheng as it was.
                if (data == null) return;
                int num = 0;
                for (PropParts datum : data)
                    if (datum.getNum() > 0)
                        num++;
                // Compounding is allowed only when exactly seven distinct parts have a count above
                // zero. For example, six held parts (or one part with several copies) keeps the
                // button disabled.
                isCanCompound(num == 7);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        CommonNavigator navigator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator(getContext());
        navigator.setScrollPivotX(0.65f);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_333333));
                // Normal and selected colours are the same, so only the line indicator shows which
                // tab is selected.
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_333333));
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(13f);
                // index is captured per title, so each tab jumps straight to its own page.
                simplePagerTitleView.setOnClickListener(v -> vpProp.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(getResources().getColor(R.color.color_e5e5e5));
                indicator.setLineHeight(6);
                return indicator;
            }
        });
        magicProp.setNavigator(navigator);
        // Keeps the tab strip and pager scrolling and selecting in step in both directions.
        ViewPagerHelper.bind(magicProp, vpProp);
    }

    /**
     * Stores the page type in the child's arguments before adding it, so the child can read it
     * when it is created.
     */
    private void setFragment(int num, Fragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", num);
        fragment.setArguments(bundle);
        fragments.add(fragment);
    }

    public void setNum(int num){
        // Example: num = 12 displays "零件共计:12件".
        tvMoney.setText("零件共计:" + num+"件");
    }

    public void isCanCompound(boolean value){
        // Called from onPageSelected here and possibly from outside. It only toggles clickability
        // and does not change the text.
        tvHecheng.setEnabled(value);
    }

    protected void switchPlayAnimation(CompoundBean data) {
        // With no animation in the result, the dialog opens immediately. Otherwise it opens once
        // the big-gift animation reports it has finished.
        if (data.getAnimation() != null) {
            GiftUtil.getInstance().loadBigGift(getActivity(), mSurfaceView, data.getAnimation(), new GiftSwitchPlayAnimListener() {
                @Override
                public void animFinish(SendGiftBean sendGiftBean) {
                    showPartsDialog(data);
                }

                //播放默认的豪华礼物
                @Override
                public void onMissingResource(int errorType, String path, SendGiftBean giftCount) {
                    // Falls back to the default gift views and passes this same listener along, so
                    // the fallback reports through the same callbacks.
                    GiftUtil.getInstance().startAnim(getContext(), giftCount, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                }

                @Override
                public void onComplete(int code, String message, SendGiftBean giftCount) {
                }
            });
        } else {
            showPartsDialog(data);
        }
    }

    /**
     * Passes the whole CompoundBean as a Serializable under "data". It is shown on the child
     * fragment manager, so it is tied to this fragment's lifecycle.
     */
    private void showPartsDialog(CompoundBean data){
        GetPartsDialog getPartsDialog = new GetPartsDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        getPartsDialog.setArguments(bundle);
        getPartsDialog.show(getChildFragmentManager(), "getParts");
    }
}
