/*
 * Renders a list of news-style sections in which each item uses either a single-cover layout (type
 * 1) or a layout with a nested three-column image grid (type 2). For both types, convert shows the
 * date label only when an item's release time differs from the previous item's, so consecutive
 * items with the same time share one label. The nested ImageAdapter shows up to three images, puts
 * the total image count on the third, and opens the item's H5 link on tap through JsToJumpUtil.
 * convertHead leaves header rows unbound.
 */
package com.lorranor.live.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseSectionMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.agentWebFile.JsToJumpUtil;
import com.lorranor.live.entity.response.LiveNewLeadResponse;
import com.lorranor.live.entity.response.LiveNewLeadSection;
import com.lorranor.live.ui.adapter.holder.MainViewHolder;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.widget.CornerTransform;
import com.star.baselibrary.widget.GridSpacingItemDecoration;

import java.util.List;

public class LiveLeadNewAdapter extends BaseSectionMultiItemQuickAdapter<LiveNewLeadSection, BaseViewHolder> {

    /**
     * layoutResId goes to the base class, and item types 1 and 2 are mapped to their own layouts.
     */
    public LiveLeadNewAdapter(int layoutResId, List<LiveNewLeadSection> data) {
        super(layoutResId, data);
        addItemType(1, R.layout.adapter_livenewlead_single);
        addItemType(2, R.layout.adapter_livenewlead_more);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveNewLeadSection item) {
        LiveNewLeadResponse response = item.getLiveNewLeadResponse();
        switch (helper.getItemViewType()) {
            case 1:
                try {
                    // The first position always shows the date; any other position compares its
                    // release time with the previous data item's. If this throws, for example on a
                    // null release time, the exception is only printed and the date view keeps the
                    // visibility it already had.
                    if (helper.getPosition() == 0) helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
                    else if (response.getRelease_time().equals(getData().get(helper.getPosition() - 1).getLiveNewLeadResponse().getRelease_time())) {
                        helper.getView(R.id.tv_date).setVisibility(View.GONE);
                    } else helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ImageView iv_cover = helper.getView(R.id.iv_cover);
                List<String> imageList = response.getImageList();
                // If the item has images, the count label is shown and the first image is loaded
                // with its top corners rounded by 12.0F. If it has none, the label is hidden and
                // Glide clears the cover so a recycled row does not keep a stale image.
                if (imageList != null && imageList.size() > 0) {
                    helper.setGone(R.id.tv_imgnums, true).setText(R.id.tv_imgnums, response.getImageCount() + "图");
                    Glide.with(mContext).load(response.getImageList().get(0)).apply(new RequestOptions().optionalTransform(new CornerTransform(12.0F, CornerTransform.CornerType.TOP))).into(iv_cover);
                } else {
                    helper.setGone(R.id.tv_imgnums, false);
                    Glide.with(mContext).clear(iv_cover);
                }
                helper.setText(R.id.tv_title, response.getTitle()).setText(R.id.tv_date, response.getRelease_time()).setText(R.id.tv_bar_name, response.getAuthor());
                break;
            case 2:
                try {
                    if (helper.getPosition() == 0) helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
                    else if (response.getRelease_time().equals(getData().get(helper.getPosition() - 1).getLiveNewLeadResponse().getRelease_time())) {
                        helper.getView(R.id.tv_date).setVisibility(View.GONE);
                    } else helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                helper.setText(R.id.tv_title, response.getTitle()).setText(R.id.tv_date, response.getRelease_time()).setText(R.id.tv_bar_name, response.getAuthor());
                RecyclerView recyclerview = helper.getView(R.id.recyclerview);
                // A new grid manager and a new ImageAdapter are set on every bind. The spacing
                // decoration is added only when the view has none, so rebinding a recycled row
                // does not stack extra spacing.
                recyclerview.setLayoutManager(new GridLayoutManager(mContext, 3));
                if (recyclerview.getItemDecorationCount() == 0) {
                    recyclerview.addItemDecoration(new GridSpacingItemDecoration(8, mContext.getResources().getColor(R.color.background_pager_color)));
                }
                recyclerview.setAdapter(new ImageAdapter(response));
                break;
            default:
                break;
        }
    }

    @Override
    protected void convertHead(BaseViewHolder helper, LiveNewLeadSection item) {

    }

    /**
     * A new ImageAdapter is created for each bound type-2 item. It reads the image list, H5 link
     * and total image count once, when it is constructed.
     */
    class ImageAdapter extends RecyclerView.Adapter {
        private List<String> mList;
        private String h5Url;
        private int imageCount;

        public ImageAdapter(LiveNewLeadResponse response) {
            this.mList = response.getImageList();
            this.h5Url = response.getH5_url();
            this.imageCount = response.getImageCount();
            // Only the first three images are kept. subList returns a view backed by the
            // response's own list.
            if (mList != null && mList.size() > 3) mList = mList.subList(0, 3);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The cell is inflated with a null parent, so the root layout's XML layout params are
            // not applied.
            return new ImageHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_liveleadnew_iv_item, null));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ImageHolder) {
                ImageHolder imageHolder = (ImageHolder) holder;
                GlideUtil.getInstance().loadRectangleWHCustomCorner(mContext, mList.get(position), imageHolder.iv_cover, 4);
                // Position 2 is the third cell, and it exists only when there are three images. It
                // shows the full count, so an item with 7 images makes this cell read "7图".
                if (position == 2) {
                    imageHolder.tv_imgnums.setVisibility(View.VISIBLE);
                    imageHolder.tv_imgnums.setText(imageCount + "图");
                } else
                    imageHolder.tv_imgnums.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // A null image list gives an empty grid.
            return mList != null ? mList.size() : 0;
        }


        class ImageHolder extends MainViewHolder {
            @BindView(R.id.iv_cover)
            ImageView iv_cover;
            @BindView(R.id.tv_imgnums)
            TextView tv_imgnums;

            public ImageHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is attached once per holder. It reads h5Url from the
                        // enclosing ImageAdapter at the moment of the tap.
                        JsToJumpUtil.getInstance().JsTo(h5Url, mContext, "", false);
                    }
                });
            }
        }
    }
}
