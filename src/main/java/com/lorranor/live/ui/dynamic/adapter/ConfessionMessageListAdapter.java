/*
 * Renders confession messages with sender avatar, name, time and a rich-text body. When the
 * message targets another user, the body gets a 回复 prefix with that user's nickname. That nickname
 * is also handed to RichTextBuilder as a mentioned user so it is styled as a mention. Taps on the
 * name and on one more child view reach the adapter's child click listener.
 */
package com.lorranor.live.ui.dynamic.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.ui.live.entity.ConfessionMessageListBean;
import com.lorranor.live.utils.GlideUtil;
import com.shuyu.textutillib.RichTextBuilder;
import com.shuyu.textutillib.model.UserModel;
import com.star.baselibrary.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class ConfessionMessageListAdapter extends BaseQuickAdapter<ConfessionMessageListBean.DataBean, BaseViewHolder> {
    private Context context;

    public ConfessionMessageListAdapter() {
        super(R.layout.view_confession_message_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfessionMessageListBean.DataBean item) {
        context = helper.itemView.getContext();
        ImageView ivIcon = helper.itemView.findViewById(R.id.iv_icon);
        TextView tvContent = helper.itemView.findViewById(R.id.tv_content);
        GlideUtil.getInstance().loadRound(context, item.getUserdetail().getAvatar(), ivIcon);
        helper.setText(R.id.tv_name, item.getUserdetail().getNickname());
        helper.setText(R.id.tv_time, item.getTimediff());
        // Stays empty when the message has no target nickname, so the builder styles no mention.
        List<UserModel> list = new ArrayList<>();
        String content = item.getContent();
        // A non-null target nickname adds the prefix; for example nickname "A" and content "hi"
        // give "回复A: hi", with "A" listed as the mentioned user.
        if (item.getTouserdetail().getNickname() != null) {
            content = "回复"+item.getTouserdetail().getNickname()+": "+item.getContent();
            UserModel userModel = new UserModel();
            userModel.setUser_name(item.getTouserdetail().getNickname());
            userModel.setUser_id(item.getTouserdetail().getUser_id()+"");
            list.add(userModel);
        }
        new RichTextBuilder(context)
                //内容（@的地方替换为@符号）
                .setContent(content)
                //@默认的颜色
                .setAtColor(Color.parseColor("#282828"))
                //@相关的信息
                .setListUser(list)
                //控件对象
                .setTextView(tvContent)
                //默认的emoji大小
                .setEmojiSize(SizeUtils.dp2px(18))
                .build();
        helper.addOnClickListener(R.id.tv_name);
        helper.addOnClickListener(2131363416);
    }
}
