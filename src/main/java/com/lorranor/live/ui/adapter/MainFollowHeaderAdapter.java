/*
 * Binds one avatar cell per followed user: a round avatar, a name cut to four characters, and a
 * living marker. A click is handled differently depending on whether the user is live, as worked
 * out when the cell was bound. For a live user the click goes to OnLiveClickListener with the
 * position and the room's jump link; for any other user it starts HomePageActivity with the user's
 * id.
 */
package com.lorranor.live.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.live.R;
import com.lorranor.live.entity.response.MyFollowResponse;
import com.lorranor.live.ui.activity.HomePageActivity;
import com.lorranor.live.utils.GlideUtil;

import java.util.List;

/**
 * The strip of followed users at the top of the follow feed. A user who is live hands the room's
 * jump link to the listener; any other opens the user's home page.
 */
public class MainFollowHeaderAdapter extends RecyclerView.Adapter<MainFollowHeaderAdapter.ViewHolder> {

    /**
     * The host implements this to enter a live room; playUrl carries the bean's jump value.
     */
    public interface OnLiveClickListener {
        void onLiveClickListener(int position, String playUrl);
    }

    private final List<MyFollowResponse.ListBean> list;
    private OnLiveClickListener onLiveClickListener;

    public MainFollowHeaderAdapter(List<MyFollowResponse.ListBean> list) {
        this.list = list;
    }

    public void setOnLiveClickListener(OnLiveClickListener onLiveClickListener) {
        this.onLiveClickListener = onLiveClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_recyclerview_follow_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null list makes getItemCount report zero, so this is only reached with a list present.
        MyFollowResponse.ListBean bean = list.get(position);
        GlideUtil.getInstance().loadRound(holder.itemView.getContext(), bean.getAvatar(), holder.avatar);
        // A null nickname becomes empty, so the length check below cannot throw.
        String name = bean.getNickname() == null ? "" : bean.getNickname();
        // Names longer than four characters are cut: "abcdefg" shows as "abcd…", while "abcd"
        // stays whole.
        holder.name.setText(name.length() > 4 ? name.substring(0, 4) + "…" : name);
        // Any non-zero is_live counts as live.
        boolean living = bean.getIs_live() != 0;
        holder.living.setVisibility(living ? View.VISIBLE : View.GONE);
        // The click branch uses the live flag captured here at bind time, not a fresh read at
        // click time.
        holder.itemView.setOnClickListener(v -> {
            if (living) {
                if (onLiveClickListener != null) {
                    // The position is read at click time, so it reflects any moves since the bind;
                    // it can be RecyclerView.NO_POSITION for a row being removed.
                    onLiveClickListener.onLiveClickListener(holder.getAdapterPosition(), bean.getJump());
                }
            } else {
                Bundle bundle = new Bundle();
                // HomePageActivity receives the user's id under the extra key "user_id".
                bundle.putString("user_id", bean.getUser_id());
                v.getContext().startActivity(new Intent(v.getContext(), HomePageActivity.class).putExtras(bundle));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Caches the three views of a cell so each bind needs no fresh lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;
        final View living;

        ViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avator);
            name = itemView.findViewById(R.id.follow_name);
            living = itemView.findViewById(R.id.lottview_living);
        }
    }
}
