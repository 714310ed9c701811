/*
 * Renders one row per transaction in an account ledger, with the constructor's type flag choosing
 * between two ledgers that share one layout. Type 0 shows the raw create time and amounts in G币,
 * using the trade type. Any other type formats the time as month-day-hour-minute and shows amounts
 * in 呱牛, using the trade type remark.
 */
package com.lorranor.live.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.ConsumerDetails;
import com.star.baselibrary.util.TimeUtils;

import java.util.List;

public class ConsumerDetailsAdapter extends BaseQuickAdapter<ConsumerDetails.DataBean, BaseViewHolder> {
    /**
     * Fixed at construction and read on every bind; only 0 selects the G币 ledger.
     */
    private int type;

    public ConsumerDetailsAdapter(List<ConsumerDetails.DataBean> data, int type) {
        super(R.layout.adapter_consumer_detail, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ConsumerDetails.DataBean dataBean) {
        baseViewHolder.setText(R.id.tvTime, type == 0 ? dataBean.getCreate_time() : TimeUtils.getStrTimeMDHM(dataBean.getCreate_time(), true));
        // Only a type of exactly "inc" counts as income and is drawn in color_398300; every other
        // value, null included, is drawn in color_fd284a.
        boolean inc = TextUtils.equals(dataBean.getType(), "inc");
        baseViewHolder.setText(R.id.tvEvent, dataBean.getType_remark());
        if (type == 0) {
            baseViewHolder.setText(R.id.tvType, dataBean.getTrade_type());
            baseViewHolder.setText(R.id.tvValue, dataBean.getTotal() + "G币");
            baseViewHolder.setTextColor(R.id.tvValue, mContext.getResources().getColor(!inc ? R.color.color_fd284a : R.color.color_398300));
            // The balance after the record comes from getBean in this ledger and from getFrog in
            // the other.
            baseViewHolder.setText(R.id.tvCurBalance, dataBean.getBean() + "G币");
        } else {
            baseViewHolder.setText(R.id.tvType, dataBean.getTrade_type_remark());
            baseViewHolder.setText(R.id.tvValue, dataBean.getTotal() + "呱牛");
            baseViewHolder.setTextColor(R.id.tvValue, mContext.getResources().getColor(!inc ? R.color.color_fd284a : R.color.color_398300));
            baseViewHolder.setText(R.id.tvCurBalance, dataBean.getFrog() + "呱牛");
        }
    }
}
