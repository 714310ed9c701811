/*
 * Lists recharge options, each showing a name and a price followed by the currency name. One index
 * is marked with the View selected state. Clicks go to the base adapter's onItemClickListener with
 * the row's layout position. setSelect moves the mark and redraws every row.
 */
package com.lorranor.live.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorranor.live.R;
import com.lorranor.live.base.RecyclerBaseAdapter;
import com.lorranor.live.entity.response.VipCenterResponse;
import com.lorranor.live.utils.AppInitDataUtil;

public class VipRechargeAdapter  extends RecyclerBaseAdapter<VipCenterResponse.VipsBean> {
    /**
     * Index of the marked row, the first row by default. It is not range-checked, so an
     * out-of-range value marks no row.
     */
    private   int select = 0;

    public void setSelect(int select) {
        this.select = select;
        notifyDataSetChanged();
    }

    public VipRechargeAdapter(Context mCOntext) {
        super(mCOntext);
    }

    @Override
    protected RecyclerView.ViewHolder loadOnCreateViewHolder(ViewGroup parent, int viewType) {
        final View inflate = inflater.inflate(R.layout.layout_recharge_item, null);
        final ViewHolder holder = new ViewHolder(inflate);
        // The listener is made once per holder and reads getLayoutPosition at click time, so it
        // follows the holder through recycling.
        inflate.setOnClickListener(v -> {
            if (onItemClickListener!=null)
                onItemClickListener.onItemClickListener(v,holder.getLayoutPosition());
        });
        return holder;
    }

    @Override
    protected void loadOnBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ViewHolder){
            ViewHolder holder= (ViewHolder) viewHolder;
            VipCenterResponse.VipsBean vipsBean = list.get(position);
            holder.tvGetGold.setText(vipsBean.getName());
            holder.tvPayMoney.setText(vipsBean.getPrice()+AppInitDataUtil.Companion.getInstant().getCurrencyName());
            // Selection is set both ways on every bind because a recycled view keeps its old
            // selected state.
            if (position==select){
                holder.itemView.setSelected(true);
            }else {
                holder.itemView.setSelected(false);
            }
        }

    }
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_getGold)     TextView tvGetGold;
        @BindView(R.id.tv_payMoney)     TextView tvPayMoney;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the two @BindView fields through the matching ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
