// Plain stand-in for the Tencent UGC demo kit (com.tencent.liteav.demo.videorecord.adapter): the picture grid, built
// in code (picture + tick box per cell). A tick selects, up to the maximum, and is reported to the
// select-state listener; a tap on the picture goes to the ImagePickListener. The grid has no camera
// cell, so mImagePath and mImageUri (a taken photo) stay empty.
package com.tencent.liteav.demo.videorecord.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vincent.filepicker.adapter.BaseAdapter;
import com.vincent.filepicker.filter.entity.ImageFile;

import java.io.File;
import java.util.ArrayList;

public class MyImagePickAdapter extends BaseAdapter<ImageFile, MyImagePickAdapter.Holder> {
    public interface ImagePickListener {
        void onItemClick(int position);
    }

    public String mImagePath;
    public Uri mImageUri;
    private final int maxNumber;
    private int currentNumber;
    private ImagePickListener pickListener;

    public MyImagePickAdapter(Context context, Fragment fragment, boolean needCamera, boolean needImagePager, int maxNumber) {
        super(context, new ArrayList<>());
        this.maxNumber = maxNumber;
    }

    public void setImagePickListener(ImagePickListener listener) {
        pickListener = listener;
    }

    public boolean isUpToMax() {
        return currentNumber >= maxNumber;
    }

    public void setCurrentNumber(int number) {
        currentNumber = number;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout cell = new FrameLayout(parent.getContext());
        int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : 240;
        cell.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        CheckBox tick = new CheckBox(parent.getContext());
        cell.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        cell.addView(tick, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.END));
        return new Holder(cell, image, tick);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final ImageFile file = mList.get(position);
        Glide.with(mContext).load(new File(file.getPath())).into(holder.image);
        holder.tick.setOnCheckedChangeListener(null);
        holder.tick.setChecked(file.isSelected());
        holder.tick.setOnCheckedChangeListener((button, checked) -> {
            if (checked && isUpToMax()) {
                button.setChecked(false);
                Toast.makeText(mContext, "最多选择" + maxNumber + "张", Toast.LENGTH_SHORT).show();
                return;
            }
            file.setSelected(checked);
            currentNumber += checked ? 1 : -1;
            if (mListener != null) mListener.OnSelectStateChanged(checked, file);
        });
        holder.image.setOnClickListener(v -> {
            if (pickListener != null) pickListener.onItemClick(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final CheckBox tick;

        Holder(FrameLayout cell, ImageView image, CheckBox tick) {
            super(cell);
            this.image = image;
            this.tick = tick;
        }
    }
}
