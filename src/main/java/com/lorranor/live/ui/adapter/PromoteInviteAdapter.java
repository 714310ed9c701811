/*
 * Shows each image URL as a card sized from the screen width: every bind resizes the image view,
 * then loads the URL through GlideUtil with corner value 12.
 */
package com.lorranor.live.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.utils.DensityUtils;
import com.lorranor.live.utils.GlideUtil;

public class PromoteInviteAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;

    public PromoteInviteAdapter() {
        super(R.layout.adapter_promote_img);
    }

    @Override
    protected void convert(BaseViewHolder holder, String itemData) {
        context = holder.itemView.getContext();
        ImageView img_promote = holder.itemView.findViewById(R.id.img_promote);
        ViewGroup.LayoutParams layoutParams = img_promote.getLayoutParams();
        int screenWidth = (int) DensityUtils.INSTANCE.getWidthInPx(context);
        // Width is 53% of the screen and height is 1.77 times that, both truncated; a 1080 px
        // screen gives 572 px by 1012 px.
        layoutParams.width = (int)(screenWidth * 0.53);
        layoutParams.height = (int) (layoutParams.width * 1.77);
        img_promote.setLayoutParams(layoutParams);
        GlideUtil.getInstance().loadWebpCustomCorner(context,itemData,img_promote,12);
    }
}
