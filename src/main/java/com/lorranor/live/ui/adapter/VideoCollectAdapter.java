/*
 * Binds collected videos to a cover image and a like count. Each card is sized to a third of the
 * screen width, less 6dp, with a 165:123 height-to-width ratio.
 */
package com.lorranor.live.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.VideoInfo;
import com.lorranor.live.utils.DimensUtil;
import com.lorranor.live.utils.GlideUtil;
import com.tencent.liteav.demo.common.utils.DensityUtil;

public class VideoCollectAdapter extends BaseQuickAdapter<VideoInfo, BaseViewHolder> {
    public VideoCollectAdapter() {
        super(R.layout.adapter_videocollect_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoInfo item) {
        ImageView imageView = helper.getView(R.id.iv_cover);
        CardView cardview = helper.getView(R.id.cardview);
        TextView textView = helper.getView(R.id.tv_number);
        textView.setText(item.getZan_sum());
        GlideUtil.getInstance().loadWebp(mContext, item.getCover_url(), imageView);
        // Example: on a 1080 px screen at density 3, 6dp is 18 px, so w = (1080 - 18) / 3 = 354.
        // Then h = 354 * 165 / 123 = 474. Multiplying before dividing keeps integer precision.
        int w = (DimensUtil.getInsatance().getwidthPixels(mContext) - DensityUtil.dip2px(mContext, 6.0F)) / 3;
        int h = w *165/ 123;
        // The card's parent must be a LinearLayout, or this cast throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cardview.getLayoutParams();
        // The 12 top margin is in raw pixels, not dp.
        params.setMargins(0, 12, 0, 0);
        params.width = w;
        params.height = h;
        cardview.setLayoutParams(params);
    }
}
