/*
 * Fills each credit-list row with the change's time, subject and signed score. An "inc" change
 * shows as "+" in the highlight colour; anything else shows as "-" in dark text. The current-score
 * line is hidden when that score is the string "0".
 */
package com.lorranor.live.ui.mine.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.star.baselibrary.entity.CreditBean;

import java.util.List;

public class CreditAdapter extends BaseQuickAdapter<CreditBean, BaseViewHolder> {

    public CreditAdapter(List<CreditBean> data) {
        super(R.layout.item_credit, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CreditBean item) {
        helper.setText(R.id.tvTime, item.getCreate_time());
        helper.setText(R.id.tvName, item.getSubject());
        // Compares strings, so only an exact "0" hides this line; the text is still set below.
        helper.setVisible(R.id.tvCurrentCredit,!TextUtils.equals("0", item.getCurrent_score()));
        helper.setText(R.id.tvCurrentCredit, "当前信用分：" + item.getCurrent_score());
        boolean isInc = TextUtils.equals("inc", item.getChange_type());
        // Builds the sign from `change_type`: for example, "inc" with score "5" shows "+5", while
        // any other type with the same score shows "-5".
        helper.setText(R.id.tvScore, (isInc ? "+" : "-") + item.getScore());
        helper.setTextColor(R.id.tvScore, mContext.getResources().getColor(isInc?R.color.color_f92c56:R.color.color_222222));
    }

}
