/*
 * Binds one like notification per row. The preview slot works as in the comment list, but message
 * text and title are cut to ten characters. The row also shows the sender, a shortened alt line,
 * the time and a gender icon. A tap on the row is routed by content_msg's URL: URLs containing
 * "dynamic" open through JsToJumpUtil. Every other URL, including an empty one, makes
 * getVideoDetailActivity fetch the video by film_id and open it in VideoListScrollActivity.
 */
package com.lorranor.live.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.agentWebFile.JsToJumpUtil;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.entity.response.CommentListResponse;
import com.lorranor.live.entity.response.VideoInfo;
import com.lorranor.live.ui.activity.VideoListScrollActivity;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.view.new_view.MyToast;
import com.shuyu.textutillib.RichTextView;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgDiggerAdapter extends BaseQuickAdapter<CommentListResponse, BaseViewHolder> {

    public MsgDiggerAdapter(List<CommentListResponse> data) {
        super(R.layout.adapter_msg_digger, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommentListResponse item) {
        Context context = helper.itemView.getContext();
        ImageView ivAvatar = helper.getView(R.id.avatar);
        ImageView media = helper.getView(R.id.content_cover);
        ImageView img_video_btn = helper.getView(R.id.img_video_btn);
        ImageView iv_sex = helper.getView(R.id.iv_sex);
        RichTextView text = helper.getView(R.id.tv_title);
        TextView user = helper.getView(R.id.username_dig);

        // The play badge is reset on every bind because holders are recycled; only the video-cover
        // branch shows it again.
        img_video_btn.setVisibility(View.GONE);
        // The first non-empty field wins, in the order image, voice, text, video cover, content
        // title, content cover.
        if (item.getMsg_img() != null && !TextUtils.isEmpty(item.getMsg_img())) {
            media.setVisibility(View.VISIBLE);
            text.setVisibility(View.GONE);
            GlideUtil.getInstance().loadSquareDefaultCorner(context, item.getMsg_img(), media);
        } else if (item.getMsg_voice() != null && !TextUtils.isEmpty(item.getMsg_voice())) {
            media.setVisibility(View.VISIBLE);
            text.setVisibility(View.GONE);
            media.setImageResource(R.mipmap.image_pexels_photo_yp);

        } else if (item.getMsg_content() != null && !TextUtils.isEmpty(item.getMsg_content())) {
            media.setVisibility(View.GONE);
            text.setVisibility(View.VISIBLE);
            // Text longer than 10 characters is cut to its first 10 plus "...". For example,
            // "abcdefghijkl" (12 characters) becomes "abcdefghij...", and a 10-character message
            // is shown unchanged.
            if (item.getMsg_content().length() > 10) {
                text.setText(item.getMsg_content().substring(0, 10) + "...");
            } else {
                text.setText(item.getMsg_content());
            }
        } else if (item.getMsg_cover_url() != null && !TextUtils.isEmpty(item.getMsg_cover_url())) {
            GlideUtil.getInstance().loadSquareDefaultCorner(context, item.getMsg_cover_url(), media);

            img_video_btn.setVisibility(View.VISIBLE);
        } else if (item.getContent_msg() != null && item.getContent_msg().getFcomment_title() != null && !TextUtils.isEmpty(item.getContent_msg().getFcomment_title())) {
            media.setVisibility(View.GONE);
            text.setVisibility(View.VISIBLE);
            // The content title is cut by the same 10-character rule as the message text.
            if (item.getContent_msg().getFcomment_title().length() > 10) {
                text.setText(item.getContent_msg().getFcomment_title().substring(0, 10) + "...");
            } else {
                text.setText(item.getContent_msg().getFcomment_title());
            }
        } else if (item.getContent_msg() != null) {
            GlideUtil.getInstance().loadSquareDefaultCorner(context, item.getContent_msg().getCover_url(), media);
        }

        GlideUtil.getInstance().loadRound(context, item.getSend_avatar(), ivAvatar);
        // alt is capped at 14 characters plus "...". When alt is null or empty the view is set to
        // "" so that a recycled row does not keep old text.
        if (!TextUtils.isEmpty(item.getAlt())) {
            if (item.getAlt().length() > 14) {
                helper.setText(R.id.content_tv, item.getAlt().substring(0, 14) + "...");
            } else {
                helper.setText(R.id.content_tv, item.getAlt());
            }
        } else {
            helper.setText(R.id.content_tv, "");
        }
        user.setText(item.getSend_nickname());
        // Unlike the comment list, the date here is time_before alone.
        helper.setText(R.id.tv_date, item.getTime_before());

        helper.addOnClickListener(R.id.avatar)
                .addOnClickListener(R.id.username);

        // Gender code "0" hides the icon and "1" or "2" picks an icon; other values leave the view
        // unchanged.
        if ("0".equals(item.getGender())) {
            iv_sex.setVisibility(View.GONE);
        } else if ("1".equals(item.getGender())) {
            iv_sex.setVisibility(View.VISIBLE);
            iv_sex.setImageResource(R.mipmap.icon_information_back);
        } else if ("2".equals(item.getGender())) {
            iv_sex.setVisibility(View.VISIBLE);
            iv_sex.setImageResource(R.mipmap.icon_information_female);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item != null) {
                    if (item.getContent_msg() != null) {
                        // TextUtils.isEmpty guards the contains call against a null URL. A null or
                        // empty URL falls to the video lookup.
                        if (!TextUtils.isEmpty(item.getContent_msg().getUrl()) && item.getContent_msg().getUrl().contains("dynamic")) {
                            JsToJumpUtil.getInstance().JsTo(item.getContent_msg().getUrl(), mContext, "", false);
                        } else {
                            // film_id is read from the item itself, not from content_msg.
                            getVideoDetailActivity(item.getFilm_id(),helper.itemView.getContext());
                        }
                    }
                }
            }
        });
    }

    /**
     * Requests video details for filmId. When the response has data, it opens
     * VideoListScrollActivity with a one-element list at position 0, plus the extras "from" = 12
     * and "isWorks" = "N". The NetObserver is created with false as its second argument.
     */
    public void getVideoDetailActivity(String filmId, Context context) {
        Map<String, Object> m = new HashMap<>();
        m.put("id", filmId);
        AppApiService.getInstance().getVideoDetailActivity(m, new NetObserver<BaseResponse<VideoInfo>>(context, false) {
            @Override
            public void disposable(Disposable d) {
            }

            @Override
            public void onSuccess(BaseResponse<VideoInfo> data) {
                // A response with null data opens nothing and shows no message.
                if (data.getData() != null) {
                    VideoInfo info = data.getData();
                    ArrayList<VideoInfo> arrayList = new ArrayList<>();
                    arrayList.add(info);
                    Intent intent = new Intent(context, VideoListScrollActivity.class);
                    intent.putParcelableArrayListExtra("videoinfolist", arrayList);
                    intent.putExtra("pos", 0);
                    intent.putExtra("from", 12);
                    intent.putExtra("isWorks", "N");
                    context.startActivity(intent);
                }
            }

            @Override
            public void onError(int code, String errMsg) {
                // On failure the server's error text is shown and no screen opens.
                MyToast.INSTANCE.show(context,errMsg);
            }
        });
    }
}
