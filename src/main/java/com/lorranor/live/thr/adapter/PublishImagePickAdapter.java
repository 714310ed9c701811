/*
 * Shows the images picked for a post as a grid of square cells, with a trailing "add" cell when
 * showCamera is set. onBindViewHolder sizes both views in each cell to a third of the screen width
 * minus 48dp. It then either shows the image with a delete icon or, for the extra slot or an
 * "add_more" entry, shows the camera icon. Tapping the delete icon or the image reports the
 * holder's current position to the matching listener. Tapping the add cell posts to
 * ObserverManager, under code 1030, how many more images fit within a six-image total.
 */
package com.lorranor.live.thr.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.live.R;
import com.lorranor.live.utils.DensityUtils;
import com.lorranor.live.utils.GlideUtil;
import com.star.baselibrary.util.intface.ObserverManager;
import com.vincent.filepicker.adapter.BaseAdapter;

import java.util.ArrayList;

public class PublishImagePickAdapter extends BaseAdapter<String, PublishImagePickAdapter.ImagePickViewHolder> {
    public String mImagePath;
    public Uri mImageUri;
    private boolean isNeedCamera;
    private int mCurrentNumber = 0;
    private int mMaxNumber;
    private OnItemClickListener onItemClickListener;

    /**
     * showCamera decides whether getItemCount adds one cell past the end of the list.
     */
    public PublishImagePickAdapter(Context context, ArrayList<String> imagePaths, boolean showCamera, boolean showSelectIndicator, int maxNum) {
        super(context, imagePaths);
        isNeedCamera = showCamera;
        mMaxNumber = maxNum;
    }

    /**
     * Receives delete taps. When it is null, taps on the delete icon do nothing.
     */
    public void setListener(OnDeleteImageClickListener listener) {
        this.listener = listener;
    }

    private OnDeleteImageClickListener listener;

    public PublishImagePickAdapter(Context context, boolean showCamera, boolean showSelectIndicator, int maxNum) {
        this(context, new ArrayList<>(), showCamera, showSelectIndicator, maxNum);
    }

    @NonNull
    @Override
    public ImagePickViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.publish_item_image_pick, parent, false);
        // Replacing the inflated params with wrap-content lets the cell take the size that
        // onBindViewHolder gives its image views.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return new ImagePickViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImagePickViewHolder holder, int position) {

        ViewGroup.LayoutParams layoutParams = holder.mIvThumbnail.getLayoutParams();
        // The cast applies before the division, so the division is integer. For example, a
        // 1080-pixel screen at density 3 gives (1080 - 144) / 3 = 312 pixels, and the height is
        // set to the same value to make the cell square.
        layoutParams.width = (int) (DensityUtils.INSTANCE.getWidthInPx(mContext) - DensityUtils.INSTANCE.dip2px(mContext, 48)) / 3;
        layoutParams.height = layoutParams.width;
        holder.mIvThumbnail.setLayoutParams(layoutParams);

        // The camera icon gets the thumbnail's size so that both kinds of cell take the same
        // space.
        ViewGroup.LayoutParams cameraParams = holder.mIvCamera.getLayoutParams();
        cameraParams.width = layoutParams.width;
        cameraParams.height = layoutParams.width;
        holder.mIvCamera.setLayoutParams(cameraParams);

        // The extra camera slot lies past the end of the list
        if (position >= mList.size() || "add_more".equals(mList.get(position))) {
            showNoData(holder);
        } else {
            // INVISIBLE rather than GONE keeps the hidden icon's space, so every cell stays the
            // same size.
            holder.mIvCamera.setVisibility(View.INVISIBLE);
            holder.mIvThumbnail.setVisibility(View.VISIBLE);
            holder.mCbx.setVisibility(View.VISIBLE);
            String imagePath = mList.get(position);
            // Loads the path as a square image with a corner value of 12.
            GlideUtil.getInstance().loadSquareCustomCorner(mContext, imagePath, holder.mIvThumbnail, 12);
            holder.mCbx.setOnClickListener(v -> {
                if (listener != null) {
                    // getAdapterPosition is read at tap time, so after earlier items are removed
                    // the reported index is the item's current place. It can be
                    // RecyclerView.NO_POSITION if the holder is no longer bound.
                    listener.delete(holder.getAdapterPosition());
                }
            });
            holder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(holder.getAdapterPosition());
                }
            });
        }
    }

    /**
     * Turns a cell into the add cell and replaces any item click listener left from an earlier
     * bind of that holder.
     */
    private void showNoData(PublishImagePickAdapter.ImagePickViewHolder holder) {
        holder.mIvCamera.setVisibility(View.VISIBLE);
        holder.mIvThumbnail.setVisibility(View.INVISIBLE);
        holder.mCbx.setVisibility(View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Number of images that can still be added; the "add_more" placeholder itself is not counted
                int surplusCount;
                if (!mList.isEmpty() && mList.get(mList.size() - 1).equals("add_more")) {
                    // Both branches allow six images in total. For example, [a, b, "add_more"]
                    // gives 7 - 3 = 4, [a, b] gives 6 - 2 = 4, and an empty list gives 6.
                    surplusCount = 7 - mList.size();
                } else {
                    surplusCount = 6 - mList.size();
                }
                // The remaining count is sent as text with a null third argument.
                ObserverManager.getInstance().notifyObserver(1030, "" + surplusCount, null);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The extra slot has no list entry, which is why onBindViewHolder checks position against
        // mList.size().
        return isNeedCamera ? mList.size() + 1 : mList.size();
    }

    class ImagePickViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIvCamera;
        private ImageView mIvThumbnail;
        private ImageView mCbx;

        public ImagePickViewHolder(View itemView) {
            super(itemView);
            mIvCamera = itemView.findViewById(R.id.iv_camera);
            mIvThumbnail = itemView.findViewById(R.id.iv_thumbnail);
            mCbx = itemView.findViewById(R.id.cbx);
        }
    }

    /**
     * This is true once the count passed to setCurrentNumber reaches maxNum. The adapter never
     * changes that count itself.
     */
    public boolean isUpToMax() {
        return mCurrentNumber >= mMaxNumber;
    }

    public void setCurrentNumber(int mCurrentNumber) {
        this.mCurrentNumber = mCurrentNumber;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Receives taps on an image cell, with the adapter position at tap time.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }

    /**
     * Receives taps on a cell's delete icon, with the adapter position at tap time.
     */
    public interface OnDeleteImageClickListener {
        void delete(int position);
    }

}
