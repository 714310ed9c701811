/*
 * Binds ranking rows and lets the viewer follow listed users. Rows whose is_show is "1" show
 * avatar, nickname, level, gender, verified badge and a follow button; other rows show a
 * placeholder avatar and the iv_nick_masaike view, with no follow button. Every row gets a rank
 * number and a 收获 label with the balance unit and millet value. A follow reply updates the item's
 * is_follow and rebinds just that row.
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

public class RankAdapter extends BaseAppQuickAdapter<HeroesRankBean.ListBean, BaseViewHolder> {

    public RankAdapter(List<HeroesRankBean.ListBean> userRecordBean) {
        super(R.layout.layout_rank_item, userRecordBean);
    }

    @Override
    protected void convert(BaseViewHolder helper, HeroesRankBean.ListBean item) {
        View showLayout = helper.getView(R.id.show_layout);

        if (TextUtils.equals(item.getIs_show(), "1")) {

            showLayout.setVisibility(View.VISIBLE);
            // setGone(id, false) hides a view and setGone(id, true) shows it.
            helper.setGone(R.id.iv_nick_masaike, false);


            // 头像
            GlideUtil.getInstance().loadRound(helper.itemView.getContext(), item.getAvatar(), (ImageView) helper.getView(R.id.iv_user_avter));

            // 昵称
            helper.setText(R.id.tv_nick, item.getNickname());

            // 排名
            if (helper.getLayoutPosition() + 3 > 9) {
                // The number is layout position plus 3, zero-padded below 10: position 0 shows
                // "03", 6 shows "09" and 7 shows "10". Header rows count toward the layout
                // position.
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
            if (item.getVerified().equals("0")) {
                // A verified value of "0" hides the badge; any other value shows it.
                helper.setGone(R.id.verify_iv, false);
            } else {

                helper.setGone(R.id.verify_iv, true);
            }

            // 显示关注按钮
            helper.setGone(R.id.tv_contribution_att, true);

            // The listener is replaced on every bind and captures the item bound now, so a
            // recycled view never follows the user it showed before.
            helper.getView(R.id.tv_contribution_att).setOnClickListener(view -> {

                    Map<String, Object> params = new HashMap<>();
                    params.put("user_id", item.getUser_id());

                    // The request's disposable goes into the adapter's composite so it is disposed
                    // along with it.
                    AppApiService.getInstance().masterFollow(params, new NetObserver<BaseResponse<MasterClickItemResponse>>(mContext, false) {
                        @Override
                        public void disposable(Disposable disposable) {
                            addCompositeDisposable(disposable);
                        }

                        @Override
                        public void onSuccess(BaseResponse<MasterClickItemResponse> data) {

                            // Status 1 marks the user followed; any other status marks them not
                            // followed, which makes the button selected again at the next bind.
                            if (data.getData().getStatus() == 1) {
                                item.setIs_follow("1");
                            } else {
                                item.setIs_follow("0");
                            }
                            // The item is looked up again with indexOf, so the refresh reaches
                            // wherever it sits when the reply arrives; if it has left the list,
                            // index is -1 and nothing is redrawn.
                            int index = RankAdapter.this.getData().indexOf(item);
                            if (index >= 0) {
                                // Adapter positions start after the header views, so the header
                                // count is added to the data index.
                                RankAdapter.this.notifyItemChanged(index + RankAdapter.this.getHeaderLayoutCount());
                            }
                        }

                        // A failed request leaves is_follow and the row unchanged.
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

            helper.setGone(R.id.tv_contribution_att, false);

            GlideUtil.getInstance().loadNativeResource(mContext, R.mipmap.private_avatar, (ImageView) helper.getView(R.id.iv_user_avter));

        }

        // 收获
        helper.setText(R.id.tv_contribution_mini, "收获" + AppConfig.APP_BALANCE_UNIT + item.getMillet());
    }
}
