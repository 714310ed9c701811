/*
 * Shows recommended users as grid cards inside a vlayout DelegateAdapter, one card per
 * RecommendListResponse. Each bind fills the avatar, a gender icon beside the age text, the
 * nickname, a level image, and a follow button whose look follows is_follow. A tap on the button
 * reports the position and item to onFollowClickListener, and changing the follow state is left to
 * that listener. A tap on the avatar opens HomePageActivity with a shared-element transition on
 * the avatar, nickname and level views.
 */
package com.lorranor.live.ui.adapter.delegate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.RecommendListResponse;
import com.lorranor.live.ui.activity.HomePageActivity;
import com.lorranor.live.ui.adapter.holder.MainViewHolder;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.LiveUtils;

import java.util.List;

public class FollowRecommendAdapter extends DelegateAdapter.Adapter<MainViewHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private List<RecommendListResponse> list;
    /**
     * Holds the view most recently inflated by onCreateViewHolder; each call overwrites it.
     */
    private View view;
    /**
     * Null until set, and follow taps are ignored while it is null. The click lambda reads it at
     * tap time.
     */
    private onFollowClickListener onFollowClickListener;

    public void setOnFollowClickListener(FollowRecommendAdapter.onFollowClickListener onFollowClickListener) {
        this.onFollowClickListener = onFollowClickListener;
    }

    public FollowRecommendAdapter(Context mContext, LayoutHelper mLayoutHelper, List<RecommendListResponse> list) {
        this.mContext = mContext;
        this.mLayoutHelper = mLayoutHelper;
        this.list = list;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        // Every card reports the constant type 3.
        return 3;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent with attachToRoot false, so the XML layout parameters apply
        // while RecyclerView does the attaching.
        view = LayoutInflater.from(mContext).inflate(R.layout.adapter_recommend_follow_item,
                parent, false);
        return new ViewGridHolder(view);
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        if (holder instanceof ViewGridHolder) {
            ViewGridHolder viewHolder = (ViewGridHolder) holder;
            RecommendListResponse bannerListBean = list.get(position);
            //头像
            GlideUtil.getInstance().loadRound(mContext, bannerListBean.getAvatar(), viewHolder.mAvatar);
            //性别图标
            int genderRes = 0;
            // Gender "1" picks the male icon and "2" the female icon. Any other value gives 0,
            // which leaves the age text without a right-hand drawable.
            switch (bannerListBean.getGender()) {
                //1是男2是女
                case "1":
                    genderRes = R.mipmap.image_gender_male_age;
                    break;
                case "2":
                    genderRes = R.mipmap.image_gender_woman_age;
                    break;
                default:
                    genderRes = 0;
                    break;
            }
            viewHolder.mTvAge.setCompoundDrawablesWithIntrinsicBounds(0, 0, genderRes, 0);
            //昵称
            viewHolder.mTvNickName.setText(bannerListBean.getNickname());
            //用户等级
            viewHolder.mIvLevel.setImageResource(LiveUtils.getLevelRes(bannerListBean.getLevel()));
            // An is_follow of 0 shows the follow label on the light style. Any other value shows
            // the followed label in gray and is written back as 1, so a value such as 2 becomes 1
            // in the bean.
            if (bannerListBean.getIs_follow() == 0) {
                //0未关注
                viewHolder.mIvFollowStatus.setText("关注");
                viewHolder.mIvFollowStatus.setTextColor(mContext.getResources().getColor(R.color.gray_F8F8F8));
                viewHolder.mIvFollowStatus.setBackgroundResource(R.drawable.bg_restart_do_style);
                bannerListBean.setIs_follow(0);
            } else {
                viewHolder.mIvFollowStatus.setText("已关注");
                viewHolder.mIvFollowStatus.setTextColor(mContext.getResources().getColor(R.color.gray_8C8C8C));
                viewHolder.mIvFollowStatus.setBackgroundResource(R.drawable.bg_i_know_light_style);
                bannerListBean.setIs_follow(1);
            }
            // The listener receives the position captured at this bind and the same bean object
            // that this card reads.
            viewHolder.mIvFollowStatus.setOnClickListener(v -> {
                if (onFollowClickListener != null) {
                    onFollowClickListener.onFollowClickListener(position, bannerListBean);
                }
            });

            // These transition names pair the avatar, nickname and level views with views in the
            // started screen, which must use the same names for the shared-element transition to
            // match them.
            viewHolder.mAvatar.setOnClickListener(v -> {
                Pair<View, String> avatarPair = Pair.create(viewHolder.mAvatar, "img_authorcenter");
                Pair<View, String> nicknamePair = Pair.create(viewHolder.mTvNickName, "txt_authorcenter");
                Pair<View, String> levelPair = Pair.create(viewHolder.mIvLevel, "level_authorcenter");
                // mContext is cast to Activity, so the adapter must be built with an Activity
                // context or this tap throws ClassCastException.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) mContext, avatarPair, nicknamePair, levelPair);
                Intent intent = new Intent(mContext, HomePageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("user_id", bannerListBean.getUser_id());
                intent.putExtras(bundle);
                ActivityCompat.startActivity(mContext, intent, options.toBundle());
            });
        }
    }

    /**
     * Card holder; ButterKnife.bind fills its six annotated views in the constructor.
     */
    class ViewGridHolder extends MainViewHolder {
        @BindView(R.id.cons)
        ConstraintLayout mCons;
        @BindView(R.id.iv_avator)
        ImageView mAvatar;
        @BindView(R.id.tv_nickname)
        TextView mTvNickName;
        @BindView(R.id.tv_age)
        TextView mTvAge;
        @BindView(R.id.iv_level)
        ImageView mIvLevel;
        @BindView(R.id.iv_follow_status)
        TextView mIvFollowStatus;

        public ViewGridHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback for follow-button taps; itemBean is the list element bound at that position.
     */
    public interface onFollowClickListener {
        void onFollowClickListener(int position, RecommendListResponse itemBean);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list != null ? list.size() : 0;
    }
}
