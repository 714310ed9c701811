/*
 * Binds contribution ranking rows and lets the viewer follow listed users. When is_show is "1" a
 * row shows avatar, nickname, level, gender, verified badge and follow button; otherwise it shows
 * a placeholder avatar and the iv_nick_masaike view and removes the follow button. All rows show a
 * rank and a 贡献 label with the balance unit and millet value. A successful follow reply rewrites
 * is_follow and refreshes that single row.
 */
package com.lorranor.live.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.entity.response.MasterClickItemResponse;
import com.lorranor.live.entity.response.bean.HeroesRankBean;
import com.lorranor.live.ui.adapter.base.BaseAppQuickAdapter;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.LiveUtils;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankUserAdapter extends BaseAppQuickAdapter<HeroesRankBean.ListBean, BaseViewHolder> {

    public RankUserAdapter(List<HeroesRankBean.ListBean> userRecordBean) {
        super(R.layout.layout_rank_item, userRecordBean);
    }

    @Override
    protected void convert(BaseViewHolder helper, HeroesRankBean.ListBean item) {
        View showLayout = helper.getView(R.id.show_layout);

        if (TextUtils.equals(item.getIs_show(), "1")) {

            showLayout.setVisibility(View.VISIBLE);
            // setGone with false hides the view; with true it shows it.
            helper.setGone(R.id.iv_nick_masaike, false);


            // 头像
            GlideUtil.getInstance().loadRound(helper.itemView.getContext(), item.getAvatar(), (ImageView) helper.getView(R.id.iv_user_avter));

            // 昵称
            helper.setText(R.id.tv_nick, item.getNickname());

            // 排名
            if (helper.getLayoutPosition() + 3 > 9) {
                // Rank text is layout position plus 3, with a leading zero below 10, so positions
                // 0, 6 and 7 show "03", "09" and "10". Headers are counted in the layout position.
                helper.setText(R.id.tv_contribution_num, ((helper.getLayoutPosition() + 3) + ""));
            } else {
                helper.setText(R.id.tv_contribution_num, "0" + (helper.getLayoutPosition() + 3));
            }

            // 等级
            helper.setImageResource(R.id.iv_user_level, LiveUtils.getLevelRes(item.getLevel() + ""))
                    .setImageResource(R.id.iv_sex, LiveUtils.getSexRes(item.getGender()));

            // 关注

            helper.getView(R.id.tv_contribution_att).setSelected(item.getIs_follow().equals("0"));

            // 认证
            helper.setGone(R.id.verify_iv, !item.getVerified().equals("0"));

            // 显示关注按钮
            helper.setGone(R.id.tv_contribution_att, true);

            // The listener is set afresh on each bind, so a click uses the item bound now and not
            // one that a recycled view showed earlier.
            helper.getView(R.id.tv_contribution_att).setOnClickListener(view -> {

                Map<String, Object> params = new HashMap<>();
                params.put("user_id", item.getUser_id());

                // The disposable is added to the adapter's composite so it is disposed with it.
                AppApiService.getInstance().masterFollow(params, new NetObserver<BaseResponse<MasterClickItemResponse>>(mContext, false) {
                    @Override
                    public void disposable(Disposable disposable) {
                        addCompositeDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<MasterClickItemResponse> data) {

                        // Only status 1 records a follow; any other status records none, and the
                        // follow button turns selected again at the next bind.
                        if (data.getData().getStatus() == 1) {
                            item.setIs_follow("1");
                        } else {
                            item.setIs_follow("0");
                        }
                        // Looking the item up again with indexOf targets its position at reply
                        // time; -1 means it has left the list, and no row is refreshed.
                        int index = RankUserAdapter.this.getData().indexOf(item);
                        if (index >= 0) {
                            // The header count is added because adapter positions include the
                            // header views that come before the data rows.
                            RankUserAdapter.this.notifyItemChanged(index + RankUserAdapter.this.getHeaderLayoutCount());
                        }
                    }

                    // On failure is_follow and the row stay as they were.
                    @Override
                    public void onError(int code, String msg) {

                    }
                });
            });

        } else {
            showLayout.setVisibility(View.GONE);
            helper.setGone(R.id.iv_nick_masaike, true);

            if (helper.getLayoutPosition() + 3 > 9) {
                helper.setText(R.id.tv_contribution_num, ((helper.getLayoutPosition() + 3) + ""));
            } else {
                helper.setText(R.id.tv_contribution_num, "0" + (helper.getLayoutPosition() + 3));
            }

            // Hidden rows have no follow button, so no follow request can start from them.
            helper.setGone(R.id.tv_contribution_att, false);

            GlideUtil.getInstance().loadNativeResource(mContext, R.mipmap.private_avatar, (ImageView) helper.getView(R.id.iv_user_avter));

        }

        // 贡献
        helper.setText(R.id.tv_contribution_mini, "贡献" + AppConfig.APP_BALANCE_UNIT + item.getMillet());
    }
}
