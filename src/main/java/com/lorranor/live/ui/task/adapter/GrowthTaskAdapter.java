/*
 * Binds growth task rows with an icon, an info line, a title and a status button, in the same way
 * as the daily list but without a progress count.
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

public class GrowthTaskAdapter extends BaseAppQuickAdapter<TaskBean, BaseViewHolder> {

    public GrowthTaskAdapter(){
        super(R.layout.item_growth_task);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TaskBean item) {
        Glide.with(mContext).load(item.getTask_icon()).into((ImageView) helper.getView(R.id.ivTask));

        helper.setText(R.id.tvTaskInfo,item.getTask_info());

        helper.setText(R.id.tvTitle,item.getTitle());

        // A status of 0 means open, and the button shows the task remark on a filled background.
        // Any other number shows the completed label, and a non-numeric status throws
        // NumberFormatException.
        boolean canGoFirstComplete = Integer.parseInt(item.getTask_status()) == 0;

        helper.setText(R.id.tvStatus,canGoFirstComplete ?
                item.getTask_remark() : "已完成");
        helper.setBackgroundRes(R.id.tvStatus,canGoFirstComplete ?
                R.drawable.radius17_solid_ff3a74_shape :
                R.drawable.radius17_solid_white_stroke_ff3a74_shape
        );

        helper.setTextColor(R.id.tvStatus,mContext.getResources().getColor(canGoFirstComplete ? R.color.white : R.color.color_ff3a74));

        // Clicks act only for rows bound as open with a non-empty URL, which becomes the action of
        // an implicit intent carrying task_extra.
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
