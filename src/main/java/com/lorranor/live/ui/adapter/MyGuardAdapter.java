/*
 * Lists guard users in the shared fans row layout, using the list passed to the constructor. The
 * follow button is hidden, an arrow is shown, the sign is kept to one line, and level, sex and
 * badge icons come from the GuardListBean fields. Its binding repeats the followed-users list.
 */
package com.lorranor.live.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.bean.GuardListBean;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.LiveUtils;

import java.util.List;

public class MyGuardAdapter extends BaseQuickAdapter<GuardListBean, BaseViewHolder> {
  public MyGuardAdapter(List<GuardListBean> list) {
    super(R.layout.adapter_fans, list);
  }

  @Override
  protected void convert(BaseViewHolder helper, GuardListBean item) {
    Context context = helper.itemView.getContext();
    TextView tv_city = helper.getView(R.id.tv_city);
    tv_city.setSingleLine(true);
    ImageView iv_ico = helper.getView(R.id.iv_ico);
    GlideUtil.getInstance().loadRound(context, item.getAvatar(), iv_ico);
    // The level is turned into a string before the resource lookup.
    helper.setImageResource(R.id.wealth_iv,LiveUtils.getLevelRes(item.getLevel()+""));
    helper.setImageResource(R.id.sex_iv,LiveUtils.getSexRes(item.getGender()));



    // Badges follow the same rules as the other lists: VIP is hidden for "0" and "2", verified is
    // hidden for "0", creation is hidden for "0".
    helper.setText(R.id.username, item.getNickname()).setText(R.id.tv_city, item.getSign())
            .setVisible(R.id.iv_arrow, true)
            .setGone(R.id.tv_masterFollow,false)
            .setGone(R.id.vip_iv,!TextUtils.equals("0", item.getVip_status()) && !TextUtils.equals("2", item.getVip_status()))
            .setGone(R.id.verify_iv,!TextUtils.equals("0", item.getVerified()))
            .setGone(R.id.creation_iv,!TextUtils.equals("0", item.getIs_creation()));
  }
}
