/*
 * Shows a comment's images as grid cells, each holding one center-cropped thumbnail loaded by
 * Glide from the matching list entry. CommentGoodsDetailAdapter builds a new instance on every
 * bind, passing the entries it split from the comment's comma-separated image string, and sets a
 * three-column grid on the target list.
 */
package com.lorranor.live.thr.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorranor.live.R;
import com.lorranor.live.ui.dynamic.entity.CommentData;
import com.vincent.filepicker.adapter.BaseAdapter;

import java.util.ArrayList;

public class CommentGoodsImageAdapter extends BaseAdapter<CommentData,CommentGoodsImageAdapter.PickViewHolder> {
    private String TAG = "CommentGoodsImageAdapter";
    private int mCurrentNumber = 0;
    public static final int COLUMN_NUMBER = 3;
    public String mImagePath;
    public Uri mImageUri;
    /**
     * Keeps the constructor's context alongside the base class's mContext, which is the one used
     * for inflating and loading.
     */
    private Context context;

    public CommentGoodsImageAdapter(Context context, ArrayList<CommentData> list) {
        super(context, list);
        this.context = context;
    }

    public CommentGoodsImageAdapter(Context context) {
        this(context, new ArrayList<CommentData>());
    }

    @NonNull
    @Override
    public PickViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_image_pick_4, parent, false);
        return new PickViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final PickViewHolder holder, final int position) {
        System.out.println("  mList: " + mList);
        Log.e("评论列表====3:",""+mList);
        if (mList == null) {
            Log.d(TAG, "mList id null!");
            return;
        }
        if (holder == null) {
            Log.d(TAG, "holder id null!");
            return;
        }

        // An empty list hides the thumbnail; otherwise it is shown, which also restores a
        // thumbnail hidden in an earlier bind of this recycled holder.
        if (mList.size() ==0){
            holder.iv_thumbnail.setVisibility(View.GONE);
        }else {
            holder.iv_thumbnail.setVisibility(View.VISIBLE);
            //居中裁剪加载图片
            RequestOptions options = new RequestOptions();
            // Glide loads whatever object the entry holds, and centerCrop scales it to fill the
            // view and trims the overflow.
            Glide.with(mContext).load(mList.get(position)).apply(options.centerCrop()).into(holder.iv_thumbnail);
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the single thumbnail view of each cell.
     */
    class PickViewHolder extends RecyclerView.ViewHolder  {
        private ImageView iv_thumbnail;
        public PickViewHolder(View itemView) {
            super(itemView);
            iv_thumbnail = (ImageView) itemView.findViewById(R.id.iv_thumbnail);

        }
    }
}
