/*
 * Binds a timeline of notices, each with a time, a title and a cover. A day and month header shows
 * only on the first row and on rows whose date differs from the row above. The background of the
 * indicator dot comes from time_status.
 */
package com.lorranor.live.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.RecentlyNoticeDetailResponse;
import com.lorranor.live.utils.GlideUtil;

public class RecentNoticeAdapter extends BaseQuickAdapter<RecentlyNoticeDetailResponse, BaseViewHolder> {

    public RecentNoticeAdapter() {
        super(R.layout.adapter_recently_timeline_item);
    }

    @Override
    protected void convert(BaseViewHolder holder,RecentlyNoticeDetailResponse itemData) {
        holder.setText(R.id.time_tv, itemData.getTime()).setText(R.id.tv_noticeTitle, itemData.getTitle());
        ImageView img_cover = holder.getView(R.id.iv_cover);
        GlideUtil.getInstance().loadRectangleWHDefaultCorner(holder.itemView.getContext(),itemData.getLive_cover(),img_cover);

        TextView tv_day = holder.getView(R.id.tv_date);
        TextView tv_month = holder.getView(R.id.tv_month);
        View tv_point = holder.getView(R.id.tv_point);
        String curDayStr = itemData.getDate_str();
        // Subtracting the header count turns the layout position into an index into getData(), so
        // the first data row has pos 0 and always shows its date.
        int pos = holder.getLayoutPosition() - getHeaderLayoutCount();
        if(pos<=0){
            tv_day.setVisibility(View.VISIBLE);
            tv_month.setVisibility(View.VISIBLE);
            // date_str must be at least 5 characters long: characters 0–1 go to the day view and
            // characters 3–4 go to the month view, otherwise substring throws.
            tv_day.setText(curDayStr.substring(0,2));
            tv_month.setText(itemData.getDate_str().substring(3,5));
        }else {
            // The neighbouring entry is read from the data list, not from its view, so the result
            // does not depend on which rows are bound at the moment.
            String lastDayStr = getData().get(pos-1).getDate_str();
            // This uses contains, not equals. The header is hidden whenever the previous item's date
            // contains this item's date string.
            if(lastDayStr.contains(itemData.getDate_str())){
                tv_day.setVisibility(View.GONE);
                tv_month.setVisibility(View.GONE);
            }else {
                tv_day.setVisibility(View.VISIBLE);
                tv_month.setVisibility(View.VISIBLE);
                tv_day.setText(curDayStr.substring(0,2));
                tv_month.setText(itemData.getDate_str().substring(3,5));
            }
        }
        if (TextUtils.equals("0", itemData.getTime_status())) {
            tv_point.setBackgroundResource(R.drawable.timeline_other_indictor);
        } else {
            tv_point.setBackgroundResource(R.drawable.timeline_begin_indictor);
        }
    }

}
