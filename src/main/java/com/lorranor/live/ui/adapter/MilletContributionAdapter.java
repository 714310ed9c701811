/*
 * Shows contributor ranking rows with a zero-padded rank derived from layout position and a
 * contribution amount prefixed with the balance unit. Rows whose is_show is "1" show avatar,
 * nickname, level and a follow toggle; other rows show a private avatar and hide the toggle. A
 * follow tap sends masterFollow for the row's user. On success, the model's is_follow is updated
 * from the returned status and the row is refreshed with notifyItemChanged, which runs convert
 * again with the new state. Each request's Disposable is added to the base adapter's composite
 * disposable.
 */
package com.lorranor.live.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.entity.response.BeanRankResponse;
import com.lorranor.live.entity.response.MasterClickItemResponse;
import com.lorranor.live.ui.adapter.base.BaseAppQuickAdapter;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.LiveUtils;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MilletContributionAdapter extends BaseAppQuickAdapter<BeanRankResponse.ListBean, BaseViewHolder> {

    public MilletContributionAdapter(List<BeanRankResponse.ListBean> data) {
        super(R.layout.layout_rank_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BeanRankResponse.ListBean item) {
        View show_layout = holder.getView(R.id.show_layout);
        // Only the exact string "1" counts as visible; null or any other value takes the private
        // branch.
        if (TextUtils.equals(item.getIs_show(), "1")) {//显示头像
            show_layout.setVisibility(View.VISIBLE);
            holder.setGone(R.id.iv_nick_masaike, false);
            GlideUtil.getInstance().loadRound(holder.itemView.getContext(), item.getAvatar(), (ImageView) holder.getView(R.id.iv_image_head));
            holder.setText(R.id.tv_uname, item.getNickname());//昵称
            // Rank equals layout position + 3, padded to two digits. For example, position 0 gives
            // "03", position 6 gives "09" and position 7 gives "10".
            holder.setText(R.id.tv_contribution_num, holder.getLayoutPosition() + 3 > 9 ? (holder.getLayoutPosition() + 3) + "" : "0" + (holder.getLayoutPosition() + 3));//当前排名，从 3 开始
            holder.setImageResource(R.id.iv_current_level, LiveUtils.getLevelRes(item.getLevel() + ""));//等级
            // "0" means not followed: the button is set selected and shows the follow icon. Any
            // other value shows the grey followed icon, unselected.
            if (item.getIs_follow().equals("0")) {//未关注
                holder.getView(R.id.tv_contribution_att).setSelected(true);
                holder.setImageResource(R.id.tv_contribution_att, R.mipmap.icon_avatar_list_att);
            } else {
                holder.getView(R.id.tv_contribution_att).setSelected(false);
                holder.setImageResource(R.id.tv_contribution_att, R.mipmap.icon_avatar_list_followed_gray);
            }
            // true makes the button visible; the private branch below hides it with false.
            holder.setGone(R.id.tv_contribution_att, true);
            holder.getView(R.id.tv_contribution_att).setOnClickListener((view) -> {
                //点击关注
                Map<String, Object> map = new HashMap<>();
                map.put("user_id", item.getUser_id());
                // The subscription is added to the adapter's composite disposable.
                AppApiService.getInstance().masterFollow(map, new NetObserver<BaseResponse<MasterClickItemResponse>>(mContext, false) {
                    @Override
                    public void disposable(Disposable disposable) {
                        MilletContributionAdapter.this.addCompositeDisposable(disposable);
                    }

                    @Override
                    public void onError(int type, String message) {
                    }

                    @Override
                    public void onSuccess(BaseResponse<MasterClickItemResponse> response) {
                        // Status 1 means now followed; any other status is recorded as "0", so the
                        // toggle's direction comes from the server.
                        if (response.getData().getStatus() == 1) {
                            item.setIs_follow("1");
                        } else {
                            item.setIs_follow("0");
                        }
                        // The row is looked up in the current data when the response arrives,
                        // because rows may have moved since the tap. If the item is no longer in
                        // the list, indexOf returns -1 and nothing is refreshed.
                        int index = getData().indexOf(item);
                        if (index >= 0) {
                            // Adapter positions count header views, so the data index plus the
                            // header count gives the row to rebind.
                            notifyItemChanged(index + getHeaderLayoutCount());
                        }
                    }
                });
            });
        } else {
            show_layout.setVisibility(View.GONE);
            // Hidden entries show the mosaic over the nickname area and a local placeholder avatar
            // instead of the user's own.
            holder.setGone(R.id.iv_nick_masaike, true);
            GlideUtil.getInstance().loadNativeResource(mContext, R.mipmap.private_avatar, (ImageView) holder.getView(R.id.iv_image_head));//加载本地资源
            holder.setText(R.id.tv_contribution_num, holder.getLayoutPosition() + 3 > 9 ? (holder.getLayoutPosition() + 3) + "" : "0" + (holder.getLayoutPosition() + 3));//当前排名，从 3 开始
            holder.setGone(R.id.tv_contribution_att, false);
        }
        // The contribution amount is shown for both visible and hidden entries.
        holder.setText(R.id.tv_contribution_mini, AppConfig.APP_BALANCE_UNIT + item.getMillet());//贡献值
    }
}
