/*
 * Shows photos in a three-column grid of square cells and counts selections in mCurrentNumber.
 * With the camera cell on, it sits at position 0 and every photo index shifts by one. Tapping a
 * photo flips its selected flag, adjusts the count and border, and notifies mListener. Tapping the
 * camera cell creates a MediaStore entry and launches the camera. Only taps and setCurrentNumber
 * change the count, so a host that preselects files must set it.
 */
package com.lorranor.live.thr.adapter;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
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
import com.lorranor.live.view.new_view.MyToast;
import com.vincent.filepicker.adapter.BaseAdapter;

import java.io.File;
import java.util.ArrayList;

/**
 * The grass picker's grid of photos. A tap selects or unselects a photo (up to maxNum) and tells the
 * OnSelectStateListener; with showCamera the first cell takes a new photo (request 257), whose file
 * and media entry are kept in mPath and mUri for the screen's result handling.
 */
public class Image2PickAdapter extends BaseAdapter<GraphicFile, Image2PickAdapter.ImagePickViewHolder> {
    /**
     * Both are overwritten on each camera launch, so only the latest shot is kept.
     */
    public String mPath;
    public Uri mUri;
    private final boolean isNeedCamera;
    private int mCurrentNumber = 0;
    private final int mMaxNumber;

    public Image2PickAdapter(Context context, boolean showCamera, boolean isNeedImagePager, int maxNum) {
        super(context, new ArrayList<>());
        isNeedCamera = showCamera;
        mMaxNumber = maxNum;
    }

    @NonNull
    @Override
    public ImagePickViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_image_pick, parent, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            // three square cells a row
            params.height = mContext.getResources().getDisplayMetrics().widthPixels / 3;
        }
        return new ImagePickViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImagePickViewHolder holder, int position) {
        // The background is reset because holders are recycled, and a recycled photo cell may
        // still carry a selection border.
        if (isNeedCamera && position == 0) {
            holder.mIvThumbnail.setImageResource(R.drawable.placeholder_image);
            holder.mIvThumbnail.setBackground(null);
            holder.itemView.setOnClickListener(v -> takePhoto());
            return;
        }
        // Example: with the camera on, position 5 shows mList.get(4).
        GraphicFile file = mList.get(isNeedCamera ? position - 1 : position);
        Glide.with(mContext).load(file.getPath()).apply(new RequestOptions().centerCrop()).into(holder.mIvThumbnail);
        showSelected(holder, file.isSelected());
        holder.itemView.setOnClickListener(v -> {
            // At the limit, selecting is blocked but unselecting still works.
            if (!file.isSelected() && isUpToMax()) {
                MyToast.INSTANCE.show(mContext, "最多选择" + mMaxNumber + "张");
                return;
            }
            file.setSelected(!file.isSelected());
            // Example: with maxNum 9 and 9 chosen, tapping a chosen photo unselects it and the
            // count becomes 8.
            mCurrentNumber += file.isSelected() ? 1 : -1;
            showSelected(holder, file.isSelected());
            if (mListener != null) {
                mListener.OnSelectStateChanged(file.isSelected(), file);
            }
        });
    }

    private void showSelected(ImagePickViewHolder holder, boolean selected) {
        holder.mIvThumbnail.setBackground(mContext.getResources().getDrawable(
                selected ? R.drawable.bg_btn_select_image_pre_1 : R.drawable.bg_btn_select_image_nor_1));
    }

    /**
     * Blocked at the limit. The photo goes to the app's external pictures directory, named by the
     * current milliseconds. Its MediaStore entry is the camera's output target.
     */
    private void takePhoto() {
        if (isUpToMax()) {
            MyToast.INSTANCE.show(mContext, "最多选择" + mMaxNumber + "张");
            return;
        }
        File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        mPath = file.getAbsolutePath();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, mPath);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        mUri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
        // With a non-Activity context nothing launches, though mPath and mUri are already set. The
        // result arrives on the Activity with request code 257.
        if (mContext instanceof Activity) {
            ((Activity) mContext).startActivityForResult(intent, 257);
        }
    }

    @Override
    public int getItemCount() {
        // One extra cell for the camera.
        return isNeedCamera ? mList.size() + 1 : mList.size();
    }

    public boolean isUpToMax() {
        // True at or above the limit, so maxNum 0 blocks every selection.
        return mCurrentNumber >= mMaxNumber;
    }

    /**
     * Lets the host resynchronize the count, for example after preselecting files.
     */
    public void setCurrentNumber(int mCurrentNumber) {
        this.mCurrentNumber = mCurrentNumber;
    }

    static class ImagePickViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mIvThumbnail;

        ImagePickViewHolder(View itemView) {
            super(itemView);
            mIvThumbnail = itemView.findViewById(R.id.iv_thumbnail);
        }
    }
}
