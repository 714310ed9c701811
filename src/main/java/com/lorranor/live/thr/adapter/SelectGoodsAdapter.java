/*
 * Binds search-result shop items into rows of the activity_search_history layout. Each row shows
 * the SKU image through Glide, the site name and the SKU name.
 */
package com.lorranor.live.thr.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.star.baselibrary.entity.SearchShopBean;

public class SelectGoodsAdapter extends BaseQuickAdapter<SearchShopBean.ListBean, BaseViewHolder> {
    private String TAG = "SelectGoodsAdapter";
    private Context context;
    private ImageView image_head;

    private TextView text_goods_name;
    private TextView text_goods_store;

    public SelectGoodsAdapter(Context context) {
        super(R.layout.activity_search_history);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchShopBean.ListBean item) {
        // Rows are filled only while the adapter's data list has entries. Otherwise a debug line
        // is logged and the row stays unchanged.
        if(!mData.isEmpty() && mData != null){
            if(holder == null){
                return;
            }

            // The views are looked up on every bind and stored in adapter fields, so those fields
            // always point at the most recently bound row.
            image_head = (ImageView) holder.itemView.findViewById(R.id.goods_image);
            text_goods_name = (TextView) holder.itemView.findViewById(R.id.text_goods_name);
            text_goods_store = (TextView) holder.itemView.findViewById(R.id.text_goods_store);


            RequestOptions options = new RequestOptions();
            // Glide keeps only the last transition passed in, so the image fades in over 500 ms.
            Glide.with(mContext)
                    .load(item.getSku_image())
                    .apply(options.centerCrop())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .transition(new DrawableTransitionOptions().crossFade(500))
                    .into(image_head);

            // The goods-name view gets the site name and the store view gets the SKU name.
            text_goods_name.setText(item.getSite_name());
            text_goods_store.setText(item.getSku_name());
        }else{
            Log.d(TAG,"mData is null !");
        }
    }
}
