/*
 * Draws a fixed row of seven daily check-in cells, each with a day label and an image, and styles
 * them by how many days are done. The owner calls setData with the done count, which stores it and
 * asks RecyclerView to rebind every cell. onBindViewHolder then reads the stored count for each
 * position. Cell 0 is always drawn as done. For positions 1 to 6, a cell counts as done when its
 * position is at most the stored count, which picks a finish image and dark text instead of a
 * normal image and grey text.
 */
package com.lorranor.live.ui.task.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.live.R;

public class ClimGuaTaskAdapter extends RecyclerView.Adapter<ClimGuaTaskAdapter.DailyTaskHolder>{

    private Context context;
    private LayoutInflater inflater;

    /**
     * Number of days done, expected to be 0 to 6 to match the switch cases; it stays 0 until
     * setData is first called.
     */
    private int taskDayCurrent = 0;

    public ClimGuaTaskAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * A full notifyDataSetChanged is used because one count changes the look of every cell, not of
     * a single item.
     */
    public void setData(int task_day_current){
        taskDayCurrent = task_day_current;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DailyTaskHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the view itself while still
        // applying the parent's layout params.
        View view = inflater.inflate(R.layout.item_clim_gua_task,parent,false);
        return new DailyTaskHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DailyTaskHolder holder, int position) {
        // Labels are one-based, so position 0 reads as day 1 and position 6 as day 7, formatted
        // through the days string resource.
        holder.tvDay.setText(context.getString(R.string.days,position + 1));

        // The first cell takes no part in the count, so it shows gua_1 with dark text even when
        // the count is 0.
        if (position == 0)
        {
            holder.ivGua.setImageResource(R.drawable.gua_1);
            holder.tvDay.setTextColor(context.getResources().getColor(R.color.color_222222));
        }
        else {

            // Each case gives positions up to the count their finish image, numbered position plus
            // one, and gives later positions their normal image. For example, with a count of 3,
            // position 2 gets gua_finish3 with dark text and position 4 gets gua_normal5 with grey
            // text. A count outside 0 to 6 matches no case, so this call sets neither the image
            // nor the color for positions 1 to 6.
            switch (taskDayCurrent)
            {
                // Nothing is done yet, so every cell after the first is grey with its normal
                // image.
                case 0:
                    //啥也没签到
                    holder.tvDay.setTextColor(context.getResources().getColor(R.color.color_888888));
                    holder.ivGua.setImageResource(position == 1 ? R.drawable.gua_normal2 :
                            (position == 2 ? R.drawable.gua_normal3 :
                                    (position == 3 ? R.drawable.gua_normal4 :
                                            (position == 4 ? R.drawable.gua_normal5 :
                                                    (position == 5 ? R.drawable.gua_normal6 : R.drawable.gua_normal7))))
                    );
                    break;
                case 1:
                    //第一个已经签到
                    holder.tvDay.setTextColor(context.getResources().getColor( position == 1 ? R.color.color_222222 : R.color.color_888888));
                    holder.ivGua.setImageResource(position == 1 ? R.drawable.gua_finish2 :
                            (position == 2 ? R.drawable.gua_normal3 :
                                    (position == 3 ? R.drawable.gua_normal4 :
                                            (position == 4 ? R.drawable.gua_normal5 :
                                                    (position == 5 ? R.drawable.gua_normal6 : R.drawable.gua_normal7))))
                    );
                    break;
                case 2:
                    //已经签到两个了
                    holder.tvDay.setTextColor(context.getResources().getColor((position == 1 || position == 2) ? R.color.color_222222 : R.color.color_888888));
                    holder.ivGua.setImageResource(position == 1 ? R.drawable.gua_finish2 :
                            (position == 2 ? R.drawable.gua_finish3 :
                                    (position == 3 ? R.drawable.gua_normal4 :
                                            (position == 4 ? R.drawable.gua_normal5 :
                                                    (position == 5 ? R.drawable.gua_normal6 : R.drawable.gua_normal7))))
                    );
                    break;
                case 3:
                    //已经签到三个
                    holder.tvDay.setTextColor(context.getResources().getColor((position == 1 || position == 2 || position == 3) ? R.color.color_222222 : R.color.color_888888));
                    holder.ivGua.setImageResource(position == 1 ? R.drawable.gua_finish2 :
                            (position == 2 ? R.drawable.gua_finish3 :
                                    (position == 3 ? R.drawable.gua_finish4 :
                                            (position == 4 ? R.drawable.gua_normal5 :
                                                    (position == 5 ? R.drawable.gua_normal6 : R.drawable.gua_normal7))))
                    );
                    break;
                case 4:
                    //已经签到四个
                    holder.tvDay.setTextColor(context.getResources().getColor((position == 1 || position == 2 || position == 3 || position == 4) ? R.color.color_222222 : R.color.color_888888));
                    holder.ivGua.setImageResource(position == 1 ? R.drawable.gua_finish2 :
                            (position == 2 ? R.drawable.gua_finish3 :
                                    (position == 3 ? R.drawable.gua_finish4 :
                                            (position == 4 ? R.drawable.gua_finish5 :
                                                    (position == 5 ? R.drawable.gua_normal6 : R.drawable.gua_normal7))))
                    );
                    break;
                case 5:
                    //已经签到五个
                    holder.tvDay.setTextColor(context.getResources().getColor((position == 1 || position == 2 || position == 3 || position == 4 || position == 5) ? R.color.color_222222 : R.color.color_888888));
                    holder.ivGua.setImageResource(position == 1 ? R.drawable.gua_finish2 :
                            (position == 2 ? R.drawable.gua_finish3 :
                                    (position == 3 ? R.drawable.gua_finish4 :
                                            (position == 4 ? R.drawable.gua_finish5 :
                                                    (position == 5 ? R.drawable.gua_finish6 : R.drawable.gua_normal7))))
                    );
                    break;
                case 6:
                    //全签到了
                    holder.tvDay.setTextColor(context.getResources().getColor(R.color.color_222222));
                    // With all days done, every cell from 1 to 6 shows its own numbered finish image.
                    holder.ivGua.setImageResource(position == 1 ? R.drawable.gua_finish2 :
                            (position == 2 ? R.drawable.gua_finish3 :
                                    (position == 3 ? R.drawable.gua_finish4 :
                                            (position == 4 ? R.drawable.gua_finish5 :
                                                    (position == 5 ? R.drawable.gua_finish6 : R.drawable.gua_finish7))))
                    );
                    break;
            }

        }

    }

    @Override
    public int getItemCount() {
        // The row length is fixed at seven whatever the count, so positions 0 to 6 are always
        // bound.
        return 7;
    }

    /**
     * Holds the day label and image views, looked up once per inflated item and written directly
     * by onBindViewHolder.
     */
    public class DailyTaskHolder extends RecyclerView.ViewHolder
    {
        private TextView tvDay;
        private ImageView ivGua;

        public DailyTaskHolder(@NonNull View itemView) {
            super(itemView);
            tvDay = itemView.findViewById(R.id.tvDay);
            ivGua = itemView.findViewById(R.id.ivGua);
        }
    }

}
