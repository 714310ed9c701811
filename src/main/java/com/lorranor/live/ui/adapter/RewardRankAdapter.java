/*
 * Renders a reward ranking. The first three adapter positions get medal icons and avatar frames,
 * and later rows get a plain rank number. Each row shows the amount tipped and the nickname, and
 * tapping it opens that user's home page. A follow button, hidden on the logged-in user's own row,
 * sends a follow request. The status the server returns is kept in a weak map keyed by item, so
 * later rebinds show it instead of the item's is_follow field. Request subscriptions are handed to
 * the base adapter's composite disposable.
 */
package com.lorranor.live.ui.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.entity.response.MasterClickItemResponse;
import com.lorranor.live.entity.response.RewardRankResponse;
import com.lorranor.live.ui.activity.HomePageActivity;
import com.lorranor.live.ui.adapter.base.BaseAppQuickAdapter;
import com.lorranor.live.utils.AppInitDataUtil;
import com.lorranor.live.utils.GlideUtil;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.ActivityUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import io.reactivex.disposables.Disposable;

public class RewardRankAdapter extends BaseAppQuickAdapter<RewardRankResponse, BaseViewHolder> {

    // Follow status returned by the server for an item, used in place of its is_follow value.
    private final Map<RewardRankResponse, Integer> followStates = new WeakHashMap<>();

    public RewardRankAdapter() {
        super(R.layout.adapter_rewardrank);
    }

    @Override
    protected void convert(BaseViewHolder helper, RewardRankResponse item) {

        ImageView avatarIv = helper.getView(R.id.avatar_hero);
        ImageView avatarNormalIv = helper.getView(R.id.avatar_normal);

        // The position counts from the adapter start, header views included. With one header, the
        // data rows at positions 1 and 2 get silver and bronze, and no data row gets gold.
        int position = helper.getAdapterPosition();
        // From the fourth row on, the number shown comes from the item's rank, not from the
        // position.
        if (position >= 3) {
            // 4名开始
            helper.setGone(R.id.rank_iv, false).setGone(R.id.rank_tv, true)
                    .setText(R.id.rank_tv, "" + item.getRank())
                    .setGone(R.id.avatar_hero, true)
                    .setGone(R.id.avatar_shape, false)
                    .setGone(R.id.avatar_normal, false)
                    .setTextColor(R.id.name_tv, mContext.getResources().getColor(R.color._161A1A));
           // Both branches load the avatar into avatar_hero; avatar_normal is always hidden.
           GlideUtil.getInstance().loadRound(mContext, item.getAvatar(),avatarIv);
        } else {
            // 前三名
            helper.setGone(R.id.rank_iv, true).setGone(R.id.rank_tv, false)
                    .setGone(R.id.avatar_hero, true)
                    .setGone(R.id.avatar_shape, true)
                    .setGone(R.id.avatar_normal, false);
            GlideUtil.getInstance().loadRound(mContext, item.getAvatar(),avatarIv);

            // Positions 0, 1 and 2 map to gold, silver and bronze medal and frame images.
            if (position == 0) {
                helper.setImageResource(R.id.rank_iv, R.mipmap.icon_list_medals_gold)
                        .setImageResource(R.id.avatar_shape, R.mipmap.icon_list_top1_gold);
            } else if (position == 1) {
                helper.setImageResource(R.id.rank_iv, R.mipmap.icon_list_medals_silver)
                        .setImageResource(R.id.avatar_shape, R.mipmap.icon_list_top1_silver);
            } else if (position == 2) {
                helper.setImageResource(R.id.rank_iv, R.mipmap.icon_list_medals_bronze)
                        .setImageResource(R.id.avatar_shape, R.mipmap.icon_list_top1_bronze);
            }
        }

        // The user's own row hides the follow button, so its click listener below can never fire.
        if (TextUtils.equals(MyApplication.getInstance().getLoginUserId(), item.getUser_id())) {
            helper.setGone(R.id.guanzhu_tv, false);
        } else {
            helper.setGone(R.id.guanzhu_tv, true);
            Integer followState = followStates.get(item);
            // A stored server status takes precedence over is_follow. Only 0 shows the red
            // "follow" style; any other value shows "followed".
            if ((followState != null ? followState : item.getIs_follow()) == 0) {
                helper.setBackgroundRes(R.id.guanzhu_tv, R.drawable.background_ff2d52_r17);
                helper.setTextColor(R.id.guanzhu_tv, Color.parseColor("#f8f8f8"));
                helper.setText(R.id.guanzhu_tv, "关注");
            } else {
                helper.setBackgroundRes(R.id.guanzhu_tv, R.drawable.background_f5f9fc_r16);
                helper.setTextColor(R.id.guanzhu_tv, Color.parseColor("#8c8c8c"));
                helper.setText(R.id.guanzhu_tv, "已关注");
            }
        }

        // Coin type 1 uses the configured currency name; every other type uses the fixed label.
        helper.setText(R.id.reward_tv, "打赏" + item.getGive_coin() + (item.getCoin_type() == 1 ?
                AppInitDataUtil.Companion.getInstant().getCurrencyName() : "呱牛"))
                .setText(R.id.name_tv, item.getNickname());

        helper.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, HomePageActivity.class);
            intent.putExtra("user_id", item.getUser_id());
            ActivityUtils.startActivity(intent);
        });
        helper.setOnClickListener(R.id.guanzhu_tv, v -> {
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put("user_id", item.getUser_id());
            paramMap.put("is_return", "0");
            AppApiService.getInstance().masterFollow(paramMap, new NetObserver<BaseResponse<MasterClickItemResponse>>(mContext, false) {
                @Override
                public void disposable(Disposable d) {
                    RewardRankAdapter.this.addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<MasterClickItemResponse> response) {
                    // The status is stored before the position check, so the next bind of this
                    // item shows it even if this holder now displays another row.
                    followStates.put(item, response.getData().getStatus());
                    // The holder may have been recycled or the list changed while the request ran.
                    // The item's data index must equal the holder position minus the header count.
                    // For example, with one header and holder position 4 the item must be at index
                    // 3; otherwise the views are left alone.
                    if (getData().indexOf(item) != helper.getAdapterPosition() - getHeaderLayoutCount()) {
                        return;
                    }
                    // Here only status 1 shows the followed style, while convert shows it for any
                    // nonzero value.
                    if (response.getData().getStatus() == 1) {
                        helper.setBackgroundRes(R.id.guanzhu_tv, R.drawable.background_f5f9fc_r16);
                        helper.setTextColor(R.id.guanzhu_tv, Color.parseColor("#8c8c8c"));
                        helper.setText(R.id.guanzhu_tv, "已关注");
                    } else {
                        helper.setBackgroundRes(R.id.guanzhu_tv, R.drawable.background_ff2d52_r17);
                        helper.setTextColor(R.id.guanzhu_tv, Color.parseColor("#f8f8f8"));
                        helper.setText(R.id.guanzhu_tv, "关注");
                    }
                }

                // Failures are ignored, so the button keeps its previous look.
                @Override
                public void onError(int code, String msg) {

                }
            });
        });
    }
}
