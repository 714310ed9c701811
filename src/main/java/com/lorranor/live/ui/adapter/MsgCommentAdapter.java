/*
 * Binds one comment notification per list row. It picks a single preview for the row: an image, a
 * voice placeholder, message text, a video cover with a play badge, or the commented content's
 * title or cover. It then fills in the sender's avatar, nickname, gender icon and date. The
 * comment body is rendered with clickable @-mentions, and each mention opens HomePageActivity for
 * its user id. A tap on the avatar or username ids goes to the adapter's child-click listener, and
 * a tap on the row opens the content URL through JsToJumpUtil.
 */
package com.lorranor.live.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.agentWebFile.JsToJumpUtil;
import com.lorranor.live.entity.response.CommentListResponse;
import com.lorranor.live.ui.activity.HomePageActivity;
import com.lorranor.live.utils.GlideUtil;
import com.shuyu.textutillib.RichTextBuilder;
import com.shuyu.textutillib.RichTextView;
import com.shuyu.textutillib.listener.SpanAtUserCallBack;
import com.shuyu.textutillib.model.UserModel;
import com.star.baselibrary.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class MsgCommentAdapter extends BaseQuickAdapter<CommentListResponse, BaseViewHolder> {

    public MsgCommentAdapter(List<CommentListResponse> data) {
        super(R.layout.adapter_msgcomment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommentListResponse item) {
        Context context = helper.itemView.getContext();
        ImageView ivAvatar = helper.getView(R.id.avatar);
        ImageView media = helper.getView(R.id.content_cover);
        ImageView img_video_btn = helper.getView(R.id.img_video_btn);
        RichTextView text = helper.getView(R.id.tv_title);
        TextView user = helper.getView(R.id.username_com);
        ImageView iv_sex = helper.getView(R.id.iv_sex);

        // The play badge is hidden on every bind because a recycled holder may still show it from
        // an earlier video row; only the video-cover branch below shows it again.
        img_video_btn.setVisibility(View.GONE);
        // The branches run in a fixed order and the first non-empty field wins. For example, a row
        // with both msg_img and msg_content shows only the image, and the text view stays hidden.
        if (item.getMsg_img() != null && !TextUtils.isEmpty(item.getMsg_img())) {
            media.setVisibility(View.VISIBLE);
            text.setVisibility(View.GONE);
            GlideUtil.getInstance().loadSquareDefaultCorner(context, item.getMsg_img(), media);
        } else if (item.getMsg_voice() != null && !TextUtils.isEmpty(item.getMsg_voice())) {
            media.setVisibility(View.VISIBLE);
            text.setVisibility(View.GONE);
            // A voice message has no picture of its own, so a fixed drawable stands in as its
            // preview.
            media.setImageResource(R.mipmap.image_pexels_photo_yp);
        } else if (item.getMsg_content() != null && !TextUtils.isEmpty(item.getMsg_content())) {
            media.setVisibility(View.GONE);
            text.setVisibility(View.VISIBLE);
            text.setText(item.getMsg_content());
        } else if (item.getMsg_cover_url() != null && !TextUtils.isEmpty(item.getMsg_cover_url())) {
            GlideUtil.getInstance().loadSquareDefaultCorner(context, item.getMsg_cover_url(), media);

            img_video_btn.setVisibility(View.VISIBLE);
        } else if (item.getContent_msg() != null && item.getContent_msg().getFcomment_title() != null && !TextUtils.isEmpty(item.getContent_msg().getFcomment_title())) {
            media.setVisibility(View.GONE);
            text.setVisibility(View.VISIBLE);
            text.setText(item.getContent_msg().getFcomment_title());
        } else if (item.getContent_msg() != null) {
            GlideUtil.getInstance().loadSquareDefaultCorner(context, item.getContent_msg().getCover_url(), media);
        }

        GlideUtil.getInstance().loadRound(context, item.getSend_avatar(), ivAvatar);
        user.setText(item.getSend_nickname());
        // Gender codes are strings: "0" hides the icon, and "1" and "2" pick the two icons. Any
        // other value, or null, leaves the icon's visibility and image as they were.
        if ("0".equals(item.getGender())) {
            iv_sex.setVisibility(View.GONE);
        } else if ("1".equals(item.getGender())) {
            iv_sex.setVisibility(View.VISIBLE);
            iv_sex.setImageResource(R.mipmap.icon_information_back);
        } else if ("2".equals(item.getGender())) {
            iv_sex.setVisibility(View.VISIBLE);
            iv_sex.setImageResource(R.mipmap.icon_information_female);
        }
        // The date line joins at_alt and time_before with one space.
        helper.setText(R.id.tv_date, item.getAt_alt() + " " + item.getTime_before());

        helper.addOnClickListener(R.id.avatar)
                .addOnClickListener(R.id.username);


        // The mention list is built from friend_group so that RichTextBuilder can match @names in
        // the content and turn them into spans. A null or empty group gives an empty list, and
        // then no names are linked.
        List<UserModel> linkList = new ArrayList<>();
        if (item.getFriend_group() != null && item.getFriend_group().size() > 0) {
            for (CommentListResponse.FriendGroupBean friendGroupBean : item.getFriend_group()) {
                linkList.add(new UserModel(friendGroupBean.getNickname(),friendGroupBean.getUser_id()));
            }
        }

        SpanAtUserCallBack atUserCallBack = new SpanAtUserCallBack() {
            @Override
            public void onClickCall(View textView, UserModel user) {
                // A transparent highlight colour removes the tint the TextView would otherwise
                // paint over the tapped span.
                if (textView instanceof TextView) {
                    ((TextView) textView).setHighlightColor(Color.TRANSPARENT);
                }
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtra("user_id", user.getUser_id());
                mContext.startActivity(intent);
            }
        };

        // Renders item.getContent() into content_tv. Mentions use the given colour, URLs become
        // links, and emoji are sized at 18dp converted to pixels.
        new RichTextBuilder(mContext)
                .setContent(item.getContent())
                .setAtColor(Color.parseColor("#788181"))
                .setListUser(linkList)
                .setTextView(helper.getView(R.id.content_tv))
                .setNeedUrl(true)
                .setEmojiSize(SizeUtils.dp2px(18))
                .setSpanAtUserCallBack(atUserCallBack)
                .build();

        // A row tap opens content_msg's URL; if content_msg is null the tap does nothing.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item != null) {
                    if (item.getContent_msg() != null) {
                        JsToJumpUtil.getInstance().JsTo(item.getContent_msg().getUrl(), mContext, "", false);
                    }
                }
            }
        });
    }

}
