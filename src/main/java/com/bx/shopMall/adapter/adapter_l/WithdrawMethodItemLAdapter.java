package com.bx.shopMall.adapter.adapter_l;

import com.bx.shopMall.bean.WithdrawAccountListBean;
import com.bx.shopMall.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The withdrawal accounts: kind and account number, and tv_set_default ("设为默认", to the
 * child-click listener; "默认" on the default one).
 */
public class WithdrawMethodItemLAdapter extends BaseQuickAdapter<WithdrawAccountListBean, BaseViewHolder> {

    public WithdrawMethodItemLAdapter() {
        super(R.layout.item_withdraw_account_l);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawAccountListBean item) {
        helper.setText(R.id.tv_item_title, item.getCard_name());
        helper.setText(R.id.tv_item_content, item.getAccount());
        helper.setText(R.id.tv_set_default, item.getIs_default() == 1 ? "默认" : "设为默认");
        helper.addOnClickListener(R.id.tv_set_default);
    }
}
