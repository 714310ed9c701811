/*
 * Renders one earnings record per row of item_climb_detail: its creation time, a source label, a
 * colour name and a signed amount.
 */
package com.lorranor.live.ui.clim.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.entity.EarningsBean;
import com.lorranor.live.ui.adapter.base.BaseAppQuickAdapter;
import com.star.baselibrary.util.TimeUtils;

import java.util.List;

public class ClimDetailAdapter extends BaseAppQuickAdapter<EarningsBean, BaseViewHolder> {
	public ClimDetailAdapter(List data) {
		super(R.layout.item_climb_detail, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, EarningsBean item) {
		// TimeUtils formats create_time for the time column.
		helper.setText(R.id.tvTime, TimeUtils.getStrTimeMDHM(item.getCreate_time(), true));
		int from = item.getFrom();
		// from 0 and 1 each have their own label. Every other value, negative ones included, gets
		// the third label.
		helper.setText(R.id.tvStatus, from == 0 ? "打赏礼物" : from == 1 ? "完成任务" : "分销");
		String color_type = item.getColor_type();
		// Six colour_type strings are matched exactly. Any other value, including null, gets the
		// last label.
		helper.setText(R.id.tvName, (TextUtils.equals("blue", color_type)) ? "蓝色呱牛" : (TextUtils.equals("cyan", color_type)) ? "青色呱牛" : (TextUtils.equals("green", color_type)) ? "绿色呱牛" :
				(TextUtils.equals("yellow", color_type)) ? "黄色呱牛" : (TextUtils.equals("orange", color_type)) ? "橙色呱牛" :
						(TextUtils.equals("red", color_type)) ? "红色呱牛" : "紫色呱牛");
		String type = item.getType();
		// Only type "inc" gives a plus sign, and anything else gives a minus. For example, "inc"
		// with num 5 shows "+5".
		helper.setText(R.id.tvNum, (TextUtils.equals("inc", type) ? "+" : "-") + item.getNum());
	}
}
