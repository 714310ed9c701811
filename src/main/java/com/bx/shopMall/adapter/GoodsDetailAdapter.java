/*
 * Fills in a goods detail page. The page is a list of typed items, and each type number is tied to
 * one layout in the constructor. convert switches on that number to fill one section: the banner
 * and price header, promotions, specs and services, the evaluation head, rows and foot, the store
 * card, the HTML detail, or a recommended item. Type 9 has a layout but no case, so it is shown as
 * inflated. Some state is shared between rows. The type 1 bind stores goodsId, siteId and the
 * banner adapter, and type 5 row clicks read them to open the evaluation list and to stop banner
 * video. One CountDownTimer field runs the seckill countdown. It is cancelled when type 1 binds
 * again, when a row holding tvTimer is recycled, or when cancelCountDownTimer is called.
 */
package com.bx.shopMall.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.bx.shopMall.R;
import com.bx.shopMall.activity.EvaluateActivity;
import com.bx.shopMall.activity.ShopActivity;
import com.bx.shopMall.activity.browser.ImageBrowserActivity;
import com.bx.shopMall.bean.HomeRecommendBean;
import com.bx.shopMall.model.BannerModel;
import com.bx.shopMall.model.GoodsManjianModel;
import com.bx.shopMall.model.GoodsMultiItemEntity;
import com.lorranor.live.utils.DensityUtils;
import com.bx.shopMall.util.GlideUtils;
import com.bx.shopMall.util.StringUtils;
import com.bx.shopMall.util.TimestampUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.star.baselibrary.util.TimeUtils;
import com.xiaozhiguang.views.TagTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 商品详情
 */

public class GoodsDetailAdapter extends BaseMultiItemQuickAdapter<GoodsMultiItemEntity, BaseViewHolder> {

    /**
     * Score icons for the store card. Type 7 loads them before every getLevel call, so getLevel
     * never sees them unset in that path.
     */
    Drawable lowDrawable, middleDrawable, highDrawable;
    /**
     * Only one seckill countdown exists per adapter. A new type 1 bind replaces it after
     * cancelling the old one, so two timers never write to the same tvTimer.
     */
    CountDownTimer countDownTimer;
    /**
     * Set only when a type 1 item with a non-empty sku image list is bound. Type 5 row clicks read
     * them, and they stay 0 if that has not happened.
     */
    private int goodsId, siteId;

    /**
     * The banner adapter from the latest type 1 bind, or null before any. Evaluation clicks use it
     * to reset and release the banner video before leaving the page.
     */
    BannerViewAdapter bannerViewAdapter = null;

    /**
     * Each addItemType pairs the value returned by GoodsMultiItemEntity.getItemType with the
     * layout that BaseMultiItemQuickAdapter inflates for it. The type numbers here must match the
     * case labels in convert.
     */
    public GoodsDetailAdapter(List<GoodsMultiItemEntity> data) {
        super(data);
        addItemType(1, R.layout.item_goods_info);
        addItemType(2, R.layout.item_goods_activity);
        addItemType(3, R.layout.item_goods_specifications);
        addItemType(4, R.layout.item_goods_evaluation_head);
        addItemType(5, R.layout.item_goods_evaluation);
        addItemType(6, R.layout.item_goods_evaluation_foot);
        addItemType(7, R.layout.item_store_info);
        addItemType(8, R.layout.item_goods_detail);
        addItemType(9, R.layout.item_goods_recommend_head);
        addItemType(16, R.layout.item_goods_recommend);
    }

