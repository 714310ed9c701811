/*
 * Lists product spec groups, each row holding the spec name and a wrapping grid of its values.
 * Every bind creates a GoodsProductItemItemAdapter for the row's values. A tap on a value becomes
 * a callback with two indices: the outer row position and the inner value position. Selection is
 * not changed here, so the listener must update the isSelected flags and refresh the list for the
 * highlight to move.
 */
package com.lorranor.live.ui.dynamic.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.lorranor.live.R;
import com.lorranor.live.ui.live.entity.GoodsSkuBean;

public class GoodsProductItemAdapter extends BaseQuickAdapter<GoodsSkuBean, BaseViewHolder> {

    /**
     * Holds the inner adapter made by the latest bind, so it refers to the last bound row rather
     * than to any particular spec group.
     */
    private GoodsProductItemItemAdapter goodsProductItemItemAdapter;

    public GoodsProductItemAdapter() {
        super(R.layout.item_new_specifications);
    }

    @Override
    protected void convert(final BaseViewHolder helper, GoodsSkuBean item) {
        Context context = helper.itemView.getContext();
        RecyclerView mRecyclerView = helper.itemView.findViewById(R.id.item_recy);
        helper.setText(R.id.tvName,item.getSpec_name());
        FlexboxLayoutManager manager = new FlexboxLayoutManager(context);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setJustifyContent(JustifyContent.FLEX_START);
        mRecyclerView.setLayoutManager(manager);
        goodsProductItemItemAdapter = new GoodsProductItemItemAdapter();
        mRecyclerView.setAdapter(goodsProductItemItemAdapter);
        goodsProductItemItemAdapter.setNewData(item.getValue());
        goodsProductItemItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no listener set, taps on a value do nothing.
                if (addGoodsProductItemItemAdapterLis != null){
                    Log.e("00","........."+adapter.getItem(position)+"//"+helper.getAdapterPosition());
                    // getAdapterPosition is read at tap time, so it gives the row's current
                    // position even if the list shifted after binding.
                    addGoodsProductItemItemAdapterLis.onProductItemListener(helper.getAdapterPosition(),position);
                }
            }
        });
    }

    public interface GoodsProductItemItemAdapterList{
        void onProductItemListener(int primaryPosition,int secondaryPosition);
    }
    
    public GoodsProductItemItemAdapterList addGoodsProductItemItemAdapterLis;

    public GoodsProductItemItemAdapterList getAddGoodsProductItemItemAdapterLis() {
        return addGoodsProductItemItemAdapterLis;
    }

    public void setAddGoodsProductItemItemAdapterLis(GoodsProductItemItemAdapterList addGoodsProductItemItemAdapterLis) {
        this.addGoodsProductItemItemAdapterLis = addGoodsProductItemItemAdapterLis;
    }
}
