/*
 * Binds a mixed list of four row types: a paged category menu (1), a sort tab bar (2), a goods
 * card (3) and an empty-result image (4), each mapped to its own layout in the constructor. For
 * type 1, initViewPager splits the category entries into pages of ten, each a five-column
 * RecyclerView backed by an OtherMenuAdapter, and page dots appear only once there is more than
 * one page. For type 2 the tab bar is built once, and its listener turns taps into an order field
 * and an asc or desc direction kept in shared fields, then passes both to the OnOtherNavListener.
 * Type 3 fills the image, name tag, prices, sold-out mark and coupon text, and a tap opens goods
 * detail by sku_id.
 */
package com.bx.shopMall.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bx.shopMall.R;
import com.bx.shopMall.bean.GoodsListBean;
import com.bx.shopMall.bean.HomeCategoryBean;
import com.bx.shopMall.bean.OtherDataMultiItemEntity;
import com.bx.shopMall.interfaces.OnOtherNavListener;
import com.lorranor.live.utils.DensityUtils;
import com.bx.shopMall.util.StringUtils;
import com.bx.shopMall.util.UniversalItemDecoration;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.xiaozhiguang.views.TagTextView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.DummyPagerTitleView;

public class OtherAdapter extends BaseMultiItemQuickAdapter<OtherDataMultiItemEntity, BaseViewHolder> {
    /**
     * Tab titles in order: overall, sales, price. The listener's positions 0, 1 and 2 depend on
     * this order.
     */
    private String[] mTitles = new String[]{"综合", "销量", "价格"};
    /**
     * Direction flags for the price and sales tabs: true means the next tap sorts ascending. Each
     * tap flips its flag, and leaving the tab resets it to true.
     */
    private boolean priceSort = true;
    boolean saleSort= true;
    /**
     * Current sort request sent to the listener. Tab 0 sets both fields to empty strings, tab 1
     * sets order to sale_num and tab 2 sets it to discount_price.
     */
    String order= "", sort= "";
    /**
     * Set after the first bind of a type 2 row. Tabs and the listener are added once to each tab
     * layout.
     */
    private boolean isFirst;
    /**
     * This is called from tab events, so it must be set through setOnOtherNavListener before the
     * user can tap a tab.
     */
    public OnOtherNavListener onOtherNavListener;
    public OtherAdapter(List<OtherDataMultiItemEntity> data) {
        super(data);
        // 绑定 layout 对应的 type
        addItemType(1, R.layout.other_item_nav_view);
        addItemType(2, R.layout.other_item_tab_view);
        addItemType(3, R.layout.home_recommend_item_view);
        addItemType(4, R.layout.view_empty_search);

    }



