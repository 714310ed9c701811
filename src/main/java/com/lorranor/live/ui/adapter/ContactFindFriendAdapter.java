/*
 * Lists suggested friends, each row showing avatar, nickname, gender and level icons, a hint text
 * and a follow button. The follow button calls masterFollow with the friend id and redraws itself
 * from the returned status. That status is also stored in followOverrides, and convert reads it
 * before the item's own is_follow field, so a row rebound after scrolling keeps the last server
 * answer. The close icon is passed to the hosting screen as a child click.
 */
package com.lorranor.live.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.entity.response.ContactFindFriendResponse;
import com.lorranor.live.entity.response.MasterClickItemResponse;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.LiveUtils;
import com.star.baselibrary.entity.BaseResponse;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class ContactFindFriendAdapter extends BaseQuickAdapter<ContactFindFriendResponse, BaseViewHolder> {
    /**
     * Keyed by object identity rather than equals, so two equal-looking responses are tracked
     * separately. Entries are only ever added, and they apply only while the same item instances
     * stay in the list.
     */
    private final Map<ContactFindFriendResponse, String> followOverrides = new IdentityHashMap<>();

    public ContactFindFriendAdapter() {
        super(R.layout.adapter_contactfindfriend);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactFindFriendResponse item) {
        ImageView headerIv = helper.getView(R.id.iv_header);
        GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), headerIv);

        helper.setText(R.id.username, item.getNickname())
                .setImageResource(R.id.sex_iv, LiveUtils.getSexRes(item.getGender()))
                .setImageResource(R.id.iv_level, LiveUtils.getLevelRes(item.getLevel()))
                .setText(R.id.tv_can_renshi, item.getTip());

        // Gender "0" hides the icon entirely; any other value keeps the icon that getSexRes chose
        // above.
        if ("0".equals(item.getGender())) {
            helper.getView(R.id.sex_iv).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.sex_iv).setVisibility(View.VISIBLE);
        }

        // An override from an earlier follow call wins over the list data. Without it, a recycled
        // row would fall back to the is_follow value from the original response.
        String isFollow = followOverrides.containsKey(item) ? followOverrides.get(item) : item.getIs_follow();
        if (TextUtils.equals("1", isFollow)) {
            helper.setText(R.id.tv_renshi, "已关注")
                    .setBackgroundRes(R.id.tv_renshi, R.drawable.bg_i_know_light_style);
            helper.setTextColor(R.id.tv_renshi,mContext.getResources().getColor(R.color.gray_8C8C8C));
        } else {
            helper.setText(R.id.tv_renshi, "关注")
                    .setBackgroundRes(R.id.tv_renshi, R.drawable.bg_restart_do_style);
            helper.setTextColor(R.id.tv_renshi,mContext.getResources().getColor(R.color.gray_F8F8F8));
        }
        // The listener is set again on every bind, so it always captures the item and holder of
        // the current binding.
        helper.setOnClickListener(R.id.tv_renshi, view -> {
            Map<String, Object> params = new HashMap<>();
            params.put("user_id", item.getFriend_id());
            AppApiService.getInstance().masterFollow(params, new NetObserver<BaseResponse<MasterClickItemResponse>>(mContext, false) {
                @Override
                public void onSuccess(BaseResponse<MasterClickItemResponse> response) {
                    // 1 已关注，其他为未关注
                    followOverrides.put(item, response.getData().getStatus() == 1 ? "1" : "0");
                    // Redraws the button at once with the same text, background and colour as the
                    // bind path, so the result shows without rebinding the row.
                    if (response.getData().getStatus() == 1) {
                        helper.setText(R.id.tv_renshi, "已关注")
                                .setBackgroundRes(R.id.tv_renshi, R.drawable.bg_i_know_light_style);
                        helper.setTextColor(R.id.tv_renshi,mContext.getResources().getColor(R.color.gray_8C8C8C));
                    } else {
                        helper.setText(R.id.tv_renshi, "关注")
                                .setBackgroundRes(R.id.tv_renshi, R.drawable.bg_restart_do_style);
                        helper.setTextColor(R.id.tv_renshi,mContext.getResources().getColor(R.color.gray_F8F8F8));
                    }
                }

                @Override
                public void onError(int code, String msg) {
                }

                @Override
                public void disposable(Disposable disposable) {
                }
            });
        });
        helper.addOnClickListener(R.id.iv_close);
    }

}
