/*
 * Shows either balance records or settlement log entries in the adapter_recharge row, picking
 * fields by the item's runtime type. Both types map title, creation time and description to the
 * same three text views.
 */
package com.lorranor.live.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.BeanCommentResponse;
import com.lorranor.live.ui.other.entity.SettlementLogBean;

public class BeanCommentAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public BeanCommentAdapter() {
        super(R.layout.adapter_recharge);
    }

    @Override
    protected void convert(BaseViewHolder helper, T resultBean) {
        // Runtime type checks let one adapter serve both lists. An item of any other type leaves
        // the row's texts unchanged.
        if (resultBean instanceof BeanCommentResponse) {
            BeanCommentResponse beanCommentResponse = (BeanCommentResponse) resultBean;
            helper.setText(R.id.balance_tv, beanCommentResponse.getTitle())
                    .setText(R.id.state_tv, beanCommentResponse.getCreate_time())
                    .setText(R.id.balance_payment, beanCommentResponse.getDescr());
        }
        if (resultBean instanceof SettlementLogBean) {
            SettlementLogBean beanCommentResponse = (SettlementLogBean) resultBean;
            helper.setText(R.id.balance_tv, beanCommentResponse.getTitle())
                    .setText(R.id.state_tv, beanCommentResponse.getCreate_time())
                    .setText(R.id.balance_payment, beanCommentResponse.getDescr());
        }
    }
}
