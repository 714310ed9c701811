/*
 * Binds buyer-show rows: the goods image and sku name, the member's avatar and name, and a praise
 * icon whose state comes from is_praised. A tap on the praise area only reports the row position
 * to the OnBuyerShowPraisedListener. For the icon to change, is_praised must be updated on the
 * item and the row bound again.
 */
package com.bx.shopMall.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bx.shopMall.R;
import com.bx.shopMall.bean.BuyerShowBean;
import com.bx.shopMall.interfaces.OnBuyerShowPraisedListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ShopBuyerShowAdapter extends BaseQuickAdapter<BuyerShowBean.ListBean, BaseViewHolder> {

    /**
     * Must be set before any praise area is tapped, because the click handler calls it without a
     * null check.
     */
    private OnBuyerShowPraisedListener onBuyerShowPraisedListener;

    public void setOnBuyerShowPraisedListener(OnBuyerShowPraisedListener onBuyerShowPraisedListener) {
        this.onBuyerShowPraisedListener = onBuyerShowPraisedListener;
    }

    /**
     * The list is raw-typed, but its elements are bound as BuyerShowBean.ListBean, so each element
     * must be one.
     */
    public ShopBuyerShowAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyerShowBean.ListBean item) {
        RoundedImageView roundedImageView = helper.getView(R.id.imgGoods);
        Glide.with(mContext).load(item.getSku_image())
                .apply(new RequestOptions().centerCrop().dontAnimate()
                        .placeholder(R.mipmap.icon_placeholder_shop)
                        .error(R.mipmap.icon_placeholder_shop))
                .into(roundedImageView);
        helper.setText(R.id.tvGoods, item.getSku_name());

        RoundedImageView imgAvatar = helper.getView(R.id.imgAvatar);
        Glide.with(mContext).load(item.getMember_headimg())
                .apply(new RequestOptions()
                        .centerCrop().dontAnimate()
                        .placeholder(R.mipmap.icon_placeholder_shop_class)
                        .error(R.mipmap.icon_placeholder_shop_class))
                .into(imgAvatar);
        helper.setText(R.id.tvName, item.getMember_name());

        ImageView ivFabulous = helper.getView(R.id.ivFabulous);
        ConstraintLayout fabulousCl = helper.getView(R.id.fabulousCl);
        fabulousCl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than at bind time.
                onBuyerShowPraisedListener.onSelected(helper.getAdapterPosition());
            }
        });

        // The icon is chosen on every bind, so a recycled row never keeps another item's praise
        // state. A value of 1 means praised; any other value shows the plain icon.
        if (item.getIs_praised() == 1){
            ivFabulous.setImageResource(R.mipmap.icon_show_awesome_act);
        }else{
            ivFabulous.setImageResource(R.mipmap.icon_show_awesome);
        }
    }
}
