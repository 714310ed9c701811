/*
 * Binds each song-sheet category item to a cell, loading its icon with a small square corner
 * radius and showing its title.
 */
package com.lorranor.live.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.CategoryListBean;
import com.lorranor.live.utils.GlideUtil;

public class SongSheetListAdapter extends BaseQuickAdapter<CategoryListBean.ItemBean, BaseViewHolder> {

    public SongSheetListAdapter(){
        super(R.layout.adapter_list_songsheet);
    }

    @Override
    protected void convert(BaseViewHolder holder, CategoryListBean.ItemBean bean) {
        ImageView cover = holder.getView(R.id.img_cover);

        // mContext comes from BaseQuickAdapter; the corner argument is passed as 1f.
        GlideUtil.getInstance().loadSquareCustomCorner(mContext, bean.getIcon(), cover, 1f);
        holder.setText(R.id.tv_name, bean.getTitle());
    }
}
