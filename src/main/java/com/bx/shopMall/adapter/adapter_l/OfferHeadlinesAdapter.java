/*
 * Fills the shared text row with each notice's title and content. The row's value cell is removed
 * because a notice carries only two texts, and no child views are registered for clicks.
 */
package com.bx.shopMall.adapter.adapter_l;

import com.bx.shopMall.bean.HomeNoticeBean;
import com.bx.shopMall.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The mall's notices ("headlines"): title and text.
 */
public class OfferHeadlinesAdapter extends BaseQuickAdapter<HomeNoticeBean.ListBean, BaseViewHolder> {

    public OfferHeadlinesAdapter() {
        super(R.layout.item_shop_text_l);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeNoticeBean.ListBean item) {
        helper.setText(R.id.tv_item_title, item.getTitle());
        helper.setText(R.id.tv_item_content, item.getContent());
        helper.setGone(R.id.tv_item_value, false);
    }
}
