/*
 * Shows picked photos as center-cropped thumbnails, one cell per list entry, with no camera cell,
 * selection border or click handling. Its cells come from the same list_image_pick layout as the
 * picker grid.
 */
package com.lorranor.live.thr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorranor.live.R;
import com.lorranor.live.thr.entity.GraphicFile;
import com.vincent.filepicker.adapter.BaseAdapter;

import java.util.ArrayList;

/**
 * The strip of photos picked so far, in the order they will be handed on (NewItemTouchHelper
 * reorders the same list).
 */
public class ImageListPickAdapter extends BaseAdapter<GraphicFile, ImageListPickAdapter.ImageListPickViewHolder> {

    public ImageListPickAdapter(Context context, ArrayList<GraphicFile> list, boolean showCamera, boolean isNeedImagePager, int maxNum) {
        super(context, list);
    }

    @NonNull
    @Override
    public ImageListPickViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageListPickViewHolder(LayoutInflater.from(mContext).inflate(R.layout.list_image_pick, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ImageListPickViewHolder holder, int position) {
        // Each bind loads the thumbnail for mList's entry at this position through Glide.
        Glide.with(mContext).load(mList.get(position).getPath()).apply(new RequestOptions().centerCrop()).into(holder.mIvThumbnail);
    }

    @Override
    public int getItemCount() {
        // One cell per entry; an empty list shows nothing.
        return mList.size();
    }

    static class ImageListPickViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mIvThumbnail;

        ImageListPickViewHolder(View itemView) {
            super(itemView);
            mIvThumbnail = itemView.findViewById(R.id.iv_thumbnail);
        }
    }
}
