/*
 * Binds task rows with an icon, a done-of-total progress line, a title and a status button that
 * launches the task's action while the task is open.
 */
package com.lorranor.live.ui.task.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.TaskBean;
import com.lorranor.live.ui.adapter.base.BaseAppQuickAdapter;

public class DailyTaskAdapter extends BaseAppQuickAdapter<TaskBean, BaseViewHolder> {

    public DailyTaskAdapter(){
        super(R.layout.item_daily_task);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TaskBean item) {
        Glide.with(mContext).load(item.getTask_icon()).into((ImageView) helper.getView(R.id.ivTask));

        // For watchVideo tasks the done amount is parsed as a float and printed with no decimals,
        // so 12.6 shows as 13. A value that does not parse throws NumberFormatException during
        // binding. Other task types show the string as received.
        String updateProgress = item.getTask_amount_done();
        if (TextUtils.equals("watchVideo",item.getTask_type()))
        {
            updateProgress = String.format("%.0f",Float.parseFloat(updateProgress));
            helper.setText(R.id.tvTaskProgress,mContext.getResources().getString(R.string.daily_task_progress2, updateProgress, item.getTask_amount()));

        }else {
            helper.setText(R.id.tvTaskProgress,mContext.getResources().getString(R.string.daily_task_progress2, updateProgress, item.getTask_amount()));
        }

        helper.setText(R.id.tvTitle,item.getTitle());

        // A status of 0 marks an open task; any other number shows the fixed completed label with
        // an outlined background and accent text. A non-numeric status throws here.
        boolean canGoFirstComplete = Integer.parseInt(item.getTask_status()) == 0;

        helper.setText(R.id.tvStatus,canGoFirstComplete ?
                item.getTask_remark() : "已完成");
        helper.setBackgroundRes(R.id.tvStatus,canGoFirstComplete ?
                R.drawable.radius17_solid_ff3a74_shape :
                R.drawable.radius17_solid_white_stroke_ff3a74_shape
        );

        helper.setTextColor(R.id.tvStatus,mContext.getResources().getColor(canGoFirstComplete ? R.color.white : R.color.color_ff3a74));

        // The listener captures the status from this bind, so a row bound as completed ignores
        // clicks, and so does an open task with an empty URL. Otherwise the URL becomes the intent
        // action and task_extra is passed along.
        helper.getView(R.id.tvStatus).setOnClickListener(v -> {

            if (!canGoFirstComplete)
            {
                return;
            }

            String action = item.getTask_url();

            if (!TextUtils.isEmpty(action))
            {
                Intent intent = new Intent();
                intent.setAction(action);
                intent.putExtra("task_extra",item.getTask_extra());
                mContext.startActivity(intent);
            }

        });

    }
}
