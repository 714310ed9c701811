/*
 * Shows a list of child categories, each with an image and a name, and opens the goods list for a
 * category when its row is tapped. The caller builds the adapter with a Context and then supplies
 * rows through setNewData. onCreateViewHolder inflates one row layout, the holder looks up its
 * three views once, and onBindViewHolder fills them from the list entry at that position. The same
 * Context loads the images and starts the activity.
 */
package com.bx.shopMall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bx.shopMall.R;
import com.bx.shopMall.activity.GoodsListActivity;
import com.bx.shopMall.bean.HomeCategoryBean;

import java.util.ArrayList;
import java.util.List;

public class OtherMenuAdapter extends RecyclerView.Adapter<OtherMenuAdapter.RecyclerHolder> {

    private Context mContext;
    /**
     * This is the adapter's own copy of the rows. setNewData replaces its contents rather than
     * keeping the caller's list, so later changes to that list do not reach the adapter.
     */
    private List<HomeCategoryBean.ChildListBean> classifyItemBeans = new ArrayList<>();

    public OtherMenuAdapter(Context context){
        this.mContext = context;
    }

    /**
     * A null list leaves the current rows untouched, while an empty list clears them.
     * notifyDataSetChanged then redraws every row.
     */
    public void setNewData(ArrayList<HomeCategoryBean.ChildListBean> list){
        if (list == null) return;
        classifyItemBeans.clear();
        classifyItemBeans.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.classify_item_view, viewGroup, false);
        return new RecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        HomeCategoryBean.ChildListBean classifyItemBean = classifyItemBeans.get(position);
        // A null entry is skipped, so a recycled row keeps whatever it showed before.
        if (classifyItemBean != null){
            Glide.with(mContext).load(classifyItemBean.getImage())
                    .apply(new RequestOptions().centerCrop().dontAnimate()
                            .placeholder(R.mipmap.icon_placeholder_shop_class)
                            .error(R.mipmap.icon_placeholder_shop_class))
                    .into(holder.classifyIconIv);
            holder.classifyNameTv.setText(classifyItemBean.getCategory_name());
            holder.contentCl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Level and id are turned into strings with ""+ before they go into the
                    // intent, so the goods list receives them as String extras; isSort is sent as
                    // a boolean extra set to true.
                    Intent intent = new Intent(mContext, GoodsListActivity.class);
                    intent.putExtra("title",classifyItemBean.getCategory_name());
                    intent.putExtra("category_level",""+classifyItemBean.getLevel());
                    intent.putExtra("category_id",""+classifyItemBean.getCategory_id());
                    intent.putExtra("isSort",true);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return (classifyItemBeans == null) ? 0: classifyItemBeans.size();
    }

    class RecyclerHolder extends RecyclerView.ViewHolder{

        ConstraintLayout contentCl;
        ImageView classifyIconIv;
        TextView classifyNameTv;

        private RecyclerHolder(View itemView) {
            super(itemView);
            classifyNameTv = itemView.findViewById(R.id.classifyNameTv);
            classifyIconIv = itemView.findViewById(R.id.classifyIconIv);
            contentCl = itemView.findViewById(R.id.contentCl);
        }
    }
}
