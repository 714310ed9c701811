/*
 * Binds a mixed list of live-shopping rows, with the layout chosen by item type: 1 is a banner, 2
 * a horizontal strip of goods, 3 a live-room card. Banner rows bind no data here. Goods rows get
 * their own nested adapter, and room rows get a title and a shop name.
 */
package com.bx.shopMall.adapter.adapter_l;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bx.shopMall.R;
import com.bx.shopMall.model.ShopLiveMultiItemEntity;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChoiceAdapter extends BaseMultiItemQuickAdapter<ShopLiveMultiItemEntity, BaseViewHolder> {
    /**
     * Holds the nested adapter built by the most recent goods-row bind; each such bind replaces
     * it.
     */
    private ChoiceItemAdapter choiceItemAdapter;
    public ChoiceAdapter(List<ShopLiveMultiItemEntity> data) {
        super(data);
        // Each type number registered here is the value convert switches on through getItemType.
        addItemType(1, R.layout.item_shop_live_bananer);
        addItemType(2, R.layout.item_shop_live_goods);
        addItemType(3, R.layout.item_shop_live_rooms);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopLiveMultiItemEntity item) {
        switch (item.getItemType()) {
            // The banner layout is inflated, but no data is bound to it here.
            case 1:
                break;
            case 2:
                Context context = helper.itemView.getContext();
                RecyclerView rv_list = helper.getView(R.id.rv_list);
                // A new adapter is built only for a non-empty goods list. Otherwise the row's
                // RecyclerView is cleared.
                if(item.getExplainingGoodsListBeans()!=null&&
                        item.getExplainingGoodsListBeans().size()>0){
                    // The strip scrolls horizontally, and each goods row gets its own layout
                    // manager and adapter.
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
                    mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    choiceItemAdapter = new ChoiceItemAdapter();
                    choiceItemAdapter.setNewData(item.getExplainingGoodsListBeans());
                    rv_list.setLayoutManager(mLayoutManager);
                    rv_list.setAdapter(choiceItemAdapter);
                } else {
                    rv_list.setAdapter(null);
                }

                break;
            case 3:
                ImageView imgLiveGoods = helper.getView(R.id.img_live_goods);
                ImageView img_avatar = helper.getView(R.id.img_avatar);
                ImageView img_goods_one = helper.getView(R.id.img_goods_one);
                ImageView img_goods_two = helper.getView(R.id.img_goods_two);
                TextView tv_title = helper.getView(R.id.tv_title);
                TextView tv_shop_name = helper.getView(R.id.tv_shop_name);
                // Titles longer than 20 characters are cut to the first 20 plus "...". A
                // 25-character title shows as 23 characters, while one of exactly 20 is shown
                // whole.
                if(item.getListBean()!=null) {
                    if (item.getListBean().getTitle().length() > 20) {
                        tv_title.setText( item.getListBean().getTitle().substring(0,20) + "...");
                    } else {
                        tv_title.setText(item.getListBean().getTitle());
                    }
                    // The shop name comes from the nested shopmsg object of the same list bean.
                    tv_shop_name.setText(item.getListBean().getShopmsg().getSite_name());
                }
                break;
        }
    }
}
