/*
 * Lists accounts with an icon chosen by account type, the card name and the account number. The
 * one row whose adapter position equals the selected index is marked.
 */
package com.lorranor.live.ui.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.AccountListBean;
import com.lorranor.live.ui.adapter.base.BaseAppQuickAdapter;

import java.util.List;

public class ChoiceAccountAdapter extends BaseAppQuickAdapter<AccountListBean.DataBean.ListBean, BaseViewHolder> {
    /**
     * -1 means no row is selected, since no adapter position is negative.
     */
    private int isSelected = -1;

    public ChoiceAccountAdapter(List<AccountListBean.DataBean.ListBean> items) {
        super(R.layout.adapter_choice_account, items);
    }

    /**
     * Rebinds every row, so both the previously selected row and the new one update.
     */
    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, AccountListBean.DataBean.ListBean item) {
        // Only type "0" gets icon_alipay_cash; every other type gets icon_wechat_cash.
        if (item.getAccount_type().equals("0")) {
            viewHolder.setImageResource(R.id.imgIv, R.mipmap.icon_alipay_cash);
        } else {
            viewHolder.setImageResource(R.id.imgIv, R.mipmap.icon_wechat_cash);
        }

        viewHolder.setText(R.id.textPayType, item.getCard_name())
                .setText(R.id.textPayAccount, "账号 " + item.getAccount());

        if (isSelected == viewHolder.getAdapterPosition()) {
            viewHolder.setGone(R.id.iv_isSelected, true);
        } else {
            viewHolder.setGone(R.id.iv_isSelected, false);
        }
    }
}
