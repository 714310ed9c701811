/*
 * Category list adapter whose convert binds nothing, so each row shows its layout as inflated.
 */
package com.bx.shopMall.adapter;

import com.bx.shopMall.bean.HomeCategoryBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ClassifyLeftAdapter  extends BaseQuickAdapter<HomeCategoryBean, BaseViewHolder> {
    /**
     * Public and starting at 0; nothing shown here reads it.
     */
    public  int mSelectPosition = 0;
    public ClassifyLeftAdapter(int layoutResId, List<HomeCategoryBean> mListData) {
        super(layoutResId,mListData);
    }

    @Override
    protected void convert(BaseViewHolder  helper, HomeCategoryBean item) {
}
}
