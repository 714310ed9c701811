/*
 * Supplies the header section of the hot live list. For each HotLiveBannerResponse it fills a
 * Banner with the ad contents' images and, when there are two or more, adds a row of indicator
 * dots. A tap on a banner page passes that content's URL to JsToJumpUtil, and page changes go
 * through setImageBackground to move the selected dot. ViewTopHolder sizes the banner from the
 * screen width once, when it is created, and binding only sets content.
 */
package com.lorranor.live.ui.adapter.delegate;

import android.content.Context;
import android.graphics.Outline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.lorranor.live.R;
import com.lorranor.live.agentWebFile.JsToJumpUtil;
import com.lorranor.live.entity.response.HotLiveBannerResponse;
import com.lorranor.live.ui.adapter.holder.MainViewHolder;
import com.lorranor.live.utils.DimensUtil;
import com.lorranor.live.utils.GlideUtil;
import com.star.baselibrary.util.ScreenUtils;
import com.star.baselibrary.util.SizeUtils;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门直播头部
 */

public class LiveHotBannerAdapter extends DelegateAdapter.Adapter<MainViewHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private List<HotLiveBannerResponse> list;
    /**
     * Horizontal margin, in pixels, given to each side of every indicator dot.
     */
    private int widthPixels;


    public LiveHotBannerAdapter(Context mContext, LayoutHelper mLayoutHelper, List<HotLiveBannerResponse> list) {
        this.mContext = mContext;
        this.mLayoutHelper = mLayoutHelper;
        this.list = list;

        double mProportion = 0.01;
        // One percent of the width reported by DimensUtil, truncated: a width of 1080 gives 10.8,
        // which is stored as 10.
        widthPixels = (int) (DimensUtil.getInsatance().getwidthPixels(mContext) * mProportion);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewTopHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_hot_head, null));
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        if (holder instanceof ViewTopHolder) {

            ViewTopHolder mHolder = (ViewTopHolder) holder;
            HotLiveBannerResponse hotLiveBannerResponse = list.get(position);

            // getAd must not return null for a bound row; contents itself may be null.
            List<HotLiveBannerResponse.AdBean.ContentsBean> contents = hotLiveBannerResponse.getAd().getContents();

            // The listener is set even when there are no contents; it ignores a null list and any
            // page index past its end.
            mHolder.mBannderHotLive.setOnBannerListener(bannerPosition -> {
                if (contents == null || bannerPosition >= contents.size()) {
                    return;
                }
                String jumpUrl = contents.get(bannerPosition).getUrl();
                JsToJumpUtil.getInstance().JsTo(jumpUrl, mContext, "", false);
            });

            // With no contents, the banner and any dots built earlier are left as they were.
            if (contents != null && contents.size() > 0) {

                // Dots from an earlier bind are removed first, so rebinding a recycled holder does
                // not stack extra dots.
                if (mHolder.mViewInDictor.getChildCount() > 0) {
                    mHolder.mViewInDictor.removeAllViews();
                }

                List<String> images = new ArrayList<>();
                for (HotLiveBannerResponse.AdBean.ContentsBean contentsBean : contents) {
                    // Each content must have a non-null image; the string from getCommon is the
                    // path handed to the image loader.
                    images.add(contentsBean.getImage().getCommon());
                }

                // The list is non-empty here, so this branch means two or more images; a single
                // image gets no indicator.
                if (images.size() != 1) {

                    // Allocated before the loop, so once the loop ends the page listener sees
                    // every dot, not only those added so far.
                    final ImageView[] imageViews = new ImageView[images.size()];
                    for (int i = 0; i < images.size(); i++) {
                        ImageView imageView = new ImageView(mContext);
                        //默认选中第一张图片
                        if (i == 0) {
                            imageView.setBackgroundResource(R.drawable.honorable_banner_indictor_select);
                        } else {
                            imageView.setBackgroundResource(R.drawable.honorable_banner_indictor_unselect);
                        }
                        imageViews[i] = imageView;
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        params.leftMargin = params.rightMargin = widthPixels;
                        mHolder.mViewInDictor.addView(imageView, params);

                        // Set again on each pass, so only the listener from the last pass stays
                        // registered; all of them share the same imageViews array.
                        mHolder.mBannderHotLive.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            }

                            @Override
                            public void onPageSelected(int position) {
                                // 设置图片的背景
                                setImageBackground(imageViews, position);
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                            }
                        });
                    }

                }

                // Each path is loaded with 12-unit rounded corners using the application context.
                mHolder.mBannderHotLive
                        .setImages(images)
                        .setImageLoader(new ImageLoader() {
                            @Override
                            public void displayImage(Context context, Object path, ImageView imageView) {
                                GlideUtil.getInstance().loadRectangleWHCustomCorner(context.getApplicationContext(), String.valueOf(path), imageView, 12f);
                            }
                        })
                        .start();
                // The empty provider leaves the outline blank and clipping is off, so any rounding
                // seen comes from the image loader.
                mHolder.mBannderHotLive.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {

                    }
                });
                mHolder.mBannderHotLive.setClipToOutline(false);

            }

            // The holder was inflated without a parent, so full-width, wrap-height RecyclerView
            // params are set here.
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        }
    }

    /**
     * Marks only the dot at selectItems as selected; an index outside the array leaves every dot
     * unselected.
     */
    protected void setImageBackground(ImageView[] imageViews, int selectItems) {
        for (int i = 0; i < imageViews.length; i++) {
            if (i == selectItems) {
                imageViews[i].setBackgroundResource(R.drawable.honorable_banner_indictor_select);
            } else {
                imageViews[i].setBackgroundResource(R.drawable.honorable_banner_indictor_unselect);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row of this section reports view type 3.
        return 3;
    }

    class ViewTopHolder extends MainViewHolder {

        @BindView(R.id.view_hot_banner)
        Banner mBannderHotLive;

        @BindView(R.id.view_in_indictor)
        LinearLayout mViewInDictor;


        public ViewTopHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Width is the screen width less 12 dp on each side. Height is 150/351 of the full
            // screen width: 1080 px gives 162000 / 351 = 461.5, cast to 461.
            int screenWidth = ScreenUtils.getScreenWidth();
            ViewGroup.LayoutParams layoutParams = mBannderHotLive.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = screenWidth - SizeUtils.dp2px(12 * 2);
                layoutParams.height = (int) (screenWidth * 150 / 351f);
                mBannderHotLive.setLayoutParams(layoutParams);
            }

        }
    }

}
