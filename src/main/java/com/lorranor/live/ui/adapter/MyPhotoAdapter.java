/*
 * Shows an album grid in which the user's photos are followed by one add cell at the end. The item
 * count is the list size plus one, and the extra last position is typed TYPE_ADD and drawn with
 * the add icon. Every other cell loads its thumbnail. Each cell is sized as a square a third of
 * the width of the screen after 60dp is taken off.
 */
package com.lorranor.live.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.UserAlbumBean;
import com.lorranor.live.utils.GlideUtil;
import com.star.baselibrary.util.ScreenUtils;
import com.star.baselibrary.util.SizeUtils;

import java.util.List;

public class MyPhotoAdapter extends BaseQuickAdapter<UserAlbumBean, BaseViewHolder> {


    private List<UserAlbumBean> data;
    public final int TYPE_ADD = 1;
    public final int TYPE_PHOTO = 2;

    public MyPhotoAdapter(List<UserAlbumBean> data) {
        super(R.layout.adapter_my_photo_item, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserAlbumBean item) {

        int width = ScreenUtils.getScreenWidth();
        ImageView ivPhoto = helper.getView(R.id.iv_photo_mine);
        // The add cell sits at position data.size(), and the item is not read for it.
        if (getItemViewType(helper.getAdapterPosition()) == TYPE_ADD) {
            GlideUtil.getInstance().loadNativeResource(helper.itemView.getContext(), R.mipmap.icon_add_photo, ivPhoto);
        } else {
            GlideUtil.getInstance().loadSquareDefaultCorner(helper.itemView.getContext(), item.getThumb(), ivPhoto);
        }
        // Example: a 1080px screen at density 3 gives dp2px(60) = 180, so (1080 - 180) / 3 = 300px
        // per side.
        int ivWidth = (width - SizeUtils.dp2px(60.0F)) / 3;
        // The cast requires the image's parent in the item layout to be a LinearLayout.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ivPhoto.getLayoutParams();
        linearParams.width = ivWidth;
        linearParams.height = ivWidth;
        ivPhoto.setLayoutParams(linearParams);

    }

    @Override
    public int getItemViewType(int position) {
        return position == data.size() ? TYPE_ADD : TYPE_PHOTO;
    }

    @Override
    public int getItemCount() {
        // An empty or null list shows nothing, not even the add cell.
        if (data == null || data.size() == 0) return 0;
        return data.size() + 1;
    }
}
