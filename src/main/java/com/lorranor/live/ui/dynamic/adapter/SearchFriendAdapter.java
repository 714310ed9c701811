/*
 * Shows friend search results in the contact-person layout with nickname, round avatar, a
 * selection mark and a gender icon, read directly from each SearchFriendBean.
 */
package com.lorranor.live.ui.dynamic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.ui.live.entity.SearchFriendBean;
import com.lorranor.live.utils.GlideUtil;

public class SearchFriendAdapter extends BaseQuickAdapter<SearchFriendBean, BaseViewHolder> {
    private Context context;

    public SearchFriendAdapter() {
        super(R.layout.view_item_contact_person);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchFriendBean item) {
        // Holds the context of the most recently bound row, used for loading the avatar.
        context = helper.itemView.getContext();
        helper.setText(R.id.tx_text_dynamic, item.getNickname());
        ImageView img = helper.itemView.findViewById(R.id.image);
        GlideUtil.getInstance().loadRound(context, item.getAvatar(), img);

        // The mark follows the bean's isClick flag, so selection must be changed on the data and
        // the row rebound.
        if (item.isClick()) {
            helper.setVisible(R.id.is_choose, true);

        } else {
            helper.setVisible(R.id.is_choose, false);
        }
        // A null or empty gender leaves the icon as it was; "0" hides it, while "1" and "2" pick
        // one of the two gender icons.
        if (!TextUtils.isEmpty(item.getGender())) {
            if (item.getGender().equals("1")) {
                helper.setImageResource(R.id.iv_sex, R.mipmap.icon_information_back);
            }
            if (item.getGender().equals("2")) {
                helper.setImageResource(R.id.iv_sex, R.mipmap.icon_information_female);
            }
            if (item.getGender().equals("0")) {
                helper.setVisible(R.id.iv_sex, false);
            }
        }
    }
}
