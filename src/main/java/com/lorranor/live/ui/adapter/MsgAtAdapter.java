/*
 * Binds mention and comment notifications: sender avatar, nickname and gender icon, a comment cut
 * to 14 characters, the time, and a preview. The preview is taken from the first non-empty source
 * among image, voice, text, video cover, parent comment title, content cover and cover URL. Taps
 * on the avatar or name go to the host as child clicks. A tap on the row either opens a "dynamic"
 * URL through JsToJumpUtil, or calls getVideoDetailActivity with film_id, which fetches the video
 * and opens VideoListScrollActivity with that one video.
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

public class MsgAtAdapter extends BaseQuickAdapter<CommentListResponse, BaseViewHolder> {

    public MsgAtAdapter(List<CommentListResponse> data) {
        super(R.layout.adapter_msg_at, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListResponse item) {
        Context context = helper.itemView.getContext();
        ImageView iv_head = helper.getView(R.id.iv_circleImageView);
        ImageView iv_cover_url = helper.getView(R.id.content_cover);
        // The play icon that overlays the preview for video covers.
        ImageView iv_video_btn = helper.getView(R.id.img_video_btn);
        RichTextView tv = helper.getView(cn.tillusory.tiui.R.id.tv_title);
        ImageView imgGender = helper.getView(R.id.img_gender);
        TextView tv_username = helper.getView(R.id.username_at);

        // Reset on every bind; only the video-cover branch turns it back on.
        iv_video_btn.setVisibility(View.GONE);
        // The order of these branches decides the preview. For example, an item with both an image
        // and text content shows only the image.
        if (item.getMsg_img() != null && !TextUtils.isEmpty(item.getMsg_img())) {
            iv_cover_url.setVisibility(View.VISIBLE);
            tv.setVisibility(View.GONE);
            GlideUtil.getInstance().loadSquareDefaultCorner(context, item.getMsg_img(), iv_cover_url);
        } else if (item.getMsg_voice() != null && !TextUtils.isEmpty(item.getMsg_voice())) {
            iv_cover_url.setVisibility(View.VISIBLE);
            tv.setVisibility(View.GONE);
            // Voice messages have no image of their own, so a fixed local picture stands in.
            iv_cover_url.setImageResource(R.mipmap.image_pexels_photo_yp);
        } else if (item.getMsg_content() != null && !TextUtils.isEmpty(item.getMsg_content())) {
            iv_cover_url.setVisibility(View.GONE);
            tv.setVisibility(View.VISIBLE);
            // Longer text is cut to its first 10 characters plus "...". A 12-character message
            // shows as 13 characters; one of exactly 10 is shown whole.
            if (item.getMsg_content().length() > 10) {
                String str_tittle = item.getMsg_content().substring(0, 10);
                tv.setText(str_tittle + "...");
            } else {
                tv.setText(item.getMsg_content());
            }
        } else if (item.getMsg_cover_url() != null && !TextUtils.isEmpty(item.getMsg_cover_url())) {
            // Only this branch shows the play icon over the preview.
            GlideUtil.getInstance().loadSquareDefaultCorner(context, item.getMsg_cover_url(), iv_cover_url);
            iv_video_btn.setVisibility(View.VISIBLE);
        } else if (item.getContent_msg() != null && item.getContent_msg().getFcomment_title() != null && !TextUtils.isEmpty(item.getContent_msg().getFcomment_title())) {
            iv_cover_url.setVisibility(View.GONE);
            tv.setVisibility(View.VISIBLE);
            // The parent comment title uses the same 10-character cut as the message text.
            if (item.getContent_msg().getFcomment_title().length() > 10) {
                String str_tittle = item.getContent_msg().getFcomment_title().substring(0, 10);
                tv.setText(str_tittle + "...");
            } else {
                tv.setText(item.getContent_msg().getFcomment_title());
            }
        } else if (item.getContent_msg() != null && !TextUtils.isEmpty(item.getContent_msg().getCover_url())) {
            GlideUtil.getInstance().loadSquareDefaultCorner(context, item.getContent_msg().getCover_url(), iv_cover_url);
        } else if (item.getCover_url() != null) {
            GlideUtil.getInstance().loadSquareDefaultCorner(context, item.getCover_url(), iv_cover_url);
            iv_cover_url.setVisibility(View.VISIBLE);
        }
        // The avatar is loaded for every item, whichever preview was chosen above.
        GlideUtil.getInstance().loadRound(context, item.getSend_avatar(), iv_head);
        //判断 评论 是否为空
        if (!TextUtils.isEmpty(item.getAlt())) {
            //判断 评论 长度是否大于 14
            if (item.getAlt().length() > 14) {
                //截取 从 0 开始 到 第 14 位
                String aa = item.getAlt().substring(0, 14);
                //设置评论
                helper.setText(R.id.content_tv, aa + "...");
            } else {
                //设置评论
                helper.setText(R.id.content_tv, item.getAlt());
            }
        } else {
            //设置评论为空
            helper.setText(R.id.content_tv, "");
        }
        //设置 昵称
        tv_username.setText(item.getSend_nickname());
        //设置 时间
        helper.setText(R.id.tv_date, item.getAt_alt() + "\t" + item.getTime_before());

        // These are reported to the host's child-click listener; the whole-row click set below is
        // handled here instead.
        helper.addOnClickListener(R.id.iv_circleImageView).addOnClickListener(R.id.username);
        // 判断 性别
        if ("0".equals(item.getGender())) {
            //未设置性别 隐藏
            imgGender.setVisibility(View.GONE);
        } else if ("1".equals(item.getGender())) {
            //设置 为男
            imgGender.setVisibility(View.VISIBLE);
            imgGender.setImageResource(R.mipmap.icon_information_back);
        } else if ("2".equals(item.getGender())) {
            //设置 为女
            imgGender.setVisibility(View.VISIBLE);
            imgGender.setImageResource(R.mipmap.icon_information_female);
        }
        //点击事件
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // URLs containing "dynamic" go through the web jump helper. Anything else,
                // including an empty URL or no content_msg, is opened as a video by film_id.
                if (item.getContent_msg() != null && (!TextUtils.isEmpty(item.getContent_msg().getUrl())) && item.getContent_msg().getUrl().contains("dynamic")) {
                    // Taken only when content_msg exists and its URL is non-empty and contains
                    // "dynamic"; the URL is passed unchanged.
                    JsToJumpUtil.getInstance().JsTo(item.getContent_msg().getUrl(), mContext, "", false);
                }else{
                    // Every other case, including a missing content_msg or an empty URL, tries to
                    // open the item's film_id as a video.
                    getVideoDetailActivity(item.getFilm_id(), helper.itemView.getContext());
                }
            }
        });
    }

    /**
     * Fetches one video by id and opens the scrolling video screen with it. context must be able
     * to start activities and show toasts. On failure, the server's message is shown as a toast
     * and no screen opens. The Disposable is not kept, so the request is not cancelled when the
     * list goes away.
     */
    public void getVideoDetailActivity(String id, Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        AppApiService.getInstance().getVideoDetailActivity(map, new NetObserver<BaseResponse<VideoInfo>>(context, false) {
            @Override
            public void onError(int type, String message) {
                MyToast.INSTANCE.show(context, message);
            }

            @Override
            public void disposable(Disposable disposable) {
            }

            @Override
            public void onSuccess(BaseResponse<VideoInfo> response) {
                // A successful response with null data opens nothing.
                if (response.getData() != null) {
                    VideoInfo item = response.getData();
                    ArrayList<VideoInfo> arrayList = new ArrayList<>();
                    arrayList.add(item);
                    Intent intent = new Intent(context, VideoListScrollActivity.class);
                    // VideoListScrollActivity receives a one-item list under "videoinfolist", with
                    // "pos" 0 selecting that only entry; "from" and "isWorks" are passed as fixed
                    // values.
                    intent.putParcelableArrayListExtra("videoinfolist", arrayList);
                    intent.putExtra("pos", 0);
                    intent.putExtra("from", 12);
                    intent.putExtra("isWorks", "N");//是否是作品
                    context.startActivity(intent);
                }

            }
        });
    }
}
