/*
 * Shows a live room's online audience, where each row is either a guard slot or a normal user with
 * a level badge. loadOnCreateViewHolder inflates the row and hooks the item click, and
 * loadOnBindViewHolder fills it from list. The inner ViewHolder binds its views with ButterKnife,
 * and clicks reach onItemClickListener with the row's layout position.
 */
package com.lorranor.live.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorranor.live.R;
import com.lorranor.live.base.RecyclerBaseAdapter;
import com.lorranor.live.entity.response.bean.OnlineAudienceBean;
import com.lorranor.live.utils.GlideUtil;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 主播在线用户
 */
public class AudienceAdapter extends RecyclerBaseAdapter<OnlineAudienceBean> {

    public AudienceAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder loadOnCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_menber_new_img, null);
        ViewHolder viewHolder = new ViewHolder(itemView);
        // The listener is attached once per holder rather than on every bind. It reads the
        // position at click time, so it follows the holder as it is recycled.
        viewHolder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                int pos = viewHolder.getLayoutPosition();
                onItemClickListener.onItemClickListener(v, pos);
            }
        });
        return viewHolder;
    }

    @Override
    protected void loadOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final OnlineAudienceBean bean = list.get(position);
        // Guard and user layouts are exclusive, with exactly one visible per row. Both branches
        // set both views, so a recycled row switches correctly.
        if (bean.isGuard()) {
            // An empty user id marks an unfilled guard slot, which shows the placeholder image
            // instead of an avatar.
            if (TextUtils.isEmpty(bean.getUser_id())) {
                viewHolder.ivUserHead.setImageResource(R.mipmap.nav_buy_pk_image);
            } else {
                GlideUtil.getInstance().loadRound(mContext, bean.getAvatar(), viewHolder.ivUserHead);
            }
            viewHolder.layoutGuard.setVisibility(View.VISIBLE);
            viewHolder.layoutUser.setVisibility(View.GONE);
        } else {
            viewHolder.layoutGuard.setVisibility(View.GONE);
            viewHolder.layoutUser.setVisibility(View.VISIBLE);
            if (bean.getAvatar() != null) {
                GlideUtil.getInstance().loadRound(mContext, bean.getAvatar(), viewHolder.ivAudienceHead);
            }

            // level must be a decimal integer string; parseInt throws NumberFormatException for
            // null or any other text.
            int level = Integer.parseInt(bean.getLevel());
            // Levels map to nine badge tiers, with each upper bound exclusive: 1-6, 7-10, 11-15,
            // 16-20, 21-26, 27-33, 34-40, 41-50 and 51-80. For example, level 45 falls in 41-50
            // and gets ic_level_8.
            if (1 <= level && level < 7) {
                viewHolder.ivAudienceFlag.setImageResource(R.mipmap.ic_level_1);
                viewHolder.ivAudienceFlag.setVisibility(View.VISIBLE);
            } else if (7 <= level && level < 11) {
                viewHolder.ivAudienceFlag.setImageResource(R.mipmap.ic_level_2);
                viewHolder.ivAudienceFlag.setVisibility(View.VISIBLE);
            } else if (11 <= level && level < 16) {
                viewHolder.ivAudienceFlag.setImageResource(R.mipmap.ic_level_3);
                viewHolder.ivAudienceFlag.setVisibility(View.VISIBLE);
            } else if (16 <= level && level < 21) {
                viewHolder.ivAudienceFlag.setImageResource(R.mipmap.ic_level_4);
                viewHolder.ivAudienceFlag.setVisibility(View.VISIBLE);
            } else if (21 <= level && level < 27) {
                viewHolder.ivAudienceFlag.setImageResource(R.mipmap.ic_level_5);
                viewHolder.ivAudienceFlag.setVisibility(View.VISIBLE);
            } else if (27 <= level && level < 34) {
                viewHolder.ivAudienceFlag.setImageResource(R.mipmap.ic_level_6);
                viewHolder.ivAudienceFlag.setVisibility(View.VISIBLE);
            } else if (34 <= level && level < 41) {
                viewHolder.ivAudienceFlag.setImageResource(R.mipmap.ic_level_7);
                viewHolder.ivAudienceFlag.setVisibility(View.VISIBLE);
            } else if (41 <= level && level < 51) {
                viewHolder.ivAudienceFlag.setImageResource(R.mipmap.ic_level_8);
                viewHolder.ivAudienceFlag.setVisibility(View.VISIBLE);
            } else if (51 <= level && level < 81) {
                viewHolder.ivAudienceFlag.setImageResource(R.mipmap.ic_level_9);
                viewHolder.ivAudienceFlag.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivAudienceFlag.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holder for item_menber_new_img. ButterKnife.bind in the constructor fills its fields, so
     * they are ready before any bind call.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_audienceHead)
        CircleImageView ivAudienceHead;
        @BindView(R.id.fl_head)
        FrameLayout flHead;
        @BindView(R.id.iv_king)
        ImageView ivKing;
        @BindView(R.id.iv_audienceFlag)
        ImageView ivAudienceFlag;

        @BindView(R.id.iv_user_head)
        ImageView ivUserHead;
        @BindView(R.id.iv_user_tag)
        ImageView ivUserTag;
        @BindView(R.id.layout_user)
        RelativeLayout layoutUser;
        @BindView(R.id.layout_guard)
        ConstraintLayout layoutGuard;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
