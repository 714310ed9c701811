/*
 * Shows a list of image paths as thumbnails, with one position drawn with a highlighted background
 * and the others with a normal one. onCreateViewHolder sets each cell's height to a third of the
 * screen width, and onBindViewHolder loads the image through Glide. A tap on a cell does not
 * change the selection inside the adapter. Instead it posts the tapped position to ObserverManager
 * under code 1012. A separate counter, set by the caller and compared with the constructor's
 * maxNum, backs isUpToMax.
 */
package com.lorranor.live.thr.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.lorranor.live.R;
import com.star.baselibrary.util.intface.ObserverManager;
import com.vincent.filepicker.adapter.BaseAdapter;

import java.util.ArrayList;

public class ImageListPickShowAdapter extends BaseAdapter<String, ImageListPickShowAdapter.ImageListPickViewHolder> {
    public String mImagePath;
    public Uri mImageUri;
    private Context context;
    private int mCurrentNumber = 0;
    private int mMaxNumber;
    private boolean isNeedImagePager;
    private int selectPosition;

    public ImageListPickShowAdapter(Context context, ArrayList<String> imagePaths, boolean showCamera, int maxNum, int selectPosition) {
        super(context, imagePaths);
        this.context = context;
        mMaxNumber = maxNum;
        isNeedImagePager = showCamera;
        this.selectPosition = selectPosition;
    }

    public ImageListPickShowAdapter(Context context, boolean showCamera, int maxNum, int selectPosition) {
        this(context, new ArrayList<>(), showCamera, maxNum, selectPosition);
    }

    @NonNull
    @Override
    public ImageListPickViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_image_pick, parent, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if(layoutParams != null) {
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            // Only the height is forced. On a 1080-pixel-wide display each row is 360 pixels tall,
            // and the width comes from the inflated layout.
            int screenWidth = wm.getDefaultDisplay().getWidth();
            layoutParams.height = screenWidth/3;
        }
        return new ImageListPickViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageListPickViewHolder holder, int position) {
        // mList is the path list handed to BaseAdapter, so position indexes straight into it with
        // no extra camera slot.
        String imagePath = mList.get(position);
        // selectPosition is set only in the constructor, so the highlighted cell stays the same
        // until a new adapter is built.
        if(selectPosition == position){
            holder.mIvThumbnail.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_select_image_pre_1));
        }else {
            holder.mIvThumbnail.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_select_image_nor_1));
        }
        RequestOptions options = new RequestOptions();
        Glide.with(mContext)
                .load(imagePath)
                .apply(options.centerCrop())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.mIvThumbnail);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This re-applies the same rule used at bind time. The tapped cell gets the
                // highlight only if it was already the constructor's selectPosition.
                if(selectPosition == position){
                    holder.mIvThumbnail.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_select_image_pre_1));
                }else {
                    holder.mIvThumbnail.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_select_image_nor_1));
                }
                // The position captured at bind time is sent as text, for example "3" for the
                // fourth cell, with a null third argument.
                ObserverManager.getInstance().notifyObserver(1012,""+position,null);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ImageListPickViewHolder extends RecyclerView.ViewHolder{
        private ImageView mIvThumbnail;
        private RelativeLayout list_image_pick_goods;
        public ImageListPickViewHolder(View itemView) {
            super(itemView);
            mIvThumbnail = itemView.findViewById(R.id.iv_thumbnail);
        }
    }

    /**
     * For example, with maxNum 9 this turns true once setCurrentNumber(9) or more has been called.
     * With maxNum 0 it is true from the start, because the count begins at 0.
     */
    public boolean isUpToMax() {
        return mCurrentNumber >= mMaxNumber;
    }

    /**
     * The adapter never updates this count itself, so the caller must keep it in step with the
     * real selection.
     */
    public void setCurrentNumber(int mCurrentNumber) {
        this.mCurrentNumber = mCurrentNumber;
    }


}
