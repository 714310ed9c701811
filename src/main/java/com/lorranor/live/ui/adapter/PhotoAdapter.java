/*
 * Backs a photo-picking grid capped at max cells, showing the chosen images and then an add cell
 * while there is still room. Once the photos fill max cells the add cell is dropped. Each photo's
 * delete button removes that entry from the list passed in and refreshes the grid. Because the
 * adapter holds that same list reference, the caller sees the removal too.
 */
package com.lorranor.live.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.live.R;
import com.lorranor.live.entity.response.ImageBean;
import com.lorranor.live.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {
    private List<ImageBean> photoPaths = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * With the default of 1 the grid has a single cell: the add cell when no photo is chosen, or
     * the photo once one is.
     */
    private int max = 1;
    public final static int TYPE_ADD = 1;
    public final static int TYPE_PHOTO = 2;

    public PhotoAdapter(Context context, List<ImageBean> photoPath) {
        this.photoPaths = photoPath;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only stores the cap; the grid changes when it is next refreshed.
     */
    public void setMAX(int max) {
        this.max = max;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == TYPE_ADD) {
            view = inflater.inflate(R.layout.rc_add_item, parent, false);
        }
        if (viewType == TYPE_PHOTO) {
            view = inflater.inflate(R.layout.rc_item_photo, parent, false);
        }
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        int viewType = getItemViewType(position);
        if (viewType == TYPE_PHOTO) {
            GlideUtil.getInstance().loadLocalImage(context, photoPaths.get(position).getImageUri(), holder.ivPhoto, 0);
            // The tag holds the position at bind time, and the shared delete listener reads it
            // back on click.
            holder.ivClose.setTag(position);
            holder.ivClose.setOnClickListener(mDeleteClickListener);
        }
    }

    private View.OnClickListener mDeleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Unboxing to int picks the List.remove(int) overload, so the entry is removed by
            // index, not by object.
            int position = (Integer) v.getTag();
            photoPaths.remove(position);
            // A full refresh rebinds every row, so the remaining delete buttons get renumbered
            // tags.
            notifyDataSetChanged();
        }
    };
    @Override
    public int getItemCount() {
        // Example with max 9: 3 photos give 4 cells, with the add cell last; 9 photos give 10,
        // which is capped to 9, so no add cell appears.
        int count = photoPaths.size() + 1;
        if (count > max) {
            return max;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 2 photos and max 9, position 2 is the add cell.
        if (position == photoPaths.size()&&position != max) {
            return TYPE_ADD;
        }
        return TYPE_PHOTO;
    }

    /**
     * onBindViewHolder uses these views only for TYPE_PHOTO rows, so an add row never touches
     * them.
     */
    class PhotoViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPhoto;
        private View ivClose;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            ivClose = itemView.findViewById(R.id.iv_close);
        }
    }
}
