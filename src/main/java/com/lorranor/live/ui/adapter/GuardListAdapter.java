/*
 * Shows a guard ranking list in which the first entry gets a larger head layout and each later
 * entry an ordinary row. getItemViewType maps position 0 to type 1 and every other position to
 * type 2. loadOnCreateViewHolder inflates the matching layout, wraps it in HeadHolder or
 * ViewHolder, and attaches a click handler that reports the row's layout position.
 * loadOnBindViewHolder then fills the avatar, name, sign, level, sex and VIP icon from the bean at
 * that position. The inflater, list, context and click listener come from RecyclerBaseAdapter.
 */
package com.lorranor.live.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorranor.live.R;
import com.lorranor.live.base.RecyclerBaseAdapter;
import com.lorranor.live.entity.response.bean.GuardListBean;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.LiveUtils;

public class GuardListAdapter extends RecyclerBaseAdapter<GuardListBean> {
    public GuardListAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder loadOnCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View inflate;
        if (viewType == 1) {
            // Inflating with no parent drops the layout root's own size, which is why each bind
            // later sets explicit row layout params.
            inflate = inflater.inflate(R.layout.layout_guard_head, null);
            holder = new HeadHolder(inflate);
        } else {
            inflate = inflater.inflate(R.layout.layout_guard_item, null);
            holder = new ViewHolder(inflate);
        }
        // The position is read when the click happens, not captured here, so it stays correct
        // after rows move.
        inflate.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClickListener(v, holder.getLayoutPosition());
            }
        });
        return holder;
    }

    @Override
    protected void loadOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both holder kinds read the same bean at this position; position 0 always gets the head
        // holder.
        GuardListBean data = list.get(position);
        if (holder instanceof HeadHolder) {
            HeadHolder headHolder = (HeadHolder) holder;
            GlideUtil.getInstance().loadRound(mContext, data.getAvatar(), headHolder.riHeadFirst);
            headHolder.tvGuardNoOne.setText(data.getNickname());
            headHolder.ivSex.setImageResource(LiveUtils.getSexRes(data.getGender()));
            headHolder.ivLevel.setImageResource(LiveUtils.getLevelRes(data.getLevel()));
            headHolder.tvSign.setText(data.getSign());
            // The VIP icon is hidden only for status "0"; any other value, including null, shows
            // it.
            if (TextUtils.equals("0",data.getVip_status())){
                headHolder.ivVip.setVisibility(View.GONE);
            }else {
                headHolder.ivVip.setVisibility(View.VISIBLE);
            }

        } else if (holder instanceof ViewHolder) {
            ViewHolder itemHolder = (ViewHolder) holder;
            GlideUtil.getInstance().loadRound(mContext, data.getAvatar(), itemHolder.riHead);
            itemHolder.tvNickName.setText(data.getNickname());
            itemHolder.tvSign.setText(data.getSign());
            itemHolder.tvLevel.setImageResource(LiveUtils.getLevelRes(data.getLevel()));
            itemHolder.ivSex.setImageResource(LiveUtils.getSexRes(data.getGender()));
            itemHolder.tvSign.setText(data.getSign());
            if (TextUtils.equals("0",data.getVip_status())){
                itemHolder.ivVip.setVisibility(View.GONE);
            }else {
                itemHolder.ivVip.setVisibility(View.VISIBLE);
            }
        }
        // MATCH_PARENT width and WRAP_CONTENT height replace the params lost at inflation, so each
        // row spans the list.
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
    }

    /**
     * These fields are filled by ButterKnife.bind in the constructor through the matching binding
     * class; they are package-private so that class can assign them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fl_head)
        RelativeLayout flHead;
        @BindView(R.id.ri_head)
        ImageView riHead;
        @BindView(R.id.tv_level)
        ImageView tvLevel;
        @BindView(R.id.tv_nick_name)
        TextView tvNickName;
        @BindView(2131363837)
        ImageView ivSex;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(com.bx.shopMall.R.id.tv_sign)
        TextView tvSign;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the views of the head row. flHeadFirst and ivNickMasaike are bound but not set by
     * loadOnBindViewHolder.
     */
    class HeadHolder extends RecyclerView.ViewHolder {
        @BindView(2131363837)
        ImageView ivSex;
        @BindView(2131363733)
        ImageView ivLevel;
        @BindView(R.id.fl_head_first)
        RelativeLayout flHeadFirst;
        @BindView(R.id.ri_head_first)
        ImageView riHeadFirst;
        @BindView(R.id.tv_guardNoOne)
        TextView tvGuardNoOne;
        @BindView(R.id.iv_nick_masaike)
        ImageView ivNickMasaike;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(com.bx.shopMall.R.id.tv_sign)
        TextView tvSign;


        public HeadHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first position uses the head layout, so a one-entry list shows just the head.
        if (position == 0) {
            return 1;
        }
        return 2;
    }
}
