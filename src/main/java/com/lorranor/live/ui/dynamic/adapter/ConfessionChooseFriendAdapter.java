/*
 * Fills contact rows for picking a friend with nickname, round avatar, a time text, a gender icon
 * and a selection mark. The mark is driven by the item's click flag, so the caller toggles isClick
 * on the data and rebinds the row to move it.
 */
package com.lorranor.live.ui.dynamic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.ui.live.entity.RecentContactsBean;
import com.lorranor.live.utils.GlideUtil;

public class ConfessionChooseFriendAdapter extends BaseQuickAdapter<RecentContactsBean.DataBean,BaseViewHolder> {
    public ConfessionChooseFriendAdapter(){
        super(R.layout.view_item_contact_person);
    }
    @Override
    protected void convert(BaseViewHolder helper, RecentContactsBean.DataBean item) {
        Context context = helper.itemView.getContext();
        ImageView img = helper.itemView.findViewById(R.id.image);
        helper.setText(R.id.tx_text_dynamic,item.getUsermsg().getNickname());
        GlideUtil.getInstance().loadRound(context,item.getUsermsg().getAvatar(),img);
        helper.setText(2131367288,item.getTimedeiff());
        // A null or empty gender leaves the sex icon as it was; "1" and "2" set one of the two
        // icons and "0" hides the view.
        if (!TextUtils.isEmpty(item.getUsermsg().getGender())){
            if (item.getUsermsg().getGender().equals("1")){
                helper.setImageResource(R.id.iv_sex, R.mipmap.icon_information_back);
            }
            if (item.getUsermsg().getGender().equals("2")){
                helper.setImageResource(R.id.iv_sex, R.mipmap.icon_information_female);
            }
            if (item.getUsermsg().getGender().equals("0")){
                helper.setVisible(R.id.iv_sex, false);
            }
        }
        // Selection state lives on the bean, not on the view.
        if (item.isClick()){
            helper.setVisible(R.id.is_choose,true);

        }else {
            helper.setVisible(R.id.is_choose,false);
        }
    }
}