    @Override
    protected void convert(BaseViewHolder holder, OtherDataMultiItemEntity otherDataMultiItemEntity) {
        switch (otherDataMultiItemEntity.getItemType()){
            case 1:
                ConstraintLayout contentLayout= holder.getView(R.id.contentCl);
                ViewPager viewPager = holder.getView(R.id.view_pager);
                MagicIndicator magicIndicator = holder.getView(R.id.magicIndicator);
                // A missing or empty category list hides the whole menu block, and any entries at
                // all build the pager.
                if (otherDataMultiItemEntity.getHomeCategoryBeans() != null && otherDataMultiItemEntity.getHomeCategoryBeans().size() > 0){
                    contentLayout.setVisibility(View.VISIBLE);
                    // Two rows by five columns gives ten entries per page. This call also binds a
                    // line indicator, which the else branch below replaces with circles.
                    initViewPager(otherDataMultiItemEntity.getHomeCategoryBeans(), 2, 5, viewPager, magicIndicator);
                    // Ten or fewer entries fit on one page, so no page dots are shown.
                    if (otherDataMultiItemEntity.getHomeCategoryBeans().size() <= 10){
                        magicIndicator.setVisibility(View.GONE);
                    }else {
                        CircleNavigator circleNavigator = new CircleNavigator(mContext);
                        if (otherDataMultiItemEntity != null && otherDataMultiItemEntity.getHomeCategoryBeans() != null){
                            // Rounds up to whole pages, so 15 or 20 entries give 2 circles.
                            circleNavigator.setCircleCount((otherDataMultiItemEntity.getHomeCategoryBeans().size() + 9) / 10);
                        }else {
                            circleNavigator.setCircleCount(0);
                        }

                        circleNavigator.setCircleColor(Color.RED);
                        magicIndicator.setNavigator(circleNavigator);
                        ViewPagerHelper.bind(magicIndicator, viewPager);
                        magicIndicator.setVisibility(View.VISIBLE);
                    }

                }else {
                    contentLayout.setVisibility(View.GONE);
                }

                break;
            case 2:
                TabLayout tabLayout = holder.getView(R.id.tabLayout);
                // The tab count guards this because the same view can be bound again on scroll or
                // refresh. Without the guard, each bind would append three more tabs and another
                // listener.
                if (tabLayout.getTabCount() == 0){
                    initTabLayoutData(tabLayout);
                    isFirst= true;
                }

                break;
            case 3:
                GoodsListBean.ListBean recommendDataBean = otherDataMultiItemEntity.getGoodsListBean();
                //设置宽度
                ConstraintLayout constraintLayout=  holder.getView(R.id.cl_all_view);
                // Two cards share a row. The width is half of the screen width minus 31dp; for
                // example, a 1080px screen at density 3 loses 93px, giving (1080 - 93) / 2 =
                // 493px.
                ViewGroup.LayoutParams layoutParams = constraintLayout.getLayoutParams();
                layoutParams.width= (int) (DensityUtils.INSTANCE.getWidthInPx(mContext) - DensityUtils.INSTANCE.dip2px(mContext, 31)) /2;
                constraintLayout.setLayoutParams(layoutParams);
                if (recommendDataBean != null){
                    RoundedImageView imgGoods= holder.getView(R.id.imgGoods);
                    Glide.with(mContext).load(recommendDataBean.getSku_image()).apply(new RequestOptions().centerCrop().dontAnimate()
                            .placeholder(R.mipmap.icon_placeholder_shop)
                            .error(R.mipmap.icon_placeholder_shop)).into(imgGoods);

                    TagTextView tagTextView= holder.getView(R.id.goodsNameTv);

                    // Only one label is shown, picked by priority: self-operated first, then
                    // recommended, then new. If none of the three flags equals 1, the id stays 0
                    // and the plain name is shown.
                    int aLabelBackgroundDrawableId = 0;
                    if (recommendDataBean.getIs_own() == 1) {
                        //自营
                        aLabelBackgroundDrawableId = R.mipmap.image_xd;
                    } else {
                        if (recommendDataBean.getIs_recommand() == 1) {
                            //推荐
                            aLabelBackgroundDrawableId = R.mipmap.image_tj;
                        } else {
                            if (recommendDataBean.getIs_new() == 1) {
                                //新品
                                aLabelBackgroundDrawableId = R.mipmap.image_xp;
                            }
                        }
                    }

                    if (aLabelBackgroundDrawableId == 0){
                        tagTextView.setText(recommendDataBean.getGoods_name());
                    }else {
                        // The two leading spaces keep the name apart from the tag image at its
                        // start.
                        tagTextView.setTagImageStart(mContext, aLabelBackgroundDrawableId, "  " + recommendDataBean.getGoods_name(), 28, 14);
                    }

                    //商品价格
                    holder.setText(R.id.homePriceTv, recommendDataBean.getPrice());
                    // A market price of zero or below hides the original price. Otherwise the
                    // price is shown with a yuan sign in front.
                    if (recommendDataBean.getMarket_price() <= 0){
                        holder.setVisible(R.id.tvOriginalPrice, false);

                    }else {
                        holder.setVisible(R.id.tvOriginalPrice, true);
                        holder.setText(R.id.tvOriginalPrice, "¥" + recommendDataBean.getMarket_price());
                    }
                    // Only a stock of exactly 0 shows the sold-out image. Both branches set
                    // visibility so a recycled card doesn't keep the previous item's state.
                    if (recommendDataBean.getStock() == 0){
                        holder.setGone(R.id.img_sold_out, true);
                    }else {
                        holder.setGone(R.id.img_sold_out, false);
                    }
                    // Only the rows at adapter positions 2 and 3 show the top spacer view, and
                    // every other card hides it explicitly because holders are recycled.
                    holder.getView(R.id.view_top_index).setVisibility(holder.getAdapterPosition()== 2 || holder.getAdapterPosition()== 3 ? View.VISIBLE : View.GONE);

                    holder.getView(R.id.recommendCl).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //跳转商品详情
                            Intent intent = new Intent("com.guaniu.live.ui.activity.MainGoodsDetailActivity");
                            // The detail screen is opened by an action string rather than a class,
                            // so it resolves to whichever activity declares that action.
                            intent.putExtra("sku_id", recommendDataBean.getSku_id());
                            mContext.startActivity(intent);
                        }
                    });

