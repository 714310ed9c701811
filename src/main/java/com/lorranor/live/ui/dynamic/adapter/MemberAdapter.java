/*
 * Binds group member rows with round avatar, nickname, time text, a gender icon drawn at the end
 * of the time text, a role badge and a remove button. The badge follows the power value, and the
 * remove button is hidden on the signed-in user's own row. The constructor's context is reused for
 * image loading and drawable lookup. Remove taps reach the adapter's child click listener, where
 * the caller reads the row's item.
 */
package com.lorranor.live.ui.dynamic.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.ui.live.entity.MemberBean;
import com.lorranor.live.utils.GlideUtil;

public class MemberAdapter extends BaseQuickAdapter<MemberBean.DataBean, BaseViewHolder> {
    /**
     * Set once in the constructor and used by every bind, so it must stay a usable context for as
     * long as the list is shown.
     */
    private Context context;
    public MemberAdapter(Context activity) {
        super(R.layout.view_member_mangement_item);
        context = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberBean.DataBean item) {
        ImageView ivIcon = helper.itemView.findViewById(R.id.iv_icon);
        // Despite its name, this points at the time view, which is the view that carries the
        // gender icon.
        TextView tvName = helper.itemView.findViewById(R.id.tv_time);
        GlideUtil.getInstance().loadRound(context,item.getUmsg().getAvatar(),ivIcon);
        helper.setText(R.id.tv_name, item.getUmsg().getNickname());
        helper.setText(R.id.tv_time, item.getUmsg().getDifftime());
        // Power 1 shows the 创始人 badge and power 2 shows the 管理员 badge. Any other value hides the
        // badge view.
        if (item.getPower() == 1) {
            helper.setVisible(R.id.tx_administrator, true);
            helper.setText(R.id.tx_administrator, "创始人");
            helper.setBackgroundRes(R.id.tx_administrator, R.drawable.background_yellow_r3);
        } else if (item.getPower() == 2){
            helper.setVisible(R.id.tx_administrator, true);
            helper.setText(R.id.tx_administrator, "管理员");
            helper.setBackgroundRes(R.id.tx_administrator, R.drawable.background_blue_r3);
        } else {
            helper.setVisible(R.id.tx_administrator, false);
        }
        // Hides the remove button on the current user's own row. Integer.valueOf throws
        // NumberFormatException if getLoginUserId() is not numeric.
        if (item.getUid() == Integer.valueOf(MyApplication.getInstance().getLoginUserId())) {
            helper.setVisible(R.id.iv_remove_attention, false);
        } else {
            helper.setVisible(R.id.iv_remove_attention, true);
        }

        Drawable manIcon = context.getResources().getDrawable(R.mipmap.icon_information_back);
        Drawable womanIcon = context.getResources().getDrawable(R.mipmap.icon_information_female);
        // setCompoundDrawables draws nothing useful without bounds, so each icon is first sized to
        // its minimum width and height.
        manIcon.setBounds(0, 0, manIcon.getMinimumWidth(), manIcon.getMinimumHeight());
        womanIcon.setBounds(0, 0, womanIcon.getMinimumWidth(), womanIcon.getMinimumHeight());
        // Gender must be non-null here because equals is called on it. "0" clears the icon, and
        // values other than "0", "1" and "2" leave whatever drawables the recycled view already
        // had.
        if (item.getUmsg().getGender().equals("0")){
            tvName.setCompoundDrawables(null,null,null,null);
        } else if (item.getUmsg().getGender().equals("1")){
            tvName.setCompoundDrawables(null,null, manIcon,null);
        }else if (item.getUmsg().getGender().equals("2")){
            tvName.setCompoundDrawables(null,null, womanIcon,null);
        }
        // Registers the remove button so its taps go to the adapter's child click listener rather
        // than to the row click.
        helper.addOnClickListener(R.id.iv_remove_attention);
    }
}