    /**
     * Called for every visible row, including rows whose views are recycled. That is why branches
     * set both the visible and the hidden state of views, clear listeners, and reuse the shared
     * fields.
     */
    @Override
    protected void convert(BaseViewHolder helper, GoodsMultiItemEntity item) {
        switch (item.getItemType()) {
            case 1:
                ViewPager viewPager = helper.getView(R.id.viewpager);
                final TextView tvIndicator = helper.getView(R.id.tvIndicator);
                final TextView tvSubNumTwo = helper.getView(R.id.tvSubNumTwo);
                final TextView tvSubNum = helper.getView(R.id.tvSubNum);
                LinearLayout llTimerBg = helper.getView(R.id.llTimerBg);
                LinearLayout llStartBg = helper.getView(R.id.llStartBg);

                // 轮播图
                if (!TextUtils.isEmpty(item.getGoods_sku_detail().getSku_images())) {
                    // The ids are captured inside the image check, so a header with no sku images
                    // leaves them at their old values.
                    goodsId = item.getGoods_sku_detail().getGoods_id();
                    siteId = item.getGoods_sku_detail().getSite_id();
                    // The image string is comma separated, so "a.jpg,b.jpg" gives two pages.
                    final String[] strs = item.getGoods_sku_detail().getSku_images().split(",");
                    final List<BannerModel> banners = new ArrayList<>();
                    // 添加视频数据
                    if (!TextUtils.isEmpty(item.getGoods_sku_detail().getVideo_url())) {
                        // The video, when present, is added before the images so that it is always
                        // page 0. onPageSelected and the click handler both rely on that.
                        BannerModel model = new BannerModel();
                        model.setType(1);
                        model.setUrl(item.getGoods_sku_detail().getVideo_url());
                        banners.add(model);
                    }

                    // 添加图片数据
                    for (int i = 0; i < strs.length; i++) {
                        BannerModel model = new BannerModel();
                        model.setType(0);
                        model.setUrl(strs[i]);
                        banners.add(model);
                    }

                    // Worked example: one video and two images give three banners, so the
                    // indicator starts at "1/3".
                    tvIndicator.setText("1/" + banners.size());
                    // A fresh adapter is built on each bind and replaces the field, so later
                    // evaluation clicks act on the banner currently shown.
                    bannerViewAdapter = new BannerViewAdapter(mContext, banners);
                    bannerViewAdapter.setBannerViewAdapterListener(new BannerViewAdapter.BannerViewAdapterListener() {
                        @Override
                        public void onClick(int position) {
                            // Rebuilds the browser list in the same order as the banners, with the
                            // video first when present. The pager position passed as
                            // currentPosition then points at the same entry. The player is reset
                            // and released before the browser opens.
                            ArrayList<String> list = new ArrayList<>(Arrays.asList(strs));
                            // 点击广告的时候查看视频
                            String video_url = item.getGoods_sku_detail().getVideo_url();
                            if (!TextUtils.isEmpty(video_url)) {
                                list.add(0, video_url);
                                bannerViewAdapter.setPlayerInitData();
                                GSYVideoManager.releaseAllVideos();
                            }
                            mContext.startActivity(new Intent(mContext, ImageBrowserActivity.class).putExtra("currentPosition", position).putExtra("activityType", 1).putStringArrayListExtra("imageList", list));
                        }
                    });
                    // The page limit equals the banner count, so every page, including the video
                    // page, stays created while swiping.
                    viewPager.setOffscreenPageLimit(banners.size());
                    viewPager.setAdapter(bannerViewAdapter);
                    // Clearing first keeps a recycled pager from stacking one listener per bind.
                    // Stacked listeners would update the indicator and pause the video several
                    // times.
                    viewPager.clearOnPageChangeListeners();
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i1) {

                        }

                        @Override
                        public void onPageSelected(int i) {
                            // Pages are zero-based, so page index 2 out of 3 shows "3/3".
                            tvIndicator.setText(i + 1 + "/" + banners.size());
                            // Video only ever sits at page 0, so moving to any other page pauses
                            // it. Moving back to page 0 does not resume it here.
                            if (!TextUtils.isEmpty(item.getGoods_sku_detail().getVideo_url()) && i != 0) {
                                bannerViewAdapter.setPauseData();
                                GSYVideoManager.onPause();
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }
                    });
                }
                FrameLayout flPrice = helper.getView(R.id.flPrice);
                // Removes any click listener left on the price area by an earlier bind of this
                // recycled view.
                flPrice.setOnClickListener(null);
                // 秒杀商品
                if (item.getGoods_sku_detail().getIs_skill() == 1) {
                    // Seckill goods show the clPrice1 block and the second collect counter and
                    // hide the normal price block. The else branch does the reverse.
                    helper.setGone(R.id.clPrice, false);
                    helper.setGone(R.id.tvSubNumTwo, true);
                    helper.setGone(R.id.clPrice1, true);
                    ProgressBar progressBar = helper.getView(R.id.progressBar);
                    TextView tvAll = helper.getView(R.id.tvAll);
                    TextView tvResidue = helper.getView(R.id.tvResidue);

                    helper.setText(R.id.tvPrice1, item.getGoods_sku_detail().getIs_skill() == 1 ?
                            item.getGoods_sku_detail().getSeckill_price() : item.getGoods_sku_detail().getDiscount_price());
                    helper.setText(R.id.tvVipPrice1, mContext.getString(R.string.goods_product_money, item.getGoods_sku_detail().getPrice()));
                    // A positive remaining time means the sale is running: the adapter shows sold
                    // and remaining stock with a live countdown. Zero or less means it has not
                    // started, and the start time is shown instead.
                    long seckill_time = item.getGoods_sku_detail().getLeft_seconds();
                    if (seckill_time > 0) {
                        // The bar shows sold stock out of total stock. With stock 100 and 30 sold,
                        // it is 30% full, and the remaining text is computed as 100 − 30 = 70.
                        progressBar.setMax(item.getGoods_sku_detail().getStock());
                        progressBar.setProgress(item.getGoods_sku_detail().getSale_num());
                        tvAll.setText(mContext.getString(R.string.goods_snap_up_num, item.getGoods_sku_detail().getSale_num() + item.getGoods_sku_detail().getUnit()));
                        tvAll.setTextColor(ContextCompat.getColor(mContext, R.color.black28));
                        tvResidue.setText(mContext.getString(R.string.goods_surplus_num, item.getGoods_sku_detail().getStock() - item.getGoods_sku_detail().getSale_num() + item.getGoods_sku_detail().getUnit()));
                        tvResidue.setVisibility(View.VISIBLE);
                        llTimerBg.setVisibility(View.VISIBLE);
                        llStartBg.setVisibility(View.GONE);
                        TextView tvTimer = helper.getView(R.id.tvTimer);
                        // The old timer is cancelled before a new one is made. Otherwise it would
                        // keep ticking into this recycled tvTimer alongside the new one.
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }
                        // Seconds are converted to milliseconds and the timer ticks once a second,
                        // so 90 seconds left gives 90000 ms. On each tick, TimeUtils.judgmentTime
                        // picks a format for the time left and TimestampUtils applies it. onFinish
                        // is empty, so the text keeps its last tick value.
                        countDownTimer = new CountDownTimer(seckill_time * 1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                String timeType = TimeUtils.judgmentTime(millisUntilFinished, true);
                                String time = TimestampUtils.INSTANCE.timestampToFixedFormat(millisUntilFinished, timeType);
                                tvTimer.setText(time);
                            }

                            @Override
                            public void onFinish() {

                            }
                        };
                        countDownTimer.start();
                    } else {
                        // Before the sale starts, the limit count is shown, the remaining-count
                        // text is hidden and the bar is reset to 0 of 100. The start-date row
                        // replaces the timer row.
                        tvAll.setTextColor(ContextCompat.getColor(mContext, R.color.color_F8F8F8));
                        tvAll.setText(mContext.getString(R.string.goods_limit_num, item.getGoods_sku_detail().getStock() + item.getGoods_sku_detail().getUnit()));
                        tvResidue.setVisibility(View.GONE);
                        progressBar.setMax(100);
                        progressBar.setProgress(0);
                        llTimerBg.setVisibility(View.GONE);
                        llStartBg.setVisibility(View.VISIBLE);
                        // The date pattern comes from a string resource. The start time is in
                        // seconds, and multiplying by 1000L keeps the product a long, as Date
                        // expects.
                        SimpleDateFormat skillDate = new SimpleDateFormat(mContext.getString(R.string.goods_product_mill_skill_date));
                        helper.setText(R.id.tvStartTime, mContext.getString(R.string.goods_open_buy, "" + skillDate.format(new Date(item.getGoods_sku_detail().getSeckill_start_time_show() * 1000L))));
                    }
                } else {
                    helper.setGone(R.id.clPrice, true);
                    helper.setGone(R.id.clPrice1, false);
                    helper.setGone(R.id.tvSubNumTwo, false);
                }
                // Both price branches above leave tvPrice to this line, so it is always filled.
                helper.setText(R.id.tvPrice, item.getGoods_sku_detail().getPrice());
                String zk_price = item.getGoods_sku_detail().getZk_price();
                // The member price shows only when zk_price is non-empty and not the literal "0".
                // Otherwise both the member label and the member price are hidden.
                if (!"0".equals(zk_price) && !TextUtils.isEmpty(zk_price)) {
                    helper.setGone(R.id.tvVip, true);
                    helper.setGone(R.id.tvVipPrice, true);
                    helper.setText(R.id.tvVipPrice, mContext.getString(R.string.goods_product_money, zk_price));
                } else {
                    helper.setGone(R.id.tvVip, false);
                    helper.setGone(R.id.tvVipPrice, false);
                }
                // The free-shipping flag picks between the two shipping strings. Type 3 reads the
                // same flag for its freight label.
                if (item.getGoods_info().getIs_free_shipping() == 1) {
                    helper.setText(R.id.tvFreeShipping, R.string.goods_mianyou);
                } else {
                    helper.setText(R.id.tvFreeShipping, R.string.goods_no_mianyou);
                }
                helper.setText(R.id.tvSaleNum, mContext.getString(R.string.goods_month_sell_num, "" + item.getGoods_info().getSale_num()));
                // The rate times 100 is joined straight to "%", so a rate of 0.5 shows as "50.0%".
                helper.setText(R.id.tvPraise, mContext.getString(R.string.goods_comment_goods_per, item.getGoods_sku_detail().getGood_evaluate_rate() * 100 + "%"));
                TagTextView tvDesc = helper.getView(R.id.tvDesc);
                // Only one title tag is chosen, in this order: self-operated, then recommended,
                // then new. resId stays 0 when none apply, and the title is then shown without a
                // tag.
                int resId = 0;
                // 自营
                if (item.getShop_info().getIs_own() == 1) {
                    resId = R.mipmap.image_xd;
                } else {
                    // 推荐
                    if (item.getGoods_info().getIs_recommand() == 1) {
                        resId = R.mipmap.image_tj;
                    } else {
                        // 新品
                        if (item.getGoods_info().getIs_new() == 1) {
                            resId = R.mipmap.image_xp;
                        }
                    }
                }

                // Collected goods get the red attention icon. Otherwise the plain icon is used and
                // the text is turned grey. Both collect counters always show collect_num.
                if (item.getIsCollect().equals("1")) {
                    Drawable drawable2 = mContext.getResources().getDrawable(R.mipmap.icon_price_attention_red);
                    // setCompoundDrawables draws using the drawable's own bounds, so the bounds
                    // must be set first or the icon is not drawn at its size.
                    drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                    int collentSum2 = item.getGoods_sku_detail().getCollect_num();
                    tvSubNum.setText((collentSum2) + "");
                    tvSubNum.setCompoundDrawables(null, drawable2, null, null);
                    tvSubNumTwo.setText((collentSum2) + "");
                    tvSubNumTwo.setCompoundDrawables(null, drawable2, null, null);
                } else {
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_price_attention);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    int collentSum1 = item.getGoods_sku_detail().getCollect_num();
                    tvSubNum.setText(collentSum1 + "");
                    tvSubNum.setTextColor(mContext.getResources().getColor(R.color.color_8C8C8C));
                    tvSubNum.setCompoundDrawables(null, drawable, null, null);

                    tvSubNumTwo.setText((collentSum1) + "");
                    tvSubNumTwo.setTextColor(mContext.getResources().getColor(R.color.color_8C8C8C));
                    tvSubNumTwo.setCompoundDrawables(null, drawable, null, null);
                }
                // With a tag, the name is prefixed with two spaces to separate it from the tag
                // image drawn by TagTextView.
                if (resId == 0) {
                    tvDesc.setText(item.getGoods_info().getGoods_name());
                } else {
                    tvDesc.setTagImageStart(mContext, resId, "  " + item.getGoods_info().getGoods_name(), 31, 16);
                }
                // When VIP info is present, the VIP block's texts are filled. When it is absent,
                // the whole cl_vip_info block is hidden.
                if (item.getVipInfoBean() != null) {
                    //购买等级的vip信息
                    helper.setText(R.id.tvBuyMember, mContext.getString(R.string.goods_buy_product_money, item.getVipInfoBean().getLevel_name()));
                    //预计省
                    helper.setText(R.id.tvExpectSave, R.string.goods_yuji_kesheng);
                    //一年
                    helper.setText(R.id.tv_vip_money, mContext.getString(R.string.goods_year_money, item.getVipInfoBean().getRemark()));
                    //立即购买
                    helper.setText(R.id.tv_now_buy, R.string.goods_just_update_grade);
                } else {
                    helper.setGone(R.id.cl_vip_info, false);
                }
                // These child clicks do not open anything here. They are sent to the item-child
                // click listener registered on this adapter.
                helper.addOnClickListener(R.id.tvSubNum);
                helper.addOnClickListener(R.id.tvSubNumTwo);
                helper.addOnClickListener(R.id.tv_now_buy);
                break;
            case 2:
                // 满减信息
                if (item.getManjianInfo() != null && item.getManjianInfo().getManjian_info() != null && item.getManjianInfo().getManjian_info().size() != 0) {
                    // The full-reduction row is shown only when the promotion model and its list
                    // exist and the list has at least one entry.
                    helper.setGone(R.id.llReduction, true);
                    TagFlowLayout tfManjian = helper.getView(R.id.tfManjian);
                    tfManjian.setAdapter(new TagAdapter<GoodsManjianModel.GoodsManjianInfo>(item.getManjianInfo().getManjian_info()) {
                        @Override
                        public View getView(FlowLayout parent, int position, GoodsManjianModel.GoodsManjianInfo s) {
                            View v = LayoutInflater.from(mContext).inflate(R.layout.item_manjian, parent, false);
                            TextView tvManjian = v.findViewById(R.id.tvManjian);
                            // The text is read from the item's list by position rather than from
                            // s. Both refer to the same list the TagAdapter was built with.
                            tvManjian.setText(item.getManjianInfo().getManjian_info().get(position).getManjian_name());
                            return v;
                        }
                    });
                } else {
                    helper.setGone(R.id.llReduction, false);
                }
                // 佣金信息
                if (item.getManjianInfo() != null && item.getManjianInfo().getCommission_info() != null && item.getManjianInfo().getCommission_info().getCommission_money() != null) {
                    // The commission string is parsed as a float, and only a positive amount shows
                    // the row. "0.00" parses to 0 and hides it, and a non-numeric string makes
                    // Float.valueOf throw.
                    float commission_money = Float.valueOf(item.getManjianInfo().getCommission_info().getCommission_money());
                    if (commission_money > 0) {
                        helper.setGone(R.id.llCommission, true);
                        helper.setText(R.id.tvYongJin, mContext.getString(R.string.goods_mall_yongjin, item.getManjianInfo().getCommission_info().getCommission_money()));
                    } else {
                        helper.setGone(R.id.llCommission, false);
                    }
                } else {
                    helper.setGone(R.id.llCommission, false);
                }
                // 优惠券信息
                if (item.getManjianInfo() != null && item.getManjianInfo().getCoupon_info() != null && item.getManjianInfo().getCoupon_info().size() != 0) {
                    // Coupons with is_appoint equal to 2 are never shown as tags.
                    helper.setGone(R.id.llCoupon, true);
                    TagFlowLayout tfCoupon = helper.getView(R.id.tfCoupon);
                    List<GoodsManjianModel.GoodsCouponInfo> tagList = new ArrayList<>();
                    List<GoodsManjianModel.GoodsCouponInfo> coupon_info = item.getManjianInfo().getCoupon_info();
                    // With several coupons, at most the first two eligible ones are kept. For
                    // example, is_appoint values [2, 1, 0, 1] keep the second and third coupons. A
                    // single coupon is kept if it is eligible.
                    if (coupon_info.size() > 1) {
                        for (GoodsManjianModel.GoodsCouponInfo couponInfo : coupon_info) {
                            if (couponInfo.getIs_appoint() != 2) {
                                tagList.add(couponInfo);
                                if (tagList.size() >= 2) {
                                    break;
                                }
                            }
                        }
                    } else {
                        for (GoodsManjianModel.GoodsCouponInfo couponInfo : coupon_info) {
                            if (couponInfo.getIs_appoint() != 2) {
                                tagList.add(couponInfo);
                            }
                        }
                    }
                    tfCoupon.setAdapter(new TagAdapter<GoodsManjianModel.GoodsCouponInfo>(tagList) {
                        @Override
                        public View getView(FlowLayout parent, int position, GoodsManjianModel.GoodsCouponInfo s) {
                            View v = LayoutInflater.from(mContext).inflate(R.layout.item_coupon, parent, false);
                            TextView tvCoupon = v.findViewById(R.id.tvCoupon);
                            // "#.#" keeps at most one decimal and drops trailing zeros, so
                            // "100.00" shows as 100 and "9.50" as 9.5.
                            NumberFormat nf = new DecimalFormat("#.#");
                            tvCoupon.setText(mContext.getString(R.string.goods_man_jian_discount, nf.format(Float.parseFloat(s.getAt_least())), nf.format(Float.parseFloat(s.getMoney()))));
                            return v;
                        }
                    });
                } else {
                    helper.setGone(R.id.llCoupon, false);
                }

                View clMjAllInfo = helper.getView(R.id.cl_mj_all_info);
                View llReduction = helper.getView(R.id.llReduction);
                View llCommission = helper.getView(R.id.llCommission);
                View llCoupon = helper.getView(R.id.llCoupon);

                int[] viewSize = DensityUtils.INSTANCE.getViewSize(clMjAllInfo);
                int height = viewSize[1];

                // 当满减，优惠券，返佣都没有时，处理高度为0。有的话放开
                ViewGroup.LayoutParams clMjAllParams = clMjAllInfo.getLayoutParams();
                // When all three promotion rows are gone, the container is collapsed to a 0.01dp
                // height and made invisible. Otherwise it goes back to wrap_content and full
                // opacity, which undoes an earlier collapse on a recycled view.
                if (llReduction.getVisibility() == View.GONE && llCommission.getVisibility() == View.GONE &&
                        llCoupon.getVisibility() == View.GONE) {
                    clMjAllParams.height = DensityUtils.INSTANCE.dip2px(mContext, 0.01f);
                    clMjAllInfo.setAlpha(0);
                } else {
                    clMjAllParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                    clMjAllInfo.setAlpha(1);
                }
                // Setting the params again is what applies the new height and triggers a new
                // layout pass.
                clMjAllInfo.setLayoutParams(clMjAllParams);

                break;
            case 3:
                // The location is shown only when both province and city are non-empty. The two
                // names are joined with no separator, and the fallback string is used otherwise.
                TextView tvAddress = helper.getView(R.id.tvAddress);
                if (!TextUtils.isEmpty(item.getGoods_sku_detail().getProvince_name()) && !TextUtils.isEmpty(item.getGoods_sku_detail().getCity_name())) {
                    tvAddress.setText(item.getGoods_sku_detail().getProvince_name() + item.getGoods_sku_detail().getCity_name());
                } else {
                    tvAddress.setText(R.string.goods_understand);
                }
                if (item.getGoods_info().getIs_free_shipping() == 1) {
                    helper.setText(R.id.tvYunFei, R.string.goods_free_freight);
                } else {
                    helper.setText(R.id.tvYunFei, R.string.goods_freight);
                }

                helper.addOnClickListener(R.id.clService);
                helper.addOnClickListener(R.id.tvSpecifications);
                // A null selection shows the prompt to choose specifications. Otherwise the
                // selected sku text is shown.
                if (item.getGoods_sku_detail().getSelectSku() == null) {
                    helper.setText(R.id.tvSpecifications, R.string.goods_selected_product_specifications);
                } else {
                    helper.setText(R.id.tvSpecifications, item.getGoods_sku_detail().getSelectSku());
                }

                // The llOne row is hidden for seckill goods and shown for the rest.
                if (item.getGoods_sku_detail().getIs_skill() == 1) {
                    helper.setGone(R.id.llOne, false);
                } else {
                    helper.setGone(R.id.llOne, true);
                }

                TextView tvService1 = helper.getView(R.id.tvService1);
                // Each service flag equal to 1 appends its label plus four spaces. Flags 1 and 3
                // give "label1    label3    ". An empty result hides both the service title and
                // its clickable row.
                String service = "";
                if (item.getShop_info() != null) {
                    if (item.getShop_info().getShop_zhping() == 1) {
                        service += (mContext.getString(R.string.goods_server_1)) + "    ";
                    }
                    if (item.getShop_info().getShop_qtian() == 1) {
                        service += (mContext.getString(R.string.goods_server_2)) + "    ";
                    }
                    if (item.getShop_info().getShop_erxiaoshi() == 1) {
                        service += (mContext.getString(R.string.goods_server_3)) + "    ";
                    }
                    if (item.getShop_info().getShop_tuihuo() == 1) {
                        service += (mContext.getString(R.string.goods_server_4)) + "    ";
                    }
                    if (item.getShop_info().getShop_shiti() == 1) {
                        service += (mContext.getString(R.string.goods_server_5)) + "    ";
                    }
                    if (item.getShop_info().getShop_xiaoxie() == 1) {
                        service += (mContext.getString(R.string.goods_server_6)) + "    ";
                    }
                }
                if (service.length() == 0) {
                    helper.setGone(R.id.tvService, false);
                    helper.setGone(R.id.clService, false);
                } else {
                    tvService1.setText(service);
                }

                break;
            case 4:
                ConstraintLayout clEvaluateHead = helper.getView(R.id.cl_evaluate_head);
                // The good-rate text is set the same way in both branches. Only tvEvaluate's
                // visibility depends on whether the evaluation count is 0.
                if (item.getGoods_sku_detail().getEvaluate() == 0) {
                    helper.setGone(R.id.tvEvaluate, false);
                    helper.setText(R.id.tvHaoPing, mContext.getString(R.string.goods_comment_goods_per, (item.getGoods_sku_detail().getGood_evaluate_rate() * 100) + "%"));
                } else {
                    helper.setGone(R.id.tvEvaluate, true);
                    helper.setText(R.id.tvHaoPing, mContext.getString(R.string.goods_comment_goods_per, (item.getGoods_sku_detail().getGood_evaluate_rate() * 100) + "%"));
                }
                helper.setText(R.id.tvEvaluate, item.getGoods_sku_detail().getEvaluate() + "");
                // Opens the evaluation list with ids taken from this item's sku detail. Row clicks
                // in type 5 use the stored fields instead.
                clEvaluateHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, EvaluateActivity.class);
                        intent.putExtra("goods_id", item.getGoods_sku_detail().getGoods_id());
                        intent.putExtra("site_id", item.getGoods_sku_detail().getSite_id());
                        mContext.startActivity(intent);
                    }
                });
                break;
            case 5:
                ConstraintLayout clAllInfo = helper.getView(R.id.cl_all_info);
                ImageView imgAvatar = helper.getView(R.id.imgAvatar);

                // One evaluation row: avatar, name, star score, content and sku name. The date and
                // like views are always hidden in this list.
                GlideUtils.loadImage(mContext, item.getEvaluateModel().getMember_headimg(), imgAvatar);
                helper.setText(R.id.tvName, item.getEvaluateModel().getMember_name());
                RatingBar rbStar = helper.getView(R.id.rbStar);
                rbStar.setRating(item.getEvaluateModel().getScores());
                helper.setText(R.id.tvContent, item.getEvaluateModel().getContent());
                helper.setText(R.id.tvSkuName, item.getEvaluateModel().getSku_name());
                helper.setGone(R.id.tvDate, false);
                helper.setGone(R.id.llGiveLike, false);

                // The VIP badge is shown only when a level picture URL exists, and it is loaded
                // into the badge with Glide.
                if (TextUtils.isEmpty(item.getEvaluateModel().getLevel_pic())) {
                    helper.setGone(R.id.imgVip, false);
                } else {
                    helper.setGone(R.id.imgVip, true);
                    ImageView imgVip = helper.getView(R.id.imgVip);
                    GlideUtils.loadImage(mContext, item.getEvaluateModel().getLevel_pic(), imgVip);
                }

                GridView gvPic = helper.getView(R.id.gvPic);
                // The media grid is hidden when there are neither images nor videos.
                if (TextUtils.isEmpty(item.getEvaluateModel().getImages()) && TextUtils.isEmpty(item.getEvaluateModel().getVideo())) {
                    gvPic.setVisibility(View.GONE);
                } else {
                    gvPic.setVisibility(View.VISIBLE);
                    String imgs = item.getEvaluateModel().getImages();
                    String videos = item.getEvaluateModel().getVideo();
                    // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList
                    // to allow the video inserts below.
                    List<String> urlList = !TextUtils.isEmpty(imgs) ? Arrays.asList(imgs.split(",")) : null;
                    List<String> tempList = urlList == null ? new ArrayList<>() : new ArrayList<>(urlList);
                    if (!TextUtils.isEmpty(item.getEvaluateModel().getVideo())) {
                        String[] videoArray = videos.split(",");
                        // Inserting video i at index i keeps the videos in their own order ahead
                        // of the images. Images [a, b] and videos [v1, v2] become [v1, v2, a, b].
                        for (int i = 0, length = videoArray.length; i < length; i++) {
                            // 为了保证视频在图片前面，  把视频放在图片前面
                            tempList.add(i, videoArray[i]);
                        }
                    }

                    GoodsEvaluateAdapter evaluateAdapter = new GoodsEvaluateAdapter(mContext, tempList, R.layout.item_evaluate_pic);
                    // The grid adapter calls this when its media is clicked, so the banner's video
                    // is reset and released first. This happens only when the banner adapter
                    // exists and has a video.
                    evaluateAdapter.setDataCallback(new GoodsEvaluateAdapter.DataCallback() {
                        @Override
                        public void onClickListener() {
                            // 销毁播放器
                            if (bannerViewAdapter != null) {
                                if (bannerViewAdapter.isHaveVideoUrl()) {
                                    bannerViewAdapter.setPlayerInitData();
                                    GSYVideoManager.releaseAllVideos();
                                }
                            }
                        }
                    });
                    gvPic.setAdapter(evaluateAdapter);
                }
                // A grid cell click starts the evaluation detail through an intent action string,
                // passing the evaluation and order ids. The listener is set even when the grid is
                // hidden.
                gvPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent("com.guaniu.live.ui.activity.MainEvaluateDetailActivity");
                        intent.putExtra("evaluate_id", item.getEvaluateModel().getEvaluate_id());
                        intent.putExtra("order_id", item.getEvaluateModel().getOrder_id());
                        mContext.startActivity(intent);
                    }
                });
                // A click on the row stops banner video the same way, then opens the evaluation
                // list. It uses the goodsId and siteId stored by the type 1 bind.
                clAllInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 销毁播放器
                        if (bannerViewAdapter != null) {
                            if (bannerViewAdapter.isHaveVideoUrl()) {
                                bannerViewAdapter.setPlayerInitData();
                                GSYVideoManager.releaseAllVideos();
                            }
                        }
                        Intent intent = new Intent(mContext, EvaluateActivity.class);
                        intent.putExtra("goods_id", goodsId);
                        intent.putExtra("site_id", siteId);
                        mContext.startActivity(intent);
                    }
                });
                break;
            case 6:
                helper.addOnClickListener(R.id.tvAll);
                // With evaluations present, the "all" link is shown and the empty hint hidden.
                // Otherwise the reverse. The tvAll click goes to the item-child listener.
                if (item.isHasEvaluate()) {
                    helper.setGone(R.id.tvEmpty, false);
                    helper.setGone(R.id.tvAll, true);
                } else {
                    helper.setGone(R.id.tvEmpty, true);
                    helper.setGone(R.id.tvAll, false);
                }
                break;
            case 7:
                ImageView imgStore = helper.getView(R.id.imgStore);
                // With no avatar URL, the default shop image is used instead of a Glide load.
                if (TextUtils.isEmpty(item.getShop_info().getAvatar())) {
                    imgStore.setImageResource(R.mipmap.default_shopping);
                } else {
                    GlideUtils.loadImage(mContext, item.getShop_info().getAvatar(), imgStore);
                }

                helper.setText(R.id.tvName, item.getShop_info().getSite_name());
                RatingBar ratingBar = helper.getView(R.id.ratingBar);
                ratingBar.setRating(item.getShop_info().getStar_level());
                helper.setText(R.id.tvSubNum, mContext.getString(R.string.goods_people_follow_num, "" + item.getShop_info().getSub_num()));
                // The three score icons are reloaded on every store bind, just before getLevel
                // reads them.
                lowDrawable = mContext.getResources().getDrawable(R.mipmap.icon_score_low);
                middleDrawable = mContext.getResources().getDrawable(R.mipmap.icon_score_medium);
                highDrawable = mContext.getResources().getDrawable(R.mipmap.icon_score_high);
                //店铺评分
                TextView tvEvaluateScore = helper.getView(R.id.tvEvaluateScore);
                helper.setText(R.id.tvEvaluateScore, item.getShop_info().getShop_desccredit());
                // Each score string is shown as-is and then parsed as a float to pick its icon and
                // colour. Float.parseFloat throws on null or non-numeric text.
                getLevel(Float.parseFloat(item.getShop_info().getShop_desccredit()), tvEvaluateScore);
                //服务评分
                TextView tvServiceScore = helper.getView(R.id.tvServiceScore);
                helper.setText(R.id.tvServiceScore, item.getShop_info().getShop_servicecredit());
                getLevel(Float.parseFloat(item.getShop_info().getShop_servicecredit()), tvServiceScore);
                //物流评分
                TextView tvLogisticsScore = helper.getView(R.id.tvLogisticsScore);
                helper.setText(R.id.tvLogisticsScore, item.getShop_info().getShop_deliverycredit());
                getLevel(Float.parseFloat(item.getShop_info().getShop_deliverycredit()), tvLogisticsScore);

                GridView gvGoods = helper.getView(R.id.gvGoods);
                //店铺推荐
                if (item.getStoreRecommend() != null && item.getStoreRecommend().getList() != null && item.getStoreRecommend().getList().size() > 0) {
                    gvGoods.setAdapter(new GoodsDetailStoreAdapter(mContext, item.getStoreRecommend().getList(), R.layout.item_goods_store));
                }

                // Several views in the store card open ShopActivity. Each one passes site_id as a
                // string made from the shop's site id.
                helper.getView(R.id.imgStore).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ShopActivity.class);
                        intent.putExtra("site_id", item.getShop_info().getSite_id() + "");
                        mContext.startActivity(intent);
                    }
                });
                helper.getView(R.id.llStar).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ShopActivity.class);
                        intent.putExtra("site_id", item.getShop_info().getSite_id() + "");
                        mContext.startActivity(intent);
                    }
                });
                helper.getView(R.id.view_store).setOnClickListener(v -> {
                    // Only this handler checks the item and shop info for null before opening the
                    // shop.
                    if (item != null && item.getShop_info() != null) {
                        Intent intent = new Intent(mContext, ShopActivity.class);
                        intent.putExtra("site_id", item.getShop_info().getSite_id() + "");
                        mContext.startActivity(intent);
                    }
                });
                helper.getView(R.id.img_right).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ShopActivity.class);
                        intent.putExtra("site_id", item.getShop_info().getSite_id() + "");
                        mContext.startActivity(intent);
                    }
                });
                helper.getView(R.id.tvStore).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ShopActivity.class);
                        intent.putExtra("site_id", item.getShop_info().getSite_id() + "");
                        mContext.startActivity(intent);
                    }
                });
                helper.getView(R.id.tvGoods).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ShopActivity.class);
                        intent.putExtra("site_id", item.getShop_info().getSite_id() + "");
                        mContext.startActivity(intent);
                    }
                });
                break;
            case 8:
                WebView webView = helper.getView(R.id.wvDetail);
                // JavaScript is enabled for the detail HTML. A plain WebViewClient keeps link
                // navigation inside the WebView instead of handing it to another app.
                webView.getSettings().setJavaScriptEnabled(true);
                webView.setWebViewClient(new WebViewClient());
                // When the content is non-empty, it is rewritten by StringUtils.getNewContent and
                // loaded with a null base URL as UTF-8 HTML.
                if (!item.getGoods_info().getGoods_content().isEmpty()) {
                    //重新处理html文本
                    webView.loadDataWithBaseURL(null,
                            StringUtils.getNewContent(item.getGoods_info().getGoods_content()),
                            "text/html", "utf-8", null);
                }
                break;
            case 16:
                // A recommended item: the image, the name and price, and the discount price
                // formatted with the money string.
                ImageView imgGoods = helper.getView(R.id.imgGoods);
                GlideUtils.loadImage(mContext, item.getRecommendBean().getSku_image(), imgGoods);
                helper.setText(R.id.tvGoods, item.getRecommendBean().getSku_name());
                helper.setText(R.id.tvPrice, item.getRecommendBean().getPrice());
                helper.setText(R.id.tvOriginalPrice, mContext.getString(R.string.goods_product_money, item.getRecommendBean().getDiscount_price()));
                break;
        }
    }

    /**
     * Score ranges map to an icon and a colour: (0, 3) is low and returns 0, [3, 4) is middle and
     * returns 1, and [4, 5] is high and returns 2. Scores of 0, negatives or anything above 5
     * return -1 and leave the view unchanged. For example, 3.5 gives 1.
     */
    private int getLevel(float level, TextView textView) {
        if (level > 0 && level < 3) {
            //低
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, lowDrawable, null);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_19C57D));
            return 0;
        } else if (level >= 3 && level < 4) {
            //中
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, middleDrawable, null);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_8C8C8C));
            return 1;
        } else if (level >= 4 && level <= 5) {
            //高
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, highDrawable, null);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF2D52));
            return 2;
        } else {
            return -1;
        }

    }

    /**
     * 取消倒计时
     */
    public void cancelCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Only holders whose layout contains tvTimer, which is the type 1 layout, cancel the shared
     * timer when recycled. Other rows leave it running.
     */
    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder.getView(R.id.tvTimer) != null) cancelCountDownTimer();
    }

    /**
     * Grid adapter for the store card's recommended goods. It is built on CommonAdapter with its
     * own ViewHolder type.
     */
    class GoodsDetailStoreAdapter extends CommonAdapter<HomeRecommendBean.ListBean> {
        public GoodsDetailStoreAdapter(Context context, List<HomeRecommendBean.ListBean> data, int layoutId) {
            super(context, data, layoutId);
        }

        @Override
        public int getCount() {
            // Caps the grid at four cells: six entries show four, three show three.
            return super.getCount() <= 4 ? super.getCount() : 4;
        }

        @Override
        public void convert(ViewHolder holder, final int position, final HomeRecommendBean.ListBean bean) {
            holder.setText(R.id.tvName, bean.getSku_name());
            ImageView imgGoods = (ImageView) holder.getView(R.id.imgGoods);
            GlideUtils.loadImage(mContext, bean.getSku_image(), imgGoods);

            View clGoods = holder.getView(R.id.cl_goods);
            // A cell click starts the goods detail through an intent action string, passing the
            // sku id.
            clGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent("com.guaniu.live.ui.activity.MainGoodsDetailActivity");
                    intent.putExtra("sku_id", bean.getSku_id());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
