/*
 * Binds one record per PropInfoBean: the creation time formatted by TimeUtils.getStrTimeMDHM, plus
 * the source remark, name, type remark and count as text.
 */
package com.lorranor.live.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.entity.PropInfoBean;
import com.star.baselibrary.util.TimeUtils;

import java.util.List;

public class PropPartsDetailAdapter extends BaseQuickAdapter<PropInfoBean, BaseViewHolder> {

    public PropPartsDetailAdapter(List<PropInfoBean> list) {
        super(R.layout.item_prop_parts_detail, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PropInfoBean item) {
        // The formatted string replaces tvTime's text on every bind, so a recycled row never keeps
        // an older time.
        String time = TimeUtils.getStrTimeMDHM(item.getCreate_time(), true);
        helper.setText(R.id.tvTime, time);
        item.getAtype();
        item.getFrom();
        helper.setText(R.id.tvFrom,item.getFrom_remark());
        helper.setText(R.id.tvName, item.getName());
        helper.setText(R.id.tvAtype, item.getType_remark());
        helper.setText(R.id.tvNum, item.getNum());
    }
}
