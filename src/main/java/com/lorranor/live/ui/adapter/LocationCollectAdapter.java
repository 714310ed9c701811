/*
 * Fills each location row with a cover image and the name, street, city and comment score of a
 * VideoLocation.
 */
package com.lorranor.live.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.VideoLocation;
import com.lorranor.live.utils.GlideUtil;

public class LocationCollectAdapter extends BaseQuickAdapter<VideoLocation, BaseViewHolder> {
    public LocationCollectAdapter() {

        // The list starts empty and is supplied later through BaseQuickAdapter.
        super(R.layout.layout_location_item);
    }


    @Override
    protected void convert(BaseViewHolder helper, VideoLocation item) {
        // The cover is loaded with the item view's own context, so the adapter keeps no Context
        // field.
        GlideUtil.getInstance().loadRectangleWHDefaultCorner(helper.itemView.getContext(),  item.getCover(), (ImageView) helper.getView(cn.tillusory.tiui.R.id.iv_cover));
        helper.setText(R.id.text_Name, item.getName())
                .setText(R.id.street_tv, item.getStreet_address())
                .setText(R.id.tv_city, item.getCity_name())
                .setText(R.id.text_joinNum, item.getComment_score());

    }

}
