/*
 * Shows category song sheets as an icon and a title, capped at the first eight entries. Tapping a
 * sheet opens MusicRecommendActivity with the sheet's category_id and title as extras.
 */
package com.lorranor.live.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.CategoryListBean;
import com.lorranor.live.ui.activity.MusicRecommendActivity;
import com.lorranor.live.utils.GlideUtil;

import java.util.List;

public class TwoCategoriesMusicAdapter extends BaseQuickAdapter<CategoryListBean.ItemBean, BaseViewHolder> {
    public TwoCategoriesMusicAdapter (List<CategoryListBean.ItemBean> items) {
        super(R.layout.adapter_songsheet_item, items);
    }

    @Override
    public int getItemCount() {
        // Null data counts as 0 rows. Lists longer than eight show only the first eight, for
        // example 12 items give 8 rows, and mData itself is left unchanged.
        int size = mData == null ? 0 : mData.size();
        if (size > 8) {
            size = 8;
        }
        return size;
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryListBean.ItemBean item) {
        // The cover is loaded square with a custom corner value of 1.0f.
        GlideUtil.getInstance().loadSquareCustomCorner(mContext,item.getIcon(),(ImageView) helper.getView(R.id.songsheet_icon),1.0f);
        helper.setText(R.id.songsheet_name,item.getTitle());
        // The listener is set on every bind, so a recycled view always opens the item it currently
        // shows.
        helper.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, MusicRecommendActivity.class);
            intent.putExtra("category_id", item.getCategory_id());
            intent.putExtra("title", item.getTitle());
            mContext.startActivity(intent);
        });
    }
}
