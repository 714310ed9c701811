/*
 * Shows a topic's videos as thumbnails sized three to a row. onCreateDefViewHolder inflates
 * layout_topic_item_detail into a ViewHolderItem, and convert loads the animated preview or the
 * cover and sizes the image. The constructor passes no layout id, so holder creation depends on
 * that override.
 */
package com.lorranor.live.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.VideoInfo;
import com.lorranor.live.utils.GlideUtil;
import com.star.baselibrary.util.ScreenUtils;
import com.star.baselibrary.util.SizeUtils;

import java.util.List;

public class TopicDetailAdapter extends BaseQuickAdapter<VideoInfo, BaseViewHolder> {
    public TopicDetailAdapter(List<VideoInfo> data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VideoInfo videoInfo) {
        // Holders made by onCreateDefViewHolder are ViewHolderItem, so this block runs for them.
        if (baseViewHolder instanceof ViewHolderItem) {
            // An empty animate_url falls back to the cover image. getAnimate_url must be non-null.
            if (videoInfo.getAnimate_url().equals("")) {
                GlideUtil.getInstance().loadRectangleHWCustomCorner(baseViewHolder.itemView.getContext(), videoInfo.getCover_url(),
                        (ImageView) baseViewHolder.getView(R.id.iv_topicItem), 5);
            } else {
                GlideUtil.getInstance().loadRectangleHWCustomCorner(baseViewHolder.itemView.getContext(), videoInfo.getAnimate_url(),
                        (ImageView) baseViewHolder.getView(R.id.iv_topicItem), 5);
            }

            ImageView viewTopicItem = baseViewHolder.itemView.findViewById(R.id.iv_topicItem);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewTopicItem.getLayoutParams();
            // Width is a third of the screen width minus 38 dp, and height keeps a 119:156 ratio.
            // On a 1080 px screen at density 3: (1080 - 114) / 3 = 322 px wide, and 322 * 156 /
            // 119 ≈ 422 px high.
            float itemW = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(38)) / 3f;
            layoutParams.width = (int) itemW;
            layoutParams.height = (int) (itemW * 156 / 119);
            viewTopicItem.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the XML layout params. convert then
        // casts them to LinearLayout params.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_topic_item_detail, parent,false);
        return new ViewHolderItem(inflate);
    }

    /**
     * An inner non-static class. Its only role is to mark holders built by this adapter.
     */
    class ViewHolderItem extends BaseViewHolder {
        public ViewHolderItem(View view) {
            super(view);
        }
    }
}
