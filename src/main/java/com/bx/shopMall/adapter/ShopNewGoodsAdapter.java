/*
 * Binds a mixed list of day headers and goods cards for new arrivals. Type 1 rows show a day's
 * update time, and type 2 rows show one good's image, name, price and sale count and open a
 * goods-detail screen when tapped. The entity's item type chooses both the layout registered in
 * the constructor and the branch in convert, so the two sets of numbers must stay in step.
 */
package com.bx.shopMall.adapter;

import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bx.shopMall.R;
import com.bx.shopMall.bean.ShopNewGoodsBean;
import com.bx.shopMall.bean.ShopNewGoodsMultiItemEntity;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 新品上架适配器
 */
public class ShopNewGoodsAdapter extends BaseMultiItemQuickAdapter<ShopNewGoodsMultiItemEntity, BaseViewHolder> {

    public ShopNewGoodsAdapter(List<ShopNewGoodsMultiItemEntity> data) {
        super(data);
        // Registers type 1 with the day header layout and type 2 with the goods card layout. These
        // keys are the cases handled in convert.
        addItemType(1, R.layout.shop_day_item_view);
        addItemType(2, R.layout.home_classify_goods_list_item_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopNewGoodsMultiItemEntity item) {
        int viewType = item.getItemType();

        switch (viewType) {
            case 1:
                ShopNewGoodsBean.DayListBean dayListBean = item.getDayListBean();
                // A type 1 entity without a day bean leaves the text a recycled view already held,
                // since setText is skipped.
                if (dayListBean != null) {
                    helper.setText(R.id.daysTv, dayListBean.getUpdate_time() + "本店上新");

                }
                break;
            case 2:
                ShopNewGoodsBean.DayListBean.GoodListBean goodListBean = item.getGoodListBean();

                if (goodListBean != null){
                    //产品图片
                    RoundedImageView mGoodsImage = helper.getView(R.id.goodImg);
                    // Glide loads the SKU image URL into the rounded image view, with the request
                    // tied to the adapter's context.
                    Glide.with(mContext).load(goodListBean.getSku_image())
                            .into(mGoodsImage);

                    //产品名称
                    helper.setText(R.id.goodsNameTv,goodListBean.getGoods_name());
                    //产品价格
                    helper.setText(R.id.homePriceTv,goodListBean.getPrice());
                    //产品销量
                    helper.setText(R.id.saleNumTv,"已售" + goodListBean.getSale_num());

                    // The listener is replaced on every bind, so the bean it captures always
                    // belongs to the row being shown. The detail screen is reached through an
                    // implicit intent action carrying the sku_id extra.
                    helper.getView(R.id.recommendLl).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent("com.guaniu.live.ui.activity.MainGoodsDetailActivity");
                            intent.putExtra("sku_id",goodListBean.getSku_id());
                            mContext.startActivity(intent);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }


}