                    TextView tvCoupon= holder.getView(R.id.tvCoupon);
                    // Only the first coupon is shown, as "spend X yuan, save Y yuan", with both
                    // amounts passed through StringUtils.String2Int. With no coupons the view
                    // becomes INVISIBLE, so it keeps its space in the layout.
                    if (recommendDataBean.getCoupon_list() != null && recommendDataBean.getCoupon_list().size() > 0){
                        String couponContent= "满"+ StringUtils.String2Int(recommendDataBean.getCoupon_list().get(0).getAt_least())+ "元"
                                + "减"+ StringUtils.String2Int(recommendDataBean.getCoupon_list().get(0).getMoney())+ "元";
                        tvCoupon.setText(couponContent);
                        tvCoupon.setVisibility(View.VISIBLE);
                    }else {
                        tvCoupon.setVisibility(View.INVISIBLE);
                    }
                }

                break;
            case 4:
                // The empty row shows its image only when it carries no goods bean.
                GoodsListBean.ListBean recommendDataBean1 = otherDataMultiItemEntity.getGoodsListBean();
                ImageView imgEmpty = holder.getView(R.id.imgEmpty);
                if (recommendDataBean1 == null){
                    imgEmpty.setVisibility(View.VISIBLE);
                }else {
                    imgEmpty.setVisibility(View.GONE);
                }

                break;
        }
    }

    /**
     * Splits the entries into pages of row × column items and rounds the page count up. For
     * example, 23 entries with 10 per page give 2 full pages plus a third covering indices 20 to
     * 22, because end is clamped to the list size. Each page becomes its own grid RecyclerView,
     * and the pages are wrapped in a MenuViewPagerAdapter. A line indicator with one slot per page
     * is then bound to the pager.
     */
    private void initViewPager(List<HomeCategoryBean.ChildListBean> homeCategoryBeans, int row, int column, ViewPager viewPager, MagicIndicator magicIndicator) {
        int pageCount = row * column;
        int totalPage = homeCategoryBeans.size() / pageCount;

        if (homeCategoryBeans.size() % pageCount > 0) {
            totalPage++;
        }
        ArrayList<RecyclerView> recyclerViewList = new ArrayList<>();
        for (int i = 0; i < totalPage; i++) {
            RecyclerView recyclerView = new RecyclerView(mContext);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, column);
            recyclerView.setLayoutManager(gridLayoutManager);
            int start = i * pageCount;
            int end = ((i + 1) * pageCount);
            if (end > homeCategoryBeans.size()) {
                end = homeCategoryBeans.size();
            }
            // The slice is copied, so each page's adapter holds its own list instead of a view
            // backed by the caller's list.
            ArrayList<HomeCategoryBean.ChildListBean> sublist = new ArrayList<>(homeCategoryBeans.subList(start, end));
            OtherMenuAdapter adapter = new OtherMenuAdapter(mContext);
            adapter.setNewData(sublist);
            recyclerView.setAdapter(adapter);
            recyclerView.addItemDecoration(new UniversalItemDecoration() {
                @Override
                public Decoration getItemOffsets(int position) {
                    // Every grid cell gets a transparent bottom offset of 28, which spaces the two
                    // rows apart without drawing anything.
                    ColorDecoration decoration = new ColorDecoration();
                    decoration.bottom = 28;
                    decoration.decorationColor = mContext.getResources().getColor(R.color.transparent);
                    return decoration;
                }
            });
            recyclerViewList.add(recyclerView);
        }
        MenuViewPagerAdapter menuViewPagerAdapter = new MenuViewPagerAdapter(recyclerViewList);
        viewPager.setAdapter(menuViewPagerAdapter);
        int height = UIUtil.dip2px(mContext, 80);
        // The pager is one 80dp row tall when there are at most five entries, and two rows (160dp)
        // otherwise. For example, 3 entries give 80dp and 7 give 160dp, while 23 entries still
        // give 160dp because a page never holds more than two rows.
        int hightOutPage = homeCategoryBeans.size() > column ? height * row : height;
        viewPager.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, hightOutPage));
        // This keeps every page alive, so swiping never rebuilds a page. With one page it asks for
        // 0, which ViewPager raises to its minimum of 1.
        viewPager.setOffscreenPageLimit(totalPage - 1);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdjustMode(true);
        final int finalTotalPage = totalPage;
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return finalTotalPage;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Titles are empty placeholders, so the navigator draws only the sliding line.
                return new DummyPagerTitleView(context);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 8));
                // The 66dp bar is split across the pages with integer division: 3 pages give 22dp
                // each, and 4 pages give 16dp.
                indicator.setLineWidth(UIUtil.dip2px(context, 66 / finalTotalPage));
                indicator.setRoundRadius(UIUtil.dip2px(context, 8));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(3.0f));
                indicator.setColors(ContextCompat.getColor(context, R.color.color_FF3065));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
    /**
     * Builds the three custom tabs, styling tab 0 as active (red text, arrow hidden) while tabs 1
     * and 2 show their arrow icon. The listener is attached only after all tabs are added, so
     * TabLayout's automatic selection of the first added tab sends no sort request.
     */
    private void initTabLayoutData(TabLayout mTabLayout){
        for (int i = 0; i < mTitles.length; i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            tab.setCustomView(R.layout.tab_item_other_view);
            ImageView tabImageIv = tab.getCustomView().findViewById(R.id.tabImageIv);
            if (i == 0){
                TextView textView = tab.getCustomView().findViewById(R.id.tabNameTv);
                textView.setSelected(true);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF3065));
                tabImageIv.setVisibility(View.GONE);
            }else {
                tabImageIv.setVisibility(View.VISIBLE);
            }
            TextView textView = tab.getCustomView().findViewById(R.id.tabNameTv);
            textView.setText(mTitles[i]);
            mTabLayout.addTab(tab);
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView tabNameTv= view.findViewById(R.id.tabNameTv);
                tabNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF3065));
                ImageView tabImageIv= view.findViewById(R.id.tabImageIv);
                switch (tab.getPosition()){
                    case 0:
                        order= "";
                        sort= "";
                        break;

                    case 1:
                        // On first arriving at the sales tab the flag is true, so it sorts
                        // ascending and flips to false. A reselect then gives descending, and the
                        // next reselect gives ascending again.
                        if (saleSort){
                            sort= "asc";
                            tabImageIv.setImageResource(R.mipmap.icon_normal_left);
                            saleSort= false;
                        }else {
                            sort= "desc";
                            saleSort= true;
                            tabImageIv.setImageResource(R.mipmap.icon_normal_right);
                        }
                        order= "sale_num";
                        break;
                    case 2:
                        if (priceSort){
                            sort= "asc";
                            tabImageIv.setImageResource(R.mipmap.icon_normal_left);
                            priceSort= false;
                        }else {
                            sort= "desc";
                            priceSort= true;
                            tabImageIv.setImageResource(R.mipmap.icon_normal_right);
                        }
                        order= "discount_price";
                        break;
                    default:
                        break;
                }

                onOtherNavListener.otherListener(order, sort);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView tabNameTv= view.findViewById(R.id.tabNameTv);
                tabNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.black28));
                if (tab.getPosition() == 2){
                    ImageView tabImageIv= view.findViewById(R.id.tabImageIv);
                    tabImageIv.setImageResource(R.mipmap.icon_normal_jggd);
                    priceSort = true;

                }
                if (tab.getPosition() == 1){
                    ImageView tabImageIv= view.findViewById(R.id.tabImageIv);
                    tabImageIv.setImageResource(R.mipmap.icon_normal_jggd);
                    saleSort = true;
                }

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getPosition() == 2){
                    View view = tab.getCustomView();
                    if (view != null){
                        TextView tabNameTv= view.findViewById(R.id.tabNameTv);
                        tabNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF3065));
                        ImageView tabImageIv= view.findViewById(R.id.tabImageIv);

                        if (priceSort){
                            sort= "asc";
                            tabImageIv.setImageResource(R.mipmap.icon_normal_left);
                            priceSort= false;
                        }else {

                            tabImageIv.setImageResource(R.mipmap.icon_normal_right);
                            sort= "desc";
                            priceSort= true;
                        }
                        order= "discount_price";
                        onOtherNavListener.otherListener(order, sort);
                    }

                }
                if (tab.getPosition() == 1){
                    View view = tab.getCustomView();
                    if (view != null){
                        TextView tabNameTv= view.findViewById(R.id.tabNameTv);
                        tabNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF3065));
                        ImageView tabImageIv= view.findViewById(R.id.tabImageIv);

                        if (saleSort){
                            sort= "asc";
                            tabImageIv.setImageResource(R.mipmap.icon_normal_left);
                            saleSort= false;
                        }else {

                            tabImageIv.setImageResource(R.mipmap.icon_normal_right);
                            sort= "desc";
                            saleSort= true;
                        }
                        order= "sale_num";
                        onOtherNavListener.otherListener(order, sort);
                    }

                }
            }
        });
    }
    /**
     * Must be called before the tab bar can be tapped, because every sort event calls this
     * listener directly.
     */
    public void setOnOtherNavListener(OnOtherNavListener onOtherNavListener){
        this.onOtherNavListener= onOtherNavListener;

    }
}
