/*
 * Builds banner pages for a ViewPager, one per HomeBannerBean, each a full-width rounded image
 * loaded with Glide. Tapping a page opens the bean's app_url through ShopJumpToActivityUtil. Each
 * page is inflated in instantiateItem, added to the container and returned as its own key, and
 * isViewFromObject and destroyItem both depend on that key.
 */
package com.bx.shopMall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bx.shopMall.R;
import com.bx.shopMall.bean.HomeBannerBean;
import com.lorranor.live.utils.DensityUtils;
import com.bx.shopMall.util.ShopJumpToActivityUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class HomeBannerAdapter extends PagerAdapter {
    private Context mContext;
    private List<HomeBannerBean> homeBannerBeans;
    /**
     * One instance is shared by the click handlers of all pages.
     */
    private ShopJumpToActivityUtil shopJumpToActivityUtil = new ShopJumpToActivityUtil();

    public HomeBannerAdapter(Context context, List<HomeBannerBean> list) {
        mContext = context;
        homeBannerBeans = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return null == homeBannerBeans ? 0 : homeBannerBeans.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(mContext, R.layout.home_banner_item_view, null);
        RoundedImageView imageView = view.findViewById(R.id.bannerView);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = (int) DensityUtils.INSTANCE.getWidthInPx(mContext);
        // Height keeps a 333:160 ratio with integer division; a 1080 px wide screen gives 1080 *
        // 160 / 333 = 518.
        params.height = params.width * 160 / 333;
        imageView.setLayoutParams(params);
        HomeBannerBean homeBannerBean = homeBannerBeans.get(position);
        Glide.with(mContext)
                .load(homeBannerBean.getAdv_image())
                .apply(new RequestOptions()
                        .centerCrop()
                        .dontAnimate()
                        .placeholder(R.mipmap.icon_placeholder_banner)
                        .error(R.mipmap.icon_placeholder_banner))
                .into(imageView);
        // The view has to be in the container before it is returned, because the pager expects
        // instantiateItem to add it.
        container.addView(view);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shopJumpToActivityUtil.getJumpUrl(mContext, homeBannerBean.getApp_url(), "");
            }
        });
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the page view itself as the key.
        return view == object;
    }
}
