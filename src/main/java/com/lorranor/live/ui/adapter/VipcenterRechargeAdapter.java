package com.lorranor.live.ui.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.VipCenterResponse;
import com.lorranor.live.utils.AppInitDataUtil;

/**
 * Binds VIP plans with a name and a price followed by the currency name. Tapping a row's open
 * button passes the view, plan id and name to the listener when one is set.
 */
public class VipcenterRechargeAdapter extends BaseQuickAdapter<VipCenterResponse.VipsBean, BaseViewHolder> {
    private OnRecyclerViewItemClickListener mOnItemClickListener;
    /**
     * This field hides the base adapter's mContext of the same name and holds the context passed
     * to the constructor.
     */
    private Context mContext;

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public VipcenterRechargeAdapter(Context context) {
        super(R.layout.viprecharge_item);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VipCenterResponse.VipsBean item) {
        helper.setText(R.id.vip_date, item.getName())
                .setText(R.id.vip_money, item.getPrice()+ AppInitDataUtil.Companion.getInstant().getCurrencyName());
        helper.setOnClickListener(R.id.tv_open_vip, v -> {
            // With no listener set, taps on the open button are ignored.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v,item.getId(),item.getName());
            }
        });

    }

    /**
     * item点击接口
     */
    public interface OnRecyclerViewItemClickListener {
        /**
         * id and name are the tapped plan's own values.
         */
        void onItemClick(View view, String id, String name);
    }
}
