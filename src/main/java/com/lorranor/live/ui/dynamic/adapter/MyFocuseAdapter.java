/*
 * Shows followed users in the contact-person row layout for selection, reading nickname, avatar
 * and gender from each item's userdetail. A check mark follows the item's click flag and a gender
 * icon follows its gender value.
 */
package com.lorranor.live.ui.dynamic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.ui.live.entity.MyFocuseBean;
import com.lorranor.live.utils.GlideUtil;

public class MyFocuseAdapter extends BaseQuickAdapter<MyFocuseBean.DataBean, BaseViewHolder> {
    private Context context;
    public MyFocuseAdapter(){
        super(R.layout.view_item_contact_person);
    }
    @Override
    protected void convert(BaseViewHolder helper, MyFocuseBean.DataBean item) {
        context = helper.itemView.getContext();
        helper.setText(R.id.tx_text_dynamic, item.getUserdetail().getNickname());
        ImageView img = helper.itemView.findViewById(R.id.image);
        GlideUtil.getInstance().loadRound(context, item.getUserdetail().getAvatar(), img);

        // Selection is stored on the bean, so the caller flips isClick and rebinds to show or
        // clear the mark.
        if (item.isClick()){
            helper.setVisible(R.id.is_choose,true);

        }else {
            helper.setVisible(R.id.is_choose,false);
        }
        // "1" and "2" set one of the two icons and "0" hides the view; a null or empty gender
        // leaves the icon untouched.
        if (!TextUtils.isEmpty(item.getUserdetail().getGender())) {
            if (item.getUserdetail().getGender().equals("1")) {
                helper.setImageResource(R.id.iv_sex, R.mipmap.icon_information_back);
            }
            if (item.getUserdetail().getGender().equals("2")) {
                helper.setImageResource(R.id.iv_sex, R.mipmap.icon_information_female);
            }
            if (item.getUserdetail().getGender().equals("0")) {
                helper.setVisible(R.id.iv_sex, false);
            }
        }
    }
}
