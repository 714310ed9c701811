/*
 * Binds each new-follower notification: avatar, nickname, time, gender icon, and a follow button
 * whose style and label follow is_follow. A tap on the button sends masterFollow with the sender's
 * uid. The response status, not the old is_follow value, decides the new state, which is then
 * written back to the item and used to restyle the button. A tap on the row opens HomePageActivity
 * for the sender.
 */
package com.lorranor.live.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.entity.response.FollowResponse;
import com.lorranor.live.entity.response.MasterClickItemResponse;
import com.lorranor.live.ui.activity.HomePageActivity;
import com.lorranor.live.ui.adapter.base.BaseAppQuickAdapter;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.view.new_view.MyToast;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgFollowAdapter extends BaseAppQuickAdapter<FollowResponse, BaseViewHolder> {

    public MsgFollowAdapter(List<FollowResponse> data) {
        super(R.layout.adapter_msgfollow, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final FollowResponse item) {
        Context context = helper.itemView.getContext();
        ImageView ivAvatar = helper.getView(R.id.avatar);
        TextView user = helper.getView(R.id.username_follow);
        ImageView iv_sex = helper.getView(R.id.iv_sex);

        GlideUtil.getInstance().loadRound(context, item.getSend_avatar(), ivAvatar);
        user.setText(item.getSend_nickname());
        helper.setText(R.id.tv_date, item.getTime_before());

        // Gender code "0" hides the icon, "1" and "2" choose an icon, and any other value leaves
        // the view as it was.
        if ("0".equals(item.getGender())) {
            iv_sex.setVisibility(View.GONE);
        } else if ("1".equals(item.getGender())) {
            iv_sex.setVisibility(View.VISIBLE);
            iv_sex.setImageResource(R.mipmap.icon_information_back);
        } else if ("2".equals(item.getGender())) {
            iv_sex.setVisibility(View.VISIBLE);
            iv_sex.setImageResource(R.mipmap.icon_information_female);
        }

        // is_follow 1 gets the muted grey style with the cancel label. Any other value, not only
        // 0, gets the follow style.
        if (item.getIs_follow() == 1) {//status 1：已关注  0：没有关注
            helper.setBackgroundRes(R.id.tv_masterFollow, R.drawable.bg_i_know_light_style);
            helper.setTextColor(R.id.tv_masterFollow, context.getResources().getColor(R.color.gray_8C8C8C));
            helper.setText(R.id.tv_masterFollow, context.getResources().getString(R.string.cancel));
        } else {
            helper.setTextColor(R.id.tv_masterFollow, context.getResources().getColor(R.color.gray_F8F8F8));
            helper.setBackgroundRes(R.id.tv_masterFollow, R.drawable.bg_restart_do_style);
            helper.setText(R.id.tv_masterFollow, context.getResources().getString(R.string.follow_str));
        }

        helper.setOnClickListener(R.id.tv_masterFollow, v -> {
            // Only the sender's user id is sent; whether this follows or unfollows is settled by
            // the response.
            Map<String, Object> map = new HashMap<>();
            map.put("user_id", item.getSend_uid());
            AppApiService.getInstance().masterFollow(map, new NetObserver<BaseResponse<MasterClickItemResponse>>(context, false) {
                @Override
                public void disposable(Disposable d) {
                    // The subscription is handed to BaseAppQuickAdapter's addCompositeDisposable.
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<MasterClickItemResponse> data) {
                    String str = data.getMsg();
                    // Status 1 marks the item as followed; any other status marks it as not
                    // followed. The styling repeats the two branches in convert so that a later
                    // rebind gives the same look.
                    if (data.getData().getStatus() == 1) {
                        // Writing is_follow back to the item keeps the button right when convert
                        // runs again for this row.
                        item.setIs_follow(1);
                        helper.setBackgroundRes(R.id.tv_masterFollow, R.drawable.bg_i_know_light_style);
                        helper.setTextColor(R.id.tv_masterFollow, context.getResources().getColor(R.color.gray_8C8C8C));
                        helper.setText(R.id.tv_masterFollow, context.getResources().getString(R.string.cancel));
                    } else {
                        item.setIs_follow(0);
                        helper.setTextColor(R.id.tv_masterFollow, context.getResources().getColor(R.color.gray_F8F8F8));
                        helper.setBackgroundRes(R.id.tv_masterFollow, R.drawable.bg_restart_do_style);
                        helper.setText(R.id.tv_masterFollow, context.getResources().getString(R.string.follow_str));
                    }
                    // The server's msg is shown whichever state results.
                    MyToast.INSTANCE.show(context, str);
                }

                @Override
                public void onError(int code, String errMsg) {
                    // On error a fixed message is shown ("follow failed, please try again later"),
                    // and neither the item nor the button changes.
                    MyToast.INSTANCE.show(context, "关注失败,请稍后再试！");
                }
            });
        });
        helper.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, HomePageActivity.class);
            intent.putExtra("user_id", item.getSend_uid());
            context.startActivity(intent);
        });

    }

}
