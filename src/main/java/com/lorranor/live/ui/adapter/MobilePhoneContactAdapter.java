/*
 * Lists phone contacts matched to app users, showing the address-book name, the app nickname and a
 * follow button. The follow state shown comes from followOverrides when an entry exists, otherwise
 * from the model's is_follow, so a result from a tap survives rebinding without changing the
 * model. A tap sends masterFollow with the contact's friend_id. On success it records the
 * override, restyles the button through the captured holder, and posts a UserAttentionAction on
 * the default EventBus.
 */
package com.lorranor.live.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.entity.response.ContactFindFriendResponse;
import com.lorranor.live.entity.response.MasterClickItemResponse;
import com.lorranor.live.event.UserAttentionAction;
import com.lorranor.live.utils.GlideUtil;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

public class MobilePhoneContactAdapter extends BaseQuickAdapter<ContactFindFriendResponse, BaseViewHolder> {
    /**
     * Keyed by object identity, so lookups do not depend on the model's equals or hashCode, and
     * two equal but distinct objects keep separate entries. Entries are only added in this class,
     * never removed.
     */
    private final Map<ContactFindFriendResponse, String> followOverrides = new IdentityHashMap<>();

    public MobilePhoneContactAdapter() {
        super(R.layout.adapter_mobilephonecontact);
    }

    @Override
    protected void convert(BaseViewHolder holder, ContactFindFriendResponse dataBean) {
        ImageView iv_circleImageView = holder.getView(R.id.iv_circleImageView);
        GlideUtil.getInstance().loadRound(mContext, dataBean.getAvatar(), iv_circleImageView);
        holder.setText(R.id.mobile_nickname, dataBean.getAddbook_name())
                .setText(R.id.app_nickname, "昵称：" + dataBean.getNickname());
        // The override wins over the model. For example, if the model says "0" and a tap returns
        // status 1, the override "1" makes the row show followed after it scrolls away and back.
        String isFollow = followOverrides.containsKey(dataBean) ? followOverrides.get(dataBean) : dataBean.getIs_follow();
        // TextUtils.equals accepts null, so a missing is_follow is drawn as not followed.
        if (TextUtils.equals("1", isFollow)) {
            holder.setTextColor(R.id.tv_attention, mContext.getResources().getColor(R.color.gray_8C8C8C))
                    .setText(R.id.tv_attention, "已关注")
                    .setBackgroundRes(R.id.tv_attention, R.drawable.background_f5f9fc_r16);
        } else {
            holder.setTextColor(R.id.tv_attention, mContext.getResources().getColor(R.color.white))
                    .setText(R.id.tv_attention, "关注")
                    .setBackgroundRes(R.id.tv_attention, R.drawable.background_ff2d52_r17);
        }

        holder.setOnClickListener(R.id.tv_attention, (v) -> {
            Map<String, Object> map = new HashMap<>();
            // The contact's friend_id is sent under the "user_id" key.
            map.put("user_id", dataBean.getFriend_id());
            AppApiService.getInstance().masterFollow(map, new NetObserver<BaseResponse<MasterClickItemResponse>>(mContext, false) {
                @Override
                public void disposable(Disposable disposable) {
                }

                @Override
                public void onError(int type, String message) {

                }

                @Override
                public void onSuccess(BaseResponse<MasterClickItemResponse> response) {
                    // The override is stored before restyling so that later binds of this contact
                    // agree with the button state.
                    followOverrides.put(dataBean, response.getData().getStatus() == 1 ? "1" : "0");
                    if (response.getData().getStatus() == 1) {
                        holder.setTextColor(R.id.tv_attention, mContext.getResources().getColor(R.color.gray_8C8C8C))
                                .setText(R.id.tv_attention, "已关注")
                                .setBackgroundRes(R.id.tv_attention, R.drawable.background_f5f9fc_r16);
                    } else {
                        holder.setTextColor(R.id.tv_attention, mContext.getResources().getColor(R.color.white))
                                .setText(R.id.tv_attention, "关注")
                                .setBackgroundRes(R.id.tv_attention, R.drawable.background_ff2d52_r17);
                    }
                    // Posted after every successful request, whether it followed or unfollowed, so
                    // EventBus subscribers can react to the change.
                    EventBus.getDefault().post(new UserAttentionAction(null, 0));
                }
            });
        });
    }
}
