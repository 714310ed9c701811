/*
 * Binds users who can be invited to a PK, showing nickname, round avatar, gender icon, level icon,
 * VIP badge and signature. Tapping invite turns the button grey and posts a MessageEvent keyed
 * "pkfriend" with that user's id on the default EventBus. Whatever subscribes to that event sends
 * the invitation. Rebinding a row restores the normal button background.
 */
package com.lorranor.live.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.bean.HotLiveListBean;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.LiveUtils;
import com.star.baselibrary.interf.MessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * PK相关弹窗
 */
public class MyPKFriendAdapter extends BaseQuickAdapter<HotLiveListBean, BaseViewHolder> {
    private List<HotLiveListBean> liveListBean;
    /**
     * These view fields are reassigned in every convert call, so they hold only the views of the
     * most recently bound row, not per-row state.
     */
    private TextView username_tv;
    private TextView btn_invite;
    private ImageView iv_sex;
    private ImageView iv_level;
    private ImageView circleimg;


    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    private Context mcontext;

    public interface OnItemClickListener {
        void onItemClick(String position);
    }

    private OnItemClickListener mListener;

    public MyPKFriendAdapter(Context cotext,List<HotLiveListBean> liveListBean) {

        // The list is kept in a field but is not passed to the base adapter, so rows come only
        // from data given to the base adapter later.
        super(R.layout.item_pkfriend);
       mcontext=cotext;
        this.liveListBean=liveListBean;
    }

    @Override
    protected void convert(BaseViewHolder helper, HotLiveListBean item) {


        username_tv=helper.getView(R.id.username_tv);
        btn_invite=helper.getView(R.id.btn_invite);
        // A recycled row is shown un-invited again, with the layout's background.
        helper.setBackgroundRes(R.id.btn_invite, R.drawable.background_ff2d52_r22);
        iv_sex=helper.getView(R.id.iv_sex);
        iv_level=helper.getView(R.id.iv_level);
        circleimg=helper.getView(R.id.circleimg);
        username_tv.setText(item.getNickname());
        GlideUtil.getInstance().loadRound(mcontext,item.getAvatar(),circleimg);

        // TextUtils.equals accepts null, so a missing gender, like any value other than "1" or
        // "2", gets the unknown icon.
        if (TextUtils.equals(item.getGender(), "1")) {
            iv_sex.setImageResource(R.mipmap.male);
        } else if (TextUtils.equals(item.getGender(), "2")) {
            iv_sex.setImageResource(R.mipmap.female);
        } else {
            iv_sex.setImageResource(R.mipmap.unkown);
        }


        // setGone shows the badge when its flag is true, so "1" or null shows it, while "0" or "2"
        // hides it.
        helper.setGone(R.id.vip_status, !TextUtils.equals("0", item.getVip_status()) && !TextUtils.equals("2", item.getVip_status()))
                .setText(com.bx.shopMall.R.id.tv_sign, item.getSign());
        // The level is turned into a string by concatenation before the icon lookup.
        iv_level.setImageResource(LiveUtils.getLevelRes("" + item.getLevel()));
        // The lambda captures this bind's item, so the event carries the id of the user shown when
        // the row was bound.
        helper.setOnClickListener(R.id.btn_invite, v -> {

            helper.setBackgroundRes(R.id.btn_invite, R.drawable.background_grey_shi_50);
            EventBus.getDefault().post(new MessageEvent("pkfriend",item.getUser_id()));
        });
    }



}
