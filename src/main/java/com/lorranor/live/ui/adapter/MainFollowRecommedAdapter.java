/*
 * Binds each recommended user into a row with avatar, nickname, gender/age badge, level icon and
 * follow button, and opens that user's home page from the avatar. convert runs once per bind and
 * reads the gender string twice: once to pick the badge icon and once to pick the age background.
 * Follow taps are not handled here. They go to the OnFollowClickListener given to the constructor,
 * with the row's layout position and model, so the caller sends the request and refreshes the row.
 * The avatar tap casts mContext to Activity to build a shared-element transition.
 */
package com.lorranor.live.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.RecommendListResponse;
import com.lorranor.live.ui.activity.HomePageActivity;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.LiveUtils;

import java.util.List;

public class MainFollowRecommedAdapter extends BaseQuickAdapter<RecommendListResponse, BaseViewHolder> {
    /**
     * Set once in the constructor and may be null; when it is null, tapping the follow button does
     * nothing.
     */
    private OnFollowClickListener mOnFollowClickListener;

    public MainFollowRecommedAdapter(List<RecommendListResponse> data, OnFollowClickListener onFollowClickListener) {
        super(R.layout.item_adapter_recommend_follow, data);
        mOnFollowClickListener = onFollowClickListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, RecommendListResponse model) {
        // 头像
        GlideUtil.getInstance().loadRound(mContext, model.getAvatar(), (ImageView) holder.getView(R.id.iv_circleImageView));
        // 性别 年龄
        int ageGenderResId;
        // "1" picks the male icon and "2" the female icon; any other value gives 0, which leaves
        // tv_age with no right-hand drawable.
        switch (model.getGender()) {
            case "1":
                ageGenderResId = R.mipmap.image_gender_male_age;
                break;
            case "2":
                ageGenderResId = R.mipmap.image_gender_woman_age;
                break;
            default:
                ageGenderResId = 0;
                break;
        }
        ((TextView) holder.getView(R.id.tv_nickname)).setText(model.getNickname());
        ((TextView) holder.getView(R.id.tv_age)).setCompoundDrawablesWithIntrinsicBounds(0, 0, ageGenderResId, 0);
        // Only "0" hides the badge. Any other gender outside "1"/"2" keeps the badge visible but
        // with no icon.
        if (model.getGender().equals("0")) {
            holder.getView(R.id.tv_age).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_age).setVisibility(View.VISIBLE);
        }
        // Age 0 clears both background and text, so a recycled view does not keep the previous
        // row's badge.
        if (model.getAge() == 0) {
            holder.getView(R.id.tv_age).setBackgroundResource(0);
            ((TextView) holder.getView(R.id.tv_age)).setText("");
        } else {
            // Defaults to 0 (no background) when gender is neither "1" nor "2". For example,
            // gender "3" with age 25 shows "25" on a bare view.
            int sexBackground = 0;
            if (model.getGender().equals("1")) {
                sexBackground = R.mipmap.image_gender_male;
            } else if (model.getGender().equals("2")) {
                sexBackground = R.mipmap.image_gender_woman;
            }
            holder.getView(R.id.tv_age).setBackgroundResource(sexBackground);
            ((TextView) holder.getView(R.id.tv_age)).setText(model.getAge() + "");
        }
        ((ImageView) holder.getView(R.id.iv_level_status)).setImageResource(LiveUtils.getLevelRes(model.getLevel()));
        // Only 0 counts as not followed; any non-zero value is drawn as followed.
        if (model.getIs_follow() == 0) {// 未关注
            ((TextView) holder.getView(R.id.iv_follow_status)).setText("关注");
            ((TextView) holder.getView(R.id.iv_follow_status)).setBackgroundResource(R.drawable.bg_restart_do_style);
            ((TextView) holder.getView(R.id.iv_follow_status)).setTextColor(mContext.getResources().getColor(R.color.gray_F8F8F8));
            model.setIs_follow(0);
        } else {
            ((TextView) holder.getView(R.id.iv_follow_status)).setText("已关注");
            ((TextView) holder.getView(R.id.iv_follow_status)).setBackgroundResource(R.drawable.bg_i_know_light_style);
            ((TextView) holder.getView(R.id.iv_follow_status)).setTextColor(mContext.getResources().getColor(R.color.gray_8C8C8C));
            // Writes the normalised state back to the model, so any non-zero value is stored as 1.
            // For example, an is_follow of 2 becomes 1 after the first bind.
            model.setIs_follow(1);
        }
        // The listener is reassigned on every bind so that it captures the model currently shown
        // in this holder.
        holder.getView(R.id.iv_follow_status).setOnClickListener((tag) -> {
            // 关注
            if (mOnFollowClickListener != null) {
                // The position is read at tap time rather than bind time, so it reflects rows
                // inserted or removed since the bind.
                int pos = holder.getLayoutPosition();
                mOnFollowClickListener.onFollowClickListener(pos, model);
            }
        });
        holder.getView(R.id.iv_circleImageView).setOnClickListener((tag -> {
            // 进入个人主页
            Pair<View, String> headpair = Pair.create(holder.getView(R.id.iv_circleImageView), "img_authorcenter");
            Pair<View, String> namepair = Pair.create(holder.getView(R.id.tv_nickname), "txt_authorcenter");
            Pair<View, String> levelpair = Pair.create(holder.getView(R.id.iv_level_status), "level_authorcenter");
            // Throws ClassCastException if the adapter was built with a non-Activity context.
            ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) mContext, headpair, namepair, levelpair);
            Intent intent = new Intent(mContext, HomePageActivity.class);
            Bundle bundle = new Bundle();
            // HomePageActivity reads the target user's id from the "user_id" extra.
            bundle.putString("user_id", model.getUser_id());
            intent.putExtras(bundle);
            ActivityCompat.startActivity(mContext, intent, activityOptionsCompat.toBundle());
        }));
    }

    /**
     * Implemented by the host screen and called on each follow-button tap with the row position
     * and its model.
     */
    public interface OnFollowClickListener {
        void onFollowClickListener(int pos, RecommendListResponse recommendListResponse);
    }
}
