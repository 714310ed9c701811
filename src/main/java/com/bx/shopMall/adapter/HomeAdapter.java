/*
 * Binds each row type of the shop home feed: a looping banner carousel, a scrolling notice strip,
 * a paged category grid, a promotion block and a recommended-goods card. convert switches on the
 * item type that the constructor registered with a layout. Each case pulls its bean list off the
 * HomeMultiItemEntity, sizes its views from the screen width and attaches child adapters and click
 * handlers. initViewPager splits the category list into pages of rows×cols grids for case 3. The
 * countdown in case 4 reports its end through OnCountdownEndListener, and banner page changes go
 * out as sticky EventBus events.
 */
package com.bx.shopMall.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bx.shopMall.R;
import com.bx.shopMall.activity.activity_l.OfferHeadlinesActivity;
import com.bx.shopMall.bean.HomeBannerBean;
import com.bx.shopMall.bean.HomeClassifyNavBean;
import com.bx.shopMall.bean.HomeHotGoodsBean;
import com.bx.shopMall.bean.HomeMultiItemEntity;
import com.bx.shopMall.bean.HomeNoticeBean;
import com.bx.shopMall.bean.HomeRecommendBean;
import com.bx.shopMall.bean.HomeRubikBean;
import com.bx.shopMall.bean.HomeSecKillBean;
import com.bx.shopMall.event.MassageEvent;
import com.bx.shopMall.interfaces.OnLoopViewPagerListener;
import com.lorranor.live.utils.DensityUtils;
import com.lorranor.live.utils.GlideUtil;
import com.bx.shopMall.util.ShopJumpToActivityUtil;
import com.bx.shopMall.view.LoopViewPager;
import com.bx.shopMall.view.UPMarqueeView;
import com.bx.shopMall.util.UniversalItemDecoration;
import com.bx.shopMall.webView.ShopMallWebviewActivity;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.xiaozhiguang.views.TagTextView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.DummyPagerTitleView;

import org.greenrobot.eventbus.EventBus;

/**
 * A multi-type adapter whose item type number picks both the layout inflated and the branch taken
 * in convert. The banner pager and the notice view list are kept in fields, so each bind of those
 * rows reuses and overwrites the same objects.
 */
public class HomeAdapter extends BaseMultiItemQuickAdapter<HomeMultiItemEntity, BaseViewHolder> {
    private List<String> noticeTitles = new ArrayList<>();
    /**
     * Set through setCountdownEndListener and called from the flash-sale countdown's end callback
     * in case 4, so register it before a running countdown can finish.
     */
    private OnCountdownEndListener countdownEndListener;
    /**
     * Holds the banner pager from the most recent bind of a type-1 row; each rebind replaces it.
     */
    public LoopViewPager mViewPager;
    /**
     * Shared buffer of inflated notice rows handed to the marquee; cleared at the start of each
     * notice bind so rows from an earlier bind do not pile up.
     */
    private List<View> views = new ArrayList<>();
    private ShopJumpToActivityUtil shopJumpToActivityUtil = new ShopJumpToActivityUtil();

    /**
     * Registers the layout for each type number: 1 banner, 2 notice, 3 category pager, 4 promotion
     * block, 7 title bar, 8 recommended goods. Any entity whose getItemType returns one of these
     * gets that layout inflated.
     */
    public HomeAdapter(List<HomeMultiItemEntity> data) {
        super(data);
        //添加不同的Item类型对应的布局文件
        addItemType(1, R.layout.home_banner_view);
        addItemType(2, R.layout.home_notice_view);
        addItemType(3, R.layout.home_classify_view_pager_view);
        addItemType(4, R.layout.home_activity_view);
        addItemType(7, R.layout.recommend_title_view);
        addItemType(8, R.layout.home_recommend_item_view);
        noticeTitles.clear();
    }


