/*
 * Feeds user search results into a vlayout DelegateAdapter section, one row per user, placed by
 * the layout helper passed in. Binding fills the row from each result: avatar, shortened nickname,
 * id, signature, level, a gender-and-age badge and three optional badges. It then wires taps: the
 * avatar or the row opens the user's home page. The follow label sends a follow request, and its
 * reply updates the result object and, if the row still shows that user, the label. The list is
 * read, not copied, so the caller's changes show once the adapter is notified.
 */
package com.lorranor.live.ui.adapter.delegate;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.entity.response.UserSearchResponse;
import com.lorranor.live.entity.response.bean.LiveSetBean;
import com.lorranor.live.ui.activity.HomePageActivity;
import com.lorranor.live.ui.adapter.holder.MainViewHolder;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.LiveUtils;
import com.lorranor.live.utils.StringUtils;
import com.lorranor.live.view.new_view.MyToast;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchUserDelegateAdapter extends DelegateAdapter.Adapter<MainViewHolder> {
    Context mContext;
    /**
     * 模块(布局)管理规则
     */
    private LayoutHelper mLayoutHelper;
    private List<UserSearchResponse> mUserList;
    public SearchUserDelegateAdapter(Context context, LayoutHelper layoutHelper, List<UserSearchResponse> userList) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.mUserList = userList;
    }

    /**
     * vlayout asks each sub-adapter for its layout helper. This returns the one given at
     * construction, so the caller decides placement.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_search_user, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        // Only this class's own ViewHolder is bound; any other MainViewHolder is left untouched.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            UserSearchResponse response = mUserList.get(position);
            GlideUtil.getInstance().loadRound(mContext, response.getAvatar(), viewHolder.mAvatar);
            // Nicknames longer than six characters are cut: "abcdefgh" shows as "abcdef…", while
            // "abcdef" shows unchanged.
            if (response.getNickname().length() > 6) {
                viewHolder.mNickName.setText(response.getNickname().substring(0, 6) + "…");
            } else {
                viewHolder.mNickName.setText(response.getNickname());
            }
            viewHolder.mTvId.setText("呱牛号:" + response.getGuaniu_id());
            viewHolder.mTvSign.setText(response.getSign());

            // Only is_follow 0 counts as not followed; any other value gets the followed label and
            // style.
            if (response.getIs_follow() == 0) {
                viewHolder.mIbFollow.setText("关注");
                viewHolder.mIbFollow.setTextColor(mContext.getResources().getColor(R.color.gray_F8F8F8));
                viewHolder.mIbFollow.setBackgroundResource(R.drawable.bg_restart_do_style);
            } else {
                viewHolder.mIbFollow.setText("已关注");
                viewHolder.mIbFollow.setTextColor(mContext.getResources().getColor(R.color.gray_8C8C8C));
                viewHolder.mIbFollow.setBackgroundResource(R.drawable.bg_i_know_light_style);
            }

            String is_official = response.getIs_official();
            // Values other than "0" or "1", null included, leave the badge's visibility as the
            // recycled row last had it. The vip and verified checks below work the same way.
            if (TextUtils.equals(is_official, "0")) {
                viewHolder.mOfficalIv.setVisibility(View.GONE);
            } else if (TextUtils.equals(is_official, "1")) {
                viewHolder.mOfficalIv.setVisibility(View.VISIBLE);
            }

            String vip_status = response.getVip_status();
            if (TextUtils.equals(vip_status, "0")) {
                viewHolder.vip_icon.setVisibility(View.GONE);
            } else if (TextUtils.equals(vip_status, "1")) {
                viewHolder.vip_icon.setVisibility(View.VISIBLE);
            }

            String verified = response.getVerified();
            if (TextUtils.equals(verified, "0")) {
                viewHolder.renzheng_icon.setVisibility(View.GONE);
            } else if (TextUtils.equals(verified, "1")) {
                viewHolder.renzheng_icon.setVisibility(View.VISIBLE);
            }

            // The level is joined onto an empty string, so the lookup receives its text form.
            viewHolder.mIvLvel.setImageResource(LiveUtils.getLevelRes("" + response.getLevel()));
            viewHolder.mIvsex.setCompoundDrawablesRelativeWithIntrinsicBounds(LiveUtils.getSexRes(response.getGender()), 0, 0, 0);
            // Gender 0 hides the badge. A nonzero age picks the male background for gender 1 and
            // the other background for any other value, and shows the age as text. An age of 0
            // clears both background and text.
            viewHolder.mIvsex.setVisibility(StringUtils.getInsatance().toInt(response.getGender()) == 0 ? View.GONE : View.VISIBLE);
            if (response.getAge() != 0) {
                viewHolder.mIvsex.setBackgroundResource(StringUtils.getInsatance().toInt(response.getGender()) == 1 ? R.mipmap.image_gender_male : R.mipmap.image_gender_woman);
                viewHolder.mIvsex.setText(response.getAge() + "");
            } else {
                viewHolder.mIvsex.setBackgroundResource(0);
                viewHolder.mIvsex.setText("");
            }

            // The tag records which result this holder shows now. The follow callback compares
            // against it, because the holder may be rebound to another user before the reply
            // arrives.
            viewHolder.mIbFollow.setTag(response);
            viewHolder.mAvatar.setOnClickListener(v -> skipHomePage(response));
            viewHolder.itemView.setOnClickListener(v -> skipHomePage(response));
            viewHolder.mIbFollow.setOnClickListener(v -> {
                // user keeps the list entry, because the callback's parameter, also named
                // response, hides the outer one.
                UserSearchResponse user = response;
                Map<String, Object> map = new HashMap<>();
                map.put("user_id", response.getUser_id());
                // The request carries the target user_id, with is_return fixed at 0.
                map.put("is_return", 0);

                AppApiService.getInstance().getFollow(map, new NetObserver<BaseResponse<LiveSetBean>>(mContext, false) {
                    @Override
                    public void onSuccess(BaseResponse<LiveSetBean> response) {
                        if (response.getData() != null) {
                            // The result object is updated even if the row has moved on, so a
                            // later bind of that user shows the new state. Status 1 maps to 1,
                            // anything else to 0.
                            user.setIs_follow(response.getData().getStatus() == 1 ? 1 : 0);
                            // This is a reference comparison: if the holder now shows a different
                            // user, its label is left alone.
                            if (viewHolder.mIbFollow.getTag() != user) {
                                return;
                            }
                            if (response.getData().getStatus() == 1) {//1是已关注
                                viewHolder.mIbFollow.setText("已关注");
                                viewHolder.mIbFollow.setTextColor(mContext.getResources().getColor(R.color.gray_8C8C8C));
                                viewHolder.mIbFollow.setBackgroundResource(R.drawable.bg_i_know_light_style);
                            } else {
                                viewHolder.mIbFollow.setText("关注");
                                viewHolder.mIbFollow.setTextColor(mContext.getResources().getColor(R.color.gray_F8F8F8));
                                viewHolder.mIbFollow.setBackgroundResource(R.drawable.bg_restart_do_style);
                            }
                        } else {
                            // A reply without data shows the server message as a toast and changes
                            // nothing else.
                            MyToast.INSTANCE.show(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                    }

                    @Override
                    public void disposable(Disposable d) {
                    }
                });
            });
        }
    }

    /**
     * Opens the tapped user's home page from mContext, passing their id as the "user_id" extra.
     */
    private void skipHomePage(UserSearchResponse response) {
        Intent intent = new Intent(mContext, HomePageActivity.class);
        intent.putExtra("user_id", response.getUser_id());
        mContext.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mUserList != null ? mUserList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports the same type, 1, matching the single layout this adapter inflates.
        return 1;
    }

    /**
     * Holder for one result row; ButterKnife fills its fields through the generated binding when
     * it is constructed.
     */
    class ViewHolder extends MainViewHolder {
        @BindView(R.id.iv_avatar)
        ImageView mAvatar;
        @BindView(R.id.nick_name)
        TextView mNickName;
        @BindView(R.id.tv_id)
        TextView mTvId;
        @BindView(R.id.tv_sign)
        TextView mTvSign;
        @BindView(R.id.iv_follow)
        TextView mIbFollow;
        @BindView(R.id.iv_sex)
        TextView mIvsex;
        @BindView(R.id.iv_lvel)
        ImageView mIvLvel;
        @BindView(R.id.badge_iv)
        ImageView mOfficalIv;
        @BindView(R.id.vip_icon)
        ImageView vip_icon;
        @BindView(R.id.renzheng_icon)
        ImageView renzheng_icon;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
