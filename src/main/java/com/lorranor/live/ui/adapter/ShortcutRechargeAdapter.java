/*
 * Shows recharge options as a selectable list. Each row displays an amount and, for rows with an
 * id, a price; the row at the selected index is highlighted through its selected state and lighter
 * text colors. A row click is forwarded to the base adapter's item listener with the holder's
 * layout position, and setSelect moves the highlight and redraws every row.
 */
package com.lorranor.live.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorranor.live.R;
import com.lorranor.live.base.RecyclerBaseAdapter;
import com.lorranor.live.entity.response.MyBeanResponse;

public class ShortcutRechargeAdapter extends RecyclerBaseAdapter<MyBeanResponse.ListBean> {

    /**
     * Index of the highlighted row; it starts at the first row and is not checked against the list
     * size.
     */
    private int select = 0;

    public void setSelect(int position) {
        this.select = position;
        notifyDataSetChanged();
    }

    public ShortcutRechargeAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder loadOnCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_recharge_item, null);
        final RecyclerView.ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClickListener(v, holder.getLayoutPosition());
            }
        });
        return holder;
    }

    @Override
    protected void loadOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            MyBeanResponse.ListBean data = list.get(position);
            // Rows with an empty id show only bean_num and hide the price. Other rows show
            // frog_num, or bean_num when frog_num is empty, followed by the name, plus the price.
            if (TextUtils.isEmpty(data.getId())){
                viewHolder.tvGetGold.setText(data.getBean_num());
                viewHolder.tvPayMoney.setVisibility(View.GONE);
            }else {
                viewHolder.tvGetGold.setText((TextUtils.isEmpty(data.getFrog_num())?data.getBean_num():data.getFrog_num())+data.getName());
                viewHolder.tvPayMoney.setText("￥"+data.getPrice());
                viewHolder.tvPayMoney.setVisibility(View.VISIBLE);
            }
            // Both branches set the selected state and both text colors, so a recycled view never
            // keeps another row's highlight.
            if (position == select) {
                holder.itemView.setSelected(true);
                viewHolder.tvGetGold.setTextColor(Color.parseColor("#F8F8F8"));
                viewHolder.tvPayMoney.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                holder.itemView.setSelected(false);
                viewHolder.tvGetGold.setTextColor(Color.parseColor("#282828"));
                viewHolder.tvPayMoney.setTextColor(Color.parseColor("#8C8C8C"));
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_getGold)
        TextView tvGetGold;
        @BindView(R.id.tv_payMoney)
        TextView tvPayMoney;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
