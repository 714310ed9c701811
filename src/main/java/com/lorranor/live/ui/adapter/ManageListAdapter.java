/*
 * Renders users on a management list: avatar, nickname, signature, gender and level icons, three
 * optional badges, and a button labelled with the cancel_manger string. The button, avatar and
 * name are registered as child clicks, so the host screen handles all three through the adapter's
 * child-click listener rather than here.
 */
package com.lorranor.live.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.bean.ManageListBean;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.LiveUtils;

import java.util.List;

public class ManageListAdapter extends BaseQuickAdapter<ManageListBean, BaseViewHolder> {

    public ManageListAdapter(List<ManageListBean> dataBeanList) {
        super(R.layout.adapter_fans, dataBeanList);
    }


    @Override
    protected void convert(BaseViewHolder holder, ManageListBean dataBean) {
        ImageView iv_img = holder.getView(R.id.iv_circleImageView);
        GlideUtil.getInstance().loadRound(mContext, dataBean.getAvatar(), iv_img);
        holder.setText(R.id.username, dataBean.getNickname())
                .setText(R.id.tv_masterFollow, mContext.getString(R.string.cancel_manger))
                .setText(R.id.tv_desc, dataBean.getSign())
                .setImageResource(R.id.iv_label, LiveUtils.getSexRes(dataBean.getGender()))
                .setImageResource(R.id.iv_level_status, LiveUtils.getLevelRes("" + dataBean.getLevel()))
                .setGone(R.id.vip_iv, TextUtils.equals("1", "" + dataBean.getVip_status()))//vip
                .setGone(R.id.verify_iv, TextUtils.equals("1", dataBean.getVerified()))//认证
                .setGone(R.id.creation_iv, TextUtils.equals("1", dataBean.getIs_creation()));//创作者
        holder.addOnClickListener(R.id.tv_masterFollow)
                .addOnClickListener(R.id.iv_circleImageView)
                .addOnClickListener(R.id.username);
    }
}
