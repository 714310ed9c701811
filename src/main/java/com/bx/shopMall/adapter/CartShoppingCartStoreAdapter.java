/*
 * Binds one store row of the shopping cart: store name, the first full-reduction rule or a
 * fallback text, commission, a store checkbox, a link into the shop, and a nested goods list
 * driven by CartShoppingCartGoodsAdapter. Checkbox changes are posted as sticky EventBus
 * MassageEvents with message "cartParent" and a CartMessage holding the store's site_id and the
 * checked state. A user tap fires both the change listener and the click listener, so each tap
 * posts two such events. The item's select_status is flipped only in the click handler.
 */
package com.bx.shopMall.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bx.shopMall.R;
import com.bx.shopMall.activity.ShopActivity;
import com.bx.shopMall.bean.CartMessage;
import com.bx.shopMall.bean.CartStoreBean;
import com.bx.shopMall.event.MassageEvent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * =============================================
 * 类描述://商家
 */
public class CartShoppingCartStoreAdapter extends BaseQuickAdapter<CartStoreBean, BaseViewHolder> {
    private Context context;
    /**
     * These three fields are overwritten on every bind, so they hold the views of the row bound
     * last.
     */
    private LinearLayout jump_to_store;
    private CheckBox cartSelectStore;
    private RecyclerView cart_shopping_cart_store_goods_list;

    public CartShoppingCartStoreAdapter(Context context) {
        super(R.layout.adapter_cart_shopping_cart_store);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, CartStoreBean item) {
        // A null holder binds nothing.
        if (helper == null) {
            return;
        }
        jump_to_store=helper.itemView.findViewById(R.id.jump_to_store);
        cartSelectStore=helper.itemView.findViewById(R.id.cart_select_store);
        cart_shopping_cart_store_goods_list=helper.itemView.findViewById(R.id.cart_shopping_cart_store_goods_list);
        // A new layout manager is created and set on every bind.
        cart_shopping_cart_store_goods_list.setLayoutManager(new LinearLayoutManager(context));
        helper.setText(R.id.cart_store_name,item.getSite_name());

        // manjian_list must hold at least one rule, since get(0) is read here. A non-zero discount
        // shows the text built from its threshold money and discount; zero shows the fallback
        // string. Commission is shown in both cases.
        if (item.getManjian_list().get(0).getDiscount_money()!=0){
            helper.setText(R.id.cart_shopping_cart_full_reduction_info,mContext.getResources().getString(R.string.cart_shopping_cart_full_reduction_1)+item.getManjian_list().get(0).getMoney()
                    +mContext.getResources().getString(R.string.cart_shopping_cart_full_reduction_2)+item.getManjian_list().get(0).getDiscount_money());
            helper.setText(R.id.cart_shopping_cart_commission_info,""+item.getCommission());

        }else {
            helper.setText(R.id.cart_shopping_cart_full_reduction_info, mContext.getResources().getString(R.string.cart_shopping_cart_full_reduction_3));
            helper.setText(R.id.cart_shopping_cart_commission_info,""+item.getCommission());
        }

        // The listener is detached first, so setting the checked state while binding posts no
        // event.
        cartSelectStore.setOnCheckedChangeListener(null);
        if (item.getSelect_status()){
            cartSelectStore.setChecked(true);
        }else {
            cartSelectStore.setChecked(false);
        }

        //门店选中事件
        cartSelectStore.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton cb, boolean isChecked)
            {

                Log.d(TAG, "setOnCheckedChangeListener>>>  " + isChecked);

                CartMessage mMapdata=new CartMessage(0,item.getSite_id(),((CheckBox)cb).isChecked());

                MassageEvent<CartMessage> event_msg = new MassageEvent<>();
                event_msg.setMsg("cartParent");

                event_msg.setData(mMapdata);
                // Posting it sticky lets a subscriber that registers later still receive the
                // latest event.
                EventBus.getDefault().postSticky(event_msg);


            }
        });




        //选择事件点击事件
        cartSelectStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "setOnClickListener  ");
                // Flipping select_status keeps the bean in step with the checkbox, so a later
                // rebind shows the same state.
                if (!item.getSelect_status()){
                    item.setSelect_status(true);
                }else {
                    item.setSelect_status(false);
                }



                CartMessage mMapdata=new CartMessage(0,item.getSite_id(),((CheckBox)v).isChecked());

                MassageEvent<CartMessage> event_msg = new MassageEvent<>();
                event_msg.setMsg("cartParent");

                event_msg.setData(mMapdata);
                EventBus.getDefault().postSticky(event_msg);


            }
        });
        //进入门店点击事件
        jump_to_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ShopActivity.class);
                // site_id is passed as a String extra, built by concatenating it with an empty
                // string.
                intent.putExtra("site_id", "" + item.getSite_id());
                mContext.startActivity(intent);


            }
        });


        // A fresh goods adapter is built on each bind from the store's own goods list.
        CartShoppingCartGoodsAdapter cartShoppingCartGoodsAdapter=new CartShoppingCartGoodsAdapter(context);
        cartShoppingCartGoodsAdapter.setNewData(item.getData());
        cart_shopping_cart_store_goods_list.setAdapter(cartShoppingCartGoodsAdapter);

    }


}
