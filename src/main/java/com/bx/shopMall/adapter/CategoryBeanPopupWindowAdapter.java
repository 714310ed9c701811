/*
 * Fills each category cell of the home popup with the category's image and name. Glide crops the
 * image to the view, skips animation, and shows the shop-class placeholder both while loading and
 * on error.
 */
package com.bx.shopMall.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bx.shopMall.R;
import com.bx.shopMall.bean.HomeCategoryBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 首页底部张开
 */
public class CategoryBeanPopupWindowAdapter extends BaseQuickAdapter<HomeCategoryBean, BaseViewHolder> {
    public CategoryBeanPopupWindowAdapter(int layoutResId, List<HomeCategoryBean> mListData) {
        super(layoutResId,mListData);
    }

    @Override
    protected void convert(BaseViewHolder  helper, HomeCategoryBean item) {


        ImageView imgView =helper.getView(R.id.classifyIconIv);

        Glide.with(mContext)
                .load(item.getImage())
                .apply(new RequestOptions()
                        .centerCrop()
                        .dontAnimate()
                       .placeholder(R.mipmap.icon_placeholder_shop_class)
                       .error(R.mipmap.icon_placeholder_shop_class))
                .into(imgView);

        helper.setText(R.id.classifyNameTv,item.getCategory_name());
    }

}