    /**
     * Runs on every bind and recycle of a row, so each case resets its visibility and listeners
     * instead of assuming a fresh view.
     */
    @Override
    protected void convert(BaseViewHolder helper, HomeMultiItemEntity item) {
        switch (item.getItemType()) {
            case 1:
                //banner轮播
                List<HomeBannerBean> bannerBeans = item.getHomeBannerBeans();
                // With clipping off and a negative page margin, the neighbouring pages overlap the
                // current one and show at its edges. On a 1080 px wide screen the margin is
                // -1080/6 = -180 px.
                mViewPager = helper.getView(R.id.viewpager);
                mViewPager.setClipChildren(false);
                DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
                mViewPager.setPageMargin(-dm.widthPixels / 6);

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mViewPager.getLayoutParams();
                params.width = (int) DensityUtils.INSTANCE.getWidthInPx(mContext);
                // Height follows a 160:333 ratio of the width, less 40dp. On a 1080 px screen at
                // density 3 that is 1080*160/333 = 518 with integer division, minus 120, giving
                // 398 px.
                params.height = (params.width * 160 / 333) - DensityUtils.INSTANCE.dip2px(mContext, 40);
                mViewPager.setLayoutParams(params);

                HomeBannerAdapter bannerAdapter = new HomeBannerAdapter(mContext, bannerBeans);
                mViewPager.setAdapter(bannerAdapter);
                // Passing true draws pages in reverse order, so the page nearest the centre is
                // drawn on top of its overlapping neighbours.
                mViewPager.setPageTransformer(true, new ViewPager.PageTransformer() {
                    /**
                     * 当前页面的缩放比例
                     */
                    private float scale = 0.9f;

                    // Only the vertical scale changes, so the side pages look shorter but keep
                    // their width. Position 0 gives 1.0, position 0.5 gives 0.9 + 0.1*0.5 = 0.95,
                    // position -0.5 gives 0.1*(-0.5) + 1 = 0.95, and anything at or beyond ±1
                    // stays at 0.9.
                    @Override
                    public void transformPage(View view, float position) {
                        if (position >= 0 && position <= 1) {
                            //当position在0～1之间时，后面的页面按照 0.9～1的比例放大
                            view.setScaleY(scale + (1 - scale) * (1 - position));
                        } else if (position > -1 && position < 0) {
                            //当position在-1～0之间时，前面的页面按照 1～0.9的比例缩小
                            view.setScaleY((1 - scale) * position + 1);
                        } else {
                            //其余位置按照比例缩放页面
                            view.setScaleY(scale);
                        }
                    }
                });
                // 开启轮询
                mViewPager.autoLoop(true);
                // On each page change the bean at that index is published, so the index passed in
                // must be a valid position in bannerBeans.
                mViewPager.setOnLoopViewPagerListener(new OnLoopViewPagerListener() {
                    @Override
                    public void onPageListener(int i) {
                        HomeBannerBean listBean = bannerBeans.get(i);
                        //抛出去banner数据
                        MassageEvent<HomeBannerBean> event = new MassageEvent<>();
                        event.setMsg("HomeAdapter");
                        event.setData(listBean);
                        // postSticky keeps the latest event in EventBus, so a subscriber that
                        // registers later still gets the banner currently shown. The "HomeAdapter"
                        // message tells subscribers where the event came from.
                        EventBus.getDefault().postSticky(event);
                    }
                });
                break;
            case 2:
                //公告轮播图
                List<HomeNoticeBean.ListBean> homeNoticeBeans = item.getHomeNoticeBeans();
                // A null or empty notice list skips the block entirely, so the marquee keeps
                // whatever views it was given on an earlier bind.
                if (homeNoticeBeans != null && homeNoticeBeans.size() > 0) {
                    views.clear();
                    UPMarqueeView upMarqueeView = helper.getView(R.id.upMarqueeView);
                    // One row is inflated per notice. The null parent means the row's root layout
                    // attributes are not applied until the marquee adds it.
                    for (int i = 0; i < homeNoticeBeans.size(); i++) {
                        // 设置滚动的单个布局
                        RelativeLayout moreView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.widget_scroll_text_layout, null);
                        // 初始化布局的控件
                        HomeNoticeBean.ListBean listBean = homeNoticeBeans.get(i);
                        TextView tv1 = moreView.findViewById(R.id.tv_banner1);
                        // 进行对控件赋值
                        tv1.setText(listBean.getTitle());
                        // 添加点击事件
                        tv1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, OfferHeadlinesActivity.class);
                                mContext.startActivity(intent);
                            }
                        });
                        // 添加到循环滚动数组里面去
                        views.add(moreView);
                    }
                    upMarqueeView.setViews(views);
                }
                break;
            case 3:
                //分类导航
                List<HomeClassifyNavBean.ListBean> homeClassifyList = item.getHomeClassifyList();
                ViewPager viewPager = helper.getView(R.id.view_pager);
                MagicIndicator magIndicator = helper.getView(R.id.magicIndicator);
                // With no categories both the pager and its indicator are hidden, and
                // initViewPager is not called.
                if (homeClassifyList == null || homeClassifyList.size() <= 0) {
                    viewPager.setVisibility(View.GONE);
                    magIndicator.setVisibility(View.GONE);
                } else {
                    viewPager.setVisibility(View.VISIBLE);
                    // One page holds 2 rows of 5, which is 10 items, so the indicator only appears
                    // once there is a second page to scroll to.
                    if (homeClassifyList.size() > 10) {
                        magIndicator.setVisibility(View.VISIBLE);
                    } else {
                        magIndicator.setVisibility(View.GONE);
                    }
                    initViewPager(homeClassifyList, 2, 5, viewPager, magIndicator);
                }
                break;

            // One row holds three independently toggled sections: flash sale, hot picks and the
            // rubik image grid. Each section is shown or hidden from whether its bean is present.
            // BaseViewHolder.setGone shows the view when passed true and sets it GONE when passed
            // false.
            case 4:
                //限时抢购,推荐等
                //限时秒杀
                HomeSecKillBean homeSecKillBeans = item.getHomeSecKillBeans();
                LinearLayout homeSaleLl = helper.itemView.findViewById(R.id.homeSaleLl);
                // saleLineView is assigned here and toggled again further down; the later check
                // decides its final visibility for the bind.
                View hotLl = helper.itemView.findViewById(R.id.saleLineView);//分割线
                RecyclerView killRecyclerView = helper.getView(R.id.killRecyclerView);
                TextView text_kill_more = helper.itemView.findViewById(R.id.tv_kill_more);
                ImageView img_one = helper.itemView.findViewById(R.id.img_one);
                ImageView img_two = helper.itemView.findViewById(R.id.img_two);
                ImageView img_three = helper.itemView.findViewById(R.id.img_three);
                ImageView img_four = helper.itemView.findViewById(R.id.img_four);
                View view_one = helper.itemView.findViewById(R.id.view_lin1);
                View view_two = helper.itemView.findViewById(R.id.view_lin2);
                View view_three = helper.itemView.findViewById(R.id.view_lin3);
                View view_four = helper.itemView.findViewById(R.id.view_lin4);
                // The flash-sale container is shown whenever the bean exists, even if its goods
                // list is null; in that case only the header, line and list inside it are hidden.
                if (homeSecKillBeans != null) {
                    helper.setGone(R.id.saleView, true);
                    if (homeSecKillBeans.getGoods_list() != null) {
                        homeSaleLl.setVisibility(View.VISIBLE);
                        hotLl.setVisibility(View.VISIBLE);
                        killRecyclerView.setVisibility(View.VISIBLE);
                        helper.setText(R.id.killNameTv, homeSecKillBeans.getName());
                        // A new child adapter is built on every bind, so stale goods from a
                        // recycled row are replaced rather than merged.
                        SecKillItemAdapter adapter = new SecKillItemAdapter(R.layout.home_flash_sale_item_view, homeSecKillBeans.getGoods_list());
                        killRecyclerView.setAdapter(adapter);
                        killRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                        // Item decorations add up on each add, so the count check stops rebinding
                        // from stacking more right spacing onto every item.
                        if (killRecyclerView.getItemDecorationCount() == 0) {
                            killRecyclerView.addItemDecoration(new UniversalItemDecoration() {
                                @Override
                                public Decoration getItemOffsets(int position) {
                                    ColorDecoration decoration = new ColorDecoration();
                                    //top、left、right、bottom、color
                                    decoration.right = 6;
                                    return decoration;
                                }
                            });
                        }
                        //开启定时，时间戳转换
                        CountdownView countDownView = helper.getView(R.id.countDownView);
                        // left_seconds is in seconds and CountdownView.start takes milliseconds;
                        // 90 seconds starts a 90000 ms countdown. Zero or a negative value hides
                        // the countdown and shows tvSkillGoods instead.
                        long start = homeSecKillBeans.getLeft_seconds();
                        if (start > 0) {
                            helper.setGone(R.id.tvSkillGoods, false);
                            countDownView.setVisibility(View.VISIBLE);
                            countDownView.start(start * 1000);
                            // The end callback is passed straight to the adapter's listener, so
                            // its owner can react, for example by reloading the feed.
                            countDownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                                @Override
                                public void onEnd(CountdownView cv) {
                                    countdownEndListener.CountdownEnd();
                                }
                            });
                        } else {
                            helper.setGone(R.id.tvSkillGoods, true);
                            countDownView.setVisibility(View.GONE);
                        }

                        // Opens goods detail through an implicit intent named by action string.
                        // The clicked item's id goes as skill_id, and skillGoods=1 marks a
                        // flash-sale item.
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                //跳到详情
                                Intent intent = new Intent("com.guaniu.live.ui.activity.MainGoodsDetailActivity");
                                intent.putExtra("skill_id", homeSecKillBeans.getGoods_list().get(position).getId());
                                intent.putExtra("skillGoods", 1);
                                mContext.startActivity(intent);
                            }
                        });
                    } else {//隐藏
                        homeSaleLl.setVisibility(View.GONE);
                        hotLl.setVisibility(View.GONE);
                        killRecyclerView.setVisibility(View.GONE);
                    }
                    //秒杀更多
                    text_kill_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent2 = new Intent(mContext, ShopMallWebviewActivity.class);
                            intent2.putExtra("url", "https://mall.example/h5/#/promotionpages/seckill/list/list");
                            intent2.putExtra("from", "user_info");
                            intent2.putExtra("webType", "qianggou");
                            mContext.startActivity(intent2);
                        }
                    });
                } else {
                    helper.setGone(R.id.saleView, false);
                }
                //热门精选
                HomeHotGoodsBean homeHotGoodsBean = item.getHomeHotGoodsBean();
                // The hot section only shows when the bean and its nested goods list are both
                // present. The list is then bound with the same item layout the flash-sale list
                // uses.
                if (homeHotGoodsBean != null && homeHotGoodsBean.getGoods_list().getList() != null) {
                    helper.setGone(R.id.hotView, true);
                    TextView text_hot_more = helper.itemView.findViewById(R.id.tv_hot_more);
                    helper.setText(R.id.hotNameTv, homeHotGoodsBean.getInfo().getTopic_name());
                    RecyclerView hotRecyclerView = helper.getView(R.id.hotRecyclerView);
                    HotGoodsAdapter adapter = new HotGoodsAdapter(R.layout.home_flash_sale_item_view, homeHotGoodsBean.getGoods_list().getList());
                    hotRecyclerView.setAdapter(adapter);
                    hotRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    // As with the flash-sale list, the decoration is added only once per
                    // RecyclerView, here with 12 units of right spacing.
                    if (hotRecyclerView.getItemDecorationCount() == 0) {
                        hotRecyclerView.addItemDecoration(new UniversalItemDecoration() {
                            @Override
                            public Decoration getItemOffsets(int position) {
                                ColorDecoration decoration = new ColorDecoration();
                                //top、left、right、bottom、color
                                decoration.right = 12;
                                return decoration;
                            }
                        });
                    }
                    // Hot-pick taps send the item's sku_id with no flash-sale flag, unlike
                    // flash-sale taps.
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            //跳到详情
                            Intent intent = new Intent("com.guaniu.live.ui.activity.MainGoodsDetailActivity");
                            intent.putExtra("sku_id", homeHotGoodsBean.getGoods_list().getList().get(position).getSku_id());
                            mContext.startActivity(intent);
                        }
                    });
                    //热门更多
                    text_hot_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent2 = new Intent(mContext, ShopMallWebviewActivity.class);
                            intent2.putExtra("url", "https://mall.example/h5/#/promotionpages/hotStyle/hotStyle");
                            intent2.putExtra("from", "user_info");
                            intent2.putExtra("webType", "memberpages");
                            mContext.startActivity(intent2);
                        }
                    });
                } else {
                    helper.setGone(R.id.hotView, false);
                }
                // The divider under the flash-sale section only shows when flash sale is present
                // and hot picks are absent. In every other case it is hidden, overriding what the
                // flash-sale branch set on the same view.
                if ((homeHotGoodsBean != null && homeHotGoodsBean.getGoods_list().getList() != null) || homeSecKillBeans == null) {
                    helper.setGone(R.id.saleLineView, false);
                } else {
                    helper.setGone(R.id.saleLineView, true);
                }
                //热点专区
                HomeRubikBean homeRubikBean = item.getHomeRubikBean();
                // The rubik grid lays out up to four images by child count. All four image views
                // and their separators are first reset to visible, then the branches below hide
                // the ones not used.
                if (homeRubikBean == null) {
                    helper.setGone(R.id.rubit, false);
                } else {
                    helper.setGone(R.id.rubit, true);
                    Context context = helper.itemView.getContext();
                    List<HomeRubikBean.MagicBarBean.ChildBean> childBeans = item.getHomeRubikBean().getMagic_bar().getChild();
                    ViewGroup.LayoutParams layoutParams = img_one.getLayoutParams();
                    ViewGroup.LayoutParams layoutParams2 = img_two.getLayoutParams();
                    ViewGroup.LayoutParams layoutParams3 = img_three.getLayoutParams();
                    ViewGroup.LayoutParams layoutParams4 = img_four.getLayoutParams();
                    img_one.setVisibility(View.VISIBLE);
                    view_one.setVisibility(View.VISIBLE);
                    img_two.setVisibility(View.VISIBLE);
                    view_two.setVisibility(View.VISIBLE);
                    img_three.setVisibility(View.VISIBLE);
                    view_three.setVisibility(View.VISIBLE);
                    img_four.setVisibility(View.VISIBLE);
                    view_four.setVisibility(View.VISIBLE);
                    // These register child clicks with BaseQuickAdapter, so taps on the four
                    // images reach the adapter's item-child-click listener rather than a handler
                    // set here.
                    helper.addOnClickListener(R.id.img_one);
                    helper.addOnClickListener(R.id.img_two);
                    helper.addOnClickListener(R.id.img_three);
                    helper.addOnClickListener(R.id.img_four);
                    // A non-null but empty child list hides the whole rubik section.
                    if (childBeans != null) {
                        if (childBeans.size() > 0) {
                            // Four images: the first two share half of the width less 22dp, and
                            // the last two share a quarter of the width less 24dp. At 1080 px and
                            // density 3 that gives 507×507 for img_one, 507×253 for img_two, and
                            // 252×252 for img_three and img_four.
                            if (childBeans.size() == 4) {
                                //宽度为 整屏宽度-左右边距12-两个子View间距10
                                layoutParams.width = (int) (DensityUtils.INSTANCE.getWidthInPx(context) - DensityUtils.INSTANCE.dip2px(context, 22)) / 2;
                                layoutParams.height = layoutParams.width;
                                img_one.setLayoutParams(layoutParams);
                                layoutParams2.width = (int) (DensityUtils.INSTANCE.getWidthInPx(context) - DensityUtils.INSTANCE.dip2px(context, 22)) / 2;
                                layoutParams2.height = layoutParams2.width / 2;
                                img_two.setLayoutParams(layoutParams2);
                                //此处为  （整屏宽度-左右边距12-三个子View间距12）/4 ,子View宽高一致
                                layoutParams3.width = (int) (DensityUtils.INSTANCE.getWidthInPx(context) - DensityUtils.INSTANCE.dip2px(context, 24)) / 4;
                                layoutParams3.height = layoutParams3.width;
                                img_three.setLayoutParams(layoutParams3);
                                layoutParams4.width = (int) (DensityUtils.INSTANCE.getWidthInPx(context) - DensityUtils.INSTANCE.dip2px(context, 24)) / 4;
                                layoutParams4.height = layoutParams4.width;
                                img_four.setLayoutParams(layoutParams4);
                                GlideUtil.getInstance().loadWebpCustomCorner(context, childBeans.get(0).getImage_url(), img_one, 5f);
                                GlideUtil.getInstance().loadWebpCustomCorner(context, childBeans.get(1).getImage_url(), img_two, 5f);
                                GlideUtil.getInstance().loadWebpCustomCorner(context, childBeans.get(2).getImage_url(), img_three, 5f);
                                GlideUtil.getInstance().loadWebpCustomCorner(context, childBeans.get(3).getImage_url(), img_four, 5f);
                            } else if (childBeans.size() == 3) {
                                layoutParams.width = (int) (DensityUtils.INSTANCE.getWidthInPx(context) - DensityUtils.INSTANCE.dip2px(context, 22)) / 2;
                                layoutParams.height = layoutParams.width;
                                img_one.setLayoutParams(layoutParams);
                                layoutParams2.width = (int) (DensityUtils.INSTANCE.getWidthInPx(context) - DensityUtils.INSTANCE.dip2px(context, 22)) / 2;
                                layoutParams2.height = layoutParams2.width / 2;
                                img_two.setLayoutParams(layoutParams2);
                                layoutParams3.width = (int) (DensityUtils.INSTANCE.getWidthInPx(context) - DensityUtils.INSTANCE.dip2px(context, 22)) / 2;
                                layoutParams3.height = layoutParams3.width / 2;
                                img_three.setLayoutParams(layoutParams3);
                                GlideUtil.getInstance().loadWebpCustomCorner(context, childBeans.get(0).getImage_url(), img_one, 5f);
                                GlideUtil.getInstance().loadWebpCustomCorner(context, childBeans.get(1).getImage_url(), img_two, 5f);
                                GlideUtil.getInstance().loadWebpCustomCorner(context, childBeans.get(2).getImage_url(), img_three, 5f);
                                img_four.setVisibility(View.GONE);
                                view_four.setVisibility(View.GONE);
                            } else if (childBeans.size() == 2) {
                                layoutParams.width = (int) (DensityUtils.INSTANCE.getWidthInPx(context) - DensityUtils.INSTANCE.dip2px(context, 22)) / 2;
                                layoutParams.height = layoutParams.width;
                                img_one.setLayoutParams(layoutParams);
                                layoutParams2.width = (int) (DensityUtils.INSTANCE.getWidthInPx(context) - DensityUtils.INSTANCE.dip2px(context, 22)) / 2;
                                layoutParams2.height = layoutParams2.width;
                                img_two.setLayoutParams(layoutParams2);
                                GlideUtil.getInstance().loadWebpCustomCorner(context, childBeans.get(0).getImage_url(), img_one, 5f);
                                GlideUtil.getInstance().loadWebpCustomCorner(context, childBeans.get(1).getImage_url(), img_two, 5f);
                                img_three.setVisibility(View.GONE);
                                view_three.setVisibility(View.GONE);
                                img_four.setVisibility(View.GONE);
                                view_four.setVisibility(View.GONE);
                            } else if (childBeans.size() == 1) {
                                layoutParams.width = (int) (DensityUtils.INSTANCE.getWidthInPx(context) - DensityUtils.INSTANCE.dip2px(context, 22));
                                layoutParams.height = layoutParams.width;
                                img_one.setLayoutParams(layoutParams);
                                GlideUtil.getInstance().loadWebpCustomCorner(context, childBeans.get(0).getImage_url(), img_one, 5f);
                                img_two.setVisibility(View.GONE);
                                view_two.setVisibility(View.GONE);
                                img_three.setVisibility(View.GONE);
                                view_three.setVisibility(View.GONE);
                                img_four.setVisibility(View.GONE);
                                view_four.setVisibility(View.GONE);
                            }
                        } else {
                            helper.setGone(R.id.rubit, false);
                        }
                    }
                }
                break;
            // The title bar layout is static, so there is nothing to bind.
            case 7:
                //横线标题
                break;
            case 8:
                //推荐商品
                ConstraintLayout constraintLayout = helper.getView(R.id.cl_all_view);
                ViewGroup.LayoutParams constraintLayoutParams = constraintLayout.getLayoutParams();
                // The card is set to half of the width less 31dp so two cards fit side by side. At
                // 1080 px and density 3 that is (1080-93)/2 = 493 px.
                constraintLayoutParams.width = (int) (DensityUtils.INSTANCE.getWidthInPx(mContext) - DensityUtils.INSTANCE.dip2px(mContext, 31)) / 2;
                constraintLayout.setLayoutParams(constraintLayoutParams);
                HomeRecommendBean.ListBean listBean = item.getRecommendListBean();
                if (listBean != null) {
                    RoundedImageView imgGoods = helper.getView(R.id.imgGoods);
                    Glide.with(mContext).load(listBean.getSku_image()).apply(new RequestOptions().centerCrop().dontAnimate().placeholder(R.mipmap.icon_placeholder_shop).error(R.mipmap.icon_placeholder_shop)).into(imgGoods);
                    TagTextView tvTitle = helper.getView(R.id.goodsNameTv);
                    // Only one tag image is shown, picked in order: own-brand first, then
                    // recommended, then new. A value of 0 means no tag, and the title is set as
                    // plain text.
                    int image;
                    if (listBean.getIs_own() == 1) {
                        image = R.mipmap.image_xd;
                    } else if (listBean.getIs_recommand() == 1) {
                        image = R.mipmap.image_tj;
                    } else if (listBean.getIs_new() == 1) {
                        image = R.mipmap.image_xp;
                    } else {
                        image = 0;
                    }
                    if (image == 0) {
                        tvTitle.setText(listBean.getGoods_name());
                    } else {
                        // Two leading spaces separate the tag image from the name text.
                        tvTitle.setTagImageStart(mContext, image, "  " + listBean.getGoods_name(), 28, 14);
                    }
                    helper.setText(R.id.homePriceTv,listBean.getPrice());
                    // market_price is parsed as a float, so it must be a numeric string. The
                    // struck-through original price only shows when it is above zero, and gets a
                    // "¥" prefix.
                    if(Float.valueOf(listBean.getMarket_price())>0){
                        helper.setGone(R.id.tvOriginalPrice,true);
                        helper.setText(R.id.tvOriginalPrice,"¥" + listBean.getMarket_price());
                    }else {
                        helper.setGone(R.id.tvOriginalPrice,false);
                    }
                    // The sold-out badge shows only when stock is exactly 0.
                    if(listBean.getStock() == 0){
                        helper.setGone(R.id.img_sold_out,true);
                    }else {
                        helper.setGone(R.id.img_sold_out,false);
                    }
                    helper.getView(R.id.recommendCl).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent("com.guaniu.live.ui.activity.MainGoodsDetailActivity");
                            intent.putExtra("sku_id", listBean.getSku_id());
                            mContext.startActivity(intent);
                        }
                    });
                    // INVISIBLE rather than GONE keeps the coupon view's space in the layout
                    // whether or not a coupon is shown.
                    TextView tvCoupon = helper.getView(R.id.tvCoupon);
                    if (listBean.getCoupon_list() == null || listBean.getCoupon_list().size() <= 0){
                        tvCoupon.setVisibility(View.INVISIBLE);
                    } else {
                        HomeRecommendBean.ListBean.CouponListBean couponListBean = null;
                        // The first coupon whose is_appoint is not 2 is used and later ones are
                        // ignored. If every coupon has is_appoint 2, no coupon text is shown.
                        for (HomeRecommendBean.ListBean.CouponListBean couponBean : listBean.getCoupon_list()) {
                            if(couponBean.getIs_appoint() != 2) {//未指定商品
                                couponListBean = couponBean;
                                break;
                            }
                        }
                        if(couponListBean!=null){
                            // A trailing ".00" is stripped from both amounts, so "100.00" becomes
                            // "100". An empty amount becomes "0" before being formatted into the
                            // "spend X, save Y" string.
                            String atLeast = TextUtils.isEmpty(couponListBean.getAt_least()) ? "0" : couponListBean.getAt_least().replace(".00","");
                            String money = TextUtils.isEmpty(couponListBean.getMoney()) ? "0" : couponListBean.getMoney().replace(".00","");
                            tvCoupon.setText(mContext.getString(R.string.goods_man_jian_discount, atLeast, money));
                            tvCoupon.setVisibility(View.VISIBLE);
                        } else {
                            tvCoupon.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Builds one grid RecyclerView per page from consecutive slices of listBeans, wraps them in a
     * pager adapter and links a line indicator to the pager. Callers must pass a non-empty list;
     * case 3 checks this before calling.
     */
    private void initViewPager(List<HomeClassifyNavBean.ListBean> listBeans, int rows, int cols, ViewPager viewPager,
                               MagicIndicator magicIndicator) {
        int num = rows * cols;   //一页最多摆放rows行cols列
        // The page count is rounded up: 23 items with 10 per page gives 2 full pages plus one for
        // the remaining 3, so 3 pages in total.
        int pagerNum = listBeans.size() / num;
        if (listBeans.size() % num > 0) {
            pagerNum++;
        }
        //装pagerView
        List<RecyclerView> pagerViews = new ArrayList<>();
        for (int i = 0; i < pagerNum; i++) {
            RecyclerView rv = new RecyclerView(mContext);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, cols);
            rv.setLayoutManager(gridLayoutManager);
            int startIndex = i * num;
            int mid = (i + 1) * num;
            // The last page's end index is clamped to the list size. For 23 items, page index 2
            // covers items 20 to 22.
            int endIndex = mid > listBeans.size() ? listBeans.size() : mid;
            MainMenuAdapter menuAdapter = new MainMenuAdapter(mContext);
            // The slice is copied into a new list, so each page's adapter owns its data instead of
            // a view of the caller's list.
            List<HomeClassifyNavBean.ListBean> listBeanList = new ArrayList<>(listBeans.subList(startIndex, endIndex));
            menuAdapter.setNewData(listBeanList);
            rv.setAdapter(menuAdapter);
            // Each page is a new RecyclerView, so the bottom spacing decoration is added exactly
            // once per page.
            rv.addItemDecoration(new UniversalItemDecoration() {
                @Override
                public Decoration getItemOffsets(int position) {
                    ColorDecoration decoration = new ColorDecoration();
                    //top、left、right、bottom、color
                    decoration.bottom = 28;
                    decoration.decorationColor = mContext.getResources().getColor(R.color.transparent);
                    return decoration;
                }
            });
            pagerViews.add(rv);
        }
        MenuViewPagerAdapter adapter = new MenuViewPagerAdapter(pagerViews);
        viewPager.setAdapter(adapter);
        //菜单超过一行时撑起rows行的高度，否则只撑起一行的高度
        int dp2 = UIUtil.dip2px(mContext, 80);
        int height = rows * dp2;
        // Five or fewer items fit in a single row, so the pager is only 80dp tall; otherwise it
        // reserves rows × 80dp, which is 160dp here.
        if (listBeans.size() <= cols) {
            height = dp2;
        }
        // The pager's layout params are replaced with LinearLayout.LayoutParams, which relies on
        // its parent being a LinearLayout.
        viewPager.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // Keeps every page alive so swiping never rebuilds a grid. With a single page this passes
        // 0, which ViewPager raises to its default of 1.
        viewPager.setOffscreenPageLimit(pagerNum - 1);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the navigator entries evenly across the indicator's width.
        commonNavigator.setAdjustMode(true);
        int finalPagerNum = pagerNum;
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return finalPagerNum;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Dummy title views draw nothing, so only the sliding line is visible.
                return new DummyPagerTitleView(context);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                // The 66dp total is divided by the page count using integer division: 3 pages give
                // 22dp each, 2 pages give 33dp, and 7 pages give 9dp.
                indicator.setLineWidth(UIUtil.dip2px(context, 66 / finalPagerNum));
                indicator.setRoundRadius(UIUtil.dip2px(context, 8));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(3.0f));
                indicator.setColors(ContextCompat.getColor(context, R.color.color_c7c7c7));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binds the indicator to the pager's scroll callbacks so the line follows swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Only one listener is kept; a second call replaces the first.
     */
    public void setCountdownEndListener(OnCountdownEndListener listener) {
        countdownEndListener = listener;
    }

    /**
     * Implemented by the adapter's owner to learn that the flash-sale countdown in a type-4 row
     * has reached zero.
     */
    public interface OnCountdownEndListener {
        void CountdownEnd();
    }
}
