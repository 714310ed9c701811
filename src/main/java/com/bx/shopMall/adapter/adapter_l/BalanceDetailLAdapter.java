/*
 * Shows one balance record: what it was, when, and the amount. convert writes the type name, the
 * formatted time and the raw amount text into the three text views of item_shop_text_l.
 */
package com.bx.shopMall.adapter.adapter_l;

import com.bx.shopMall.bean.BalanceDetailItemBean;
import com.bx.shopMall.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Shop balance records: what it was, when, and the amount.
 */
public class BalanceDetailLAdapter extends BaseQuickAdapter<BalanceDetailItemBean.ListBean, BaseViewHolder> {

    public BalanceDetailLAdapter() {
        super(R.layout.item_shop_text_l);
    }

    @Override
    protected void convert(BaseViewHolder helper, BalanceDetailItemBean.ListBean item) {
        helper.setText(R.id.tv_item_title, item.getType_name());
        // create_time is in seconds and is multiplied by 1000 to get milliseconds; for example, 90
        // becomes 90000. A time of zero or less shows an empty string. The format uses the
        // device's default time zone and locale.
        helper.setText(R.id.tv_item_content, item.getCreate_time() > 0
                ? new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(item.getCreate_time() * 1000L)) : "");
        helper.setText(R.id.tv_item_value, "" + item.getAccount_data());
    }
}
