/*
 * Fills each cell of a category GridView with a child category's name. Tapping a cell opens
 * GoodsListActivity and passes the title, the category id, and the site id supplied by
 * ShopClassifyAdapter.
 */
package com.bx.shopMall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bx.shopMall.R;
import com.bx.shopMall.activity.GoodsListActivity;
import com.bx.shopMall.bean.ShopClassifyBean;

import java.util.List;

public class ShopClassifyGridViewAdapter extends CommonAdapter<ShopClassifyBean.ChildListBean>{

    public ShopClassifyGridViewAdapter(Context context, List<ShopClassifyBean.ChildListBean> datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
    }

    /**
     * Defaults to 0. It is read when a cell is tapped, not when the cell is bound, so a later
     * setSiteId call affects cells already on screen.
     */
    int siteId = 0;
    @Override
    public void convert(ViewHolder holder, int position, final ShopClassifyBean.ChildListBean childListBean) {
        TextView tvName = holder.getView(R.id.classifyTv);
        tvName.setText(childListBean.getCategory_name());

        ConstraintLayout constraintLayout = holder.getView(R.id.contentCl);
        constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The category id is sent as a String extra and site_id as an int extra, so the
                // goods list must read them with matching types. No category level or sort flag is
                // sent here.
                Intent intent = new Intent(context, GoodsListActivity.class);
                intent.putExtra("title", childListBean.getCategory_name());
                intent.putExtra("category_id", ""+childListBean.getCategory_id());
                intent.putExtra("site_id", siteId);
                context.startActivity(intent);
            }
        });
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }
}
