/*
 * Binds one goods line of an order-confirmation shop section: name, image, quantity, price and a
 * spec summary. The spec summary is rebuilt on each bind from the goods_spec_format JSON, which is
 * parsed into ProductSpecificationsBean entries.
 */
package com.bx.shopMall.adapter.adapter_l;

import android.app.Activity;
import android.util.Log;
import android.widget.ImageView;

import com.bx.shopMall.R;
import com.bx.shopMall.entity.ConfirmOrderInformationBean;
import com.bx.shopMall.entity.ProductSpecificationsBean;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderInformationItemLAdapter extends BaseQuickAdapter<ConfirmOrderInformationBean.ShopGoodsListAppBean.GoodsListBeanXX, BaseViewHolder> {
    private Activity activity;
    /**
     * Overwritten on each bind, so it holds only the specs of the last bound row.
     */
    private List<ProductSpecificationsBean> datas = new ArrayList<>();
    public ConfirmOrderInformationItemLAdapter(Activity activity){
        super(R.layout.view_confirm_order_infomation_item_item);
        this.activity = activity;
    }
    @Override
    protected void convert(BaseViewHolder helper, ConfirmOrderInformationBean.ShopGoodsListAppBean.GoodsListBeanXX item) {
        ImageView imgShopHead = helper.itemView.findViewById(R.id.img_shop_head);
        helper.setText(R.id.tv_product_name,item.getSku_name());

        // Passes 5 as the corner argument to the shared image helper.
        GlideUtil.getInstance().loadWebpCustomCorner(activity, item.getSku_image(), imgShopHead,5);
        // Quantity shows with an "x" prefix, and the price is shown as is, without formatting.
        helper.setText(R.id.tv_shop_num,"x"+item.getNum());
        helper.setText(R.id.tv_amount,""+item.getPrice());
        String value = item.getGoods_spec_format();
        String str = "";
        // Only a non-empty spec string is parsed. For an empty string no specs are shown.
        if(!"".equals(value))
        {
            datas = GsonUtils.getInsatance().jsonToList(value,ProductSpecificationsBean.class);
            Log.e("json","---------->"+datas);
        }
        else
        {
            datas = new ArrayList<>();
        }
        // For each spec, appends its name, then each selected value's name followed by two spaces.
        // For example, Color with Red selected and Size with M selected gives "ColorRed  SizeM  ".
        // A spec with no selected value adds only its name.
        if(datas.size()>0)
        {
            for (int i = 0; i <datas.size(); i++) {
                str = str + datas.get(i).getSpec_name();
                for (ProductSpecificationsBean.ValueBean valueBean:datas.get(i).getValue()) {
                    if(valueBean.isSelected())
                    {
                        str = str + valueBean.getSpec_value_name()+"  ";//每个产品的规格name
                    }
                }
            }
        }
        helper.setText(R.id.tv_size,str);//每个产品有几个规格数，如皮色，尺码；



    }
}
