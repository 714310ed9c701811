/*
 * Lists settlement records in a RecyclerView with sticky month headers from the
 * stickyheadersrecyclerview library. getHeaderId groups rows: adjacent items whose month strings
 * hash equal share one header. The library binds that header with the position of a row in the
 * group, so the income, exchange total and month shown come from that row. Each row shows the
 * payout channel icon, card name, account, coloured status, time and amount. The list is kept by
 * reference, so changes the caller makes to it show after a notify call.
 */
package com.lorranor.live.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorranor.live.R;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.entity.response.FlowLogInfo;
import com.lorranor.live.listener.OnItemClickListener;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.List;

public class SettlementRecordsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    private OnItemClickListener<Integer> onItemClickListener;
    private Context context;
    private List<FlowLogInfo> data;

    public void setOnItemClickListener(OnItemClickListener<Integer> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public SettlementRecordsAdapter(Context context, List<FlowLogInfo> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public long getHeaderId(int position) {
        // Rows with equal month strings get the same header id. A null month throws here.
        return getItem(position).getMonth().hashCode();
    }

    @Override
    public long getItemId(int position) {
        // The id is the item's hashCode.
        return getItem(position).hashCode();
    }

    /**
     * With a null list this returns a fresh empty record instead of throwing; getItemCount then
     * reports 0, so the list asks for no positions.
     */
    public FlowLogInfo getItem(int position) {
        if (data == null) {
            return new FlowLogInfo();
        }
        return data.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_settlement_head, parent, false);
        return new ViewHeadHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_settlement_records, parent, false);
        return new ViewItemHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHeadHolder) {
            ViewHeadHolder viewHeadHolder = (ViewHeadHolder) holder;
            // This reads the list directly without the null fallback in getItem, which is safe
            // only because a null list yields zero items.
            FlowLogInfo entity =data.get(position);
            viewHeadHolder.textIncome.setText("收入 ¥ " + entity.getTotal_rmb());
            // The unit label comes from the application property "app_balance_unit".
            viewHeadHolder.textExchange.setText("兑换"+ MyApplication.getInstance().getProperty("app_balance_unit")+"：" + entity.getTotal_millet());
            viewHeadHolder.textTime.setText(entity.getMonth());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewItemHolder) {
            ViewItemHolder viewItemHolder = (ViewItemHolder) holder;
            FlowLogInfo entity =data.get(position);
            // Account type "0" selects the Alipay icon and any other value the WeChat icon. A null
            // account type throws, because equals is called on it.
            if(entity.getAccount_type().equals("0")){
                viewItemHolder.ivAvatar.setImageResource(R.mipmap.icon_alipay_cash);
            }else{
                viewItemHolder.ivAvatar.setImageResource(R.mipmap.icon_wechat_cash);
            }
            viewItemHolder.textPayName.setText(entity.getCard_name());
            // The text is cleared explicitly when the account is empty, so a recycled holder does
            // not keep the previous row's account.
            if(!TextUtils.isEmpty(entity.getAccount())){
                viewItemHolder.textAccount.setText("账号 "+entity.getAccount());
            }else{
                viewItemHolder.textAccount.setText("");
            }
            viewItemHolder.textState.setText(entity.getStatus_str());
            // "success" is gray. "wait" and every other status are red.
            viewItemHolder.textState.setTextColor(TextUtils.equals(entity.getStatus(), "success")
                    ?Color.parseColor("#8c8c8c") :(TextUtils.equals(entity.getStatus(), "wait")
                    ?Color.parseColor("#FF2D52") : Color.parseColor("#FF2D52")));
            viewItemHolder.textTime.setText(entity.getCreate_time_str());
            viewItemHolder.textMoney.setText("+ ¥"+entity.getRmb());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    class ViewHeadHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_time)
        TextView textTime;
        @BindView(R.id.ll_choiceTime)
        LinearLayout llChoiceTime;
        @BindView(R.id.text_exchange)
        TextView textExchange;
        @BindView(R.id.text_income)
        TextView textIncome;

        public ViewHeadHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the annotated fields through the matching ViewBinding class, which
            // throws if an id is missing from the inflated header layout.
            ButterKnife.bind(this, itemView);
        }
    }

    class ViewItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.text_payName)
        TextView textPayName;
        @BindView(R.id.text_account)
        TextView textAccount;
        @BindView(R.id.text_time)
        TextView textTime;
        @BindView(R.id.text_money)
        TextView textMoney;
        @BindView(R.id.text_state)
        TextView textState;

        public ViewItemHolder(View itemView) {
            super(itemView);
            // The same binding step for rows; all six ids must exist in the records layout.
            ButterKnife.bind(this, itemView);
        }
    }
}
