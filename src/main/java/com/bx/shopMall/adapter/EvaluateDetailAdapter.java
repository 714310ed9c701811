/*
 * Binds review detail rows: the product image and spec name, the reviewer with score, date, text
 * and like state, a media grid, a first reply, and an optional follow-up review with its own store
 * reply. Images and videos are merged from comma-separated strings into one list. That list is
 * shown by GoodsEvaluateAdapter and passed whole to ImageBrowserActivity when a cell is tapped.
 * Report, like, share and cart taps are not handled here; they are registered as child clicks, so
 * whoever owns this adapter receives them with the row position.
 */
package com.bx.shopMall.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bx.shopMall.R;
import com.bx.shopMall.activity.browser.ImageBrowserActivity;
import com.bx.shopMall.model.EvaluateDetailModel;
import com.bx.shopMall.util.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.baselibrary.api.Constants;
import com.star.baselibrary.util.TimeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EvaluateDetailAdapter extends BaseQuickAdapter<EvaluateDetailModel, BaseViewHolder> {

    public EvaluateDetailAdapter(int layoutResId, List<EvaluateDetailModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluateDetailModel item) {
        ImageView imgPic = helper.getView(R.id.imgPic);
        // The product logo uses the shop placeholder both while it loads and when loading fails;
        // dontAnimate skips the fade-in.
        Glide.with(mContext)
                .load(item.getLogo())
                .apply(new RequestOptions()
                        .centerCrop()
                        .dontAnimate()
                        .placeholder(R.mipmap.icon_placeholder_shop)
                        .error(R.mipmap.icon_placeholder_shop))
                .into(imgPic);
        helper.setText(R.id.tvGoodsName, item.getSku_name());
        ImageView imgAvatar = helper.getView(R.id.imgAvatar);
        GlideUtils.loadImage(mContext, item.getMember_headimg(), imgAvatar);
        helper.setText(R.id.tvName, item.getMember_name());
        RatingBar rbStar = helper.getView(R.id.rbStar);
        rbStar.setRating(item.getScores());
        // Seconds are scaled to milliseconds; because no pattern is given, the text uses
        // TimeUtils' default format.
        helper.setText(R.id.tvDate, TimeUtils.millis2String(item.getCreate_time() * 1000L));
        helper.setText(R.id.tvContent, item.getContent());
        helper.setText(R.id.tvSkuName, item.getSku_name());
        if (item.getIs_praised() == 1) {
            helper.setImageResource(R.id.imgGiveLike, R.mipmap.icon_dynamic_like);
        } else {
            helper.setImageResource(R.id.imgGiveLike, R.mipmap.icon_dynamic_like_default);
        }
        helper.setText(R.id.tvPraiseCount, item.getPraise_count() + "");
        String levelPic = item.getLevel_pic();
        if (TextUtils.isEmpty(levelPic)) {
            helper.setGone(R.id.imgVip, false);
        } else {
            helper.setGone(R.id.imgVip, true);
            ImageView imgVip = helper.getView(R.id.imgVip);
            GlideUtils.loadImage(mContext, levelPic, imgVip);
        }
        GridView grivPic = helper.getView(R.id.gvPic);
        if (TextUtils.isEmpty(item.getImages()) && TextUtils.isEmpty(item.getVideo())) {
            grivPic.setVisibility(View.GONE);
        } else {
            grivPic.setVisibility(View.VISIBLE);
            String images = item.getImages();
            List<String> imageList = null;
            if (!TextUtils.isEmpty(images)) {
                imageList = Arrays.asList(images.split(","));
            }
            List<String> list = null;
            if (imageList == null) {
                list = new ArrayList<>();
            } else {
                // A mutable copy is needed because Arrays.asList cannot grow and the videos are
                // inserted next.
                list = new ArrayList(imageList);
            }
            String video = item.getVideo();
            if (!TextUtils.isEmpty(video)) {
                String[] videos = video.split(",");
                for (int i = 0, len = videos.length; i < len; i++) {
                    // Videos go first: images "a,b" and video "v" give [v, a, b]. These grid
                    // positions are the same indexes sent to the browser.
                    list.add(i, videos[i]);
                }
            }
            grivPic.setAdapter(new GoodsEvaluateAdapter(mContext, list, R.layout.item_evaluate_detail_pic));
            // The anonymous listener can only capture effectively final locals, and list is
            // assigned twice above, so it is captured through this alias.
            List<String> finalList = list;
            grivPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(mContext, ImageBrowserActivity.class);
                    // The tapped grid position becomes the browser's starting index in the same
                    // merged order, so position 0 is the first video when videos are present.
                    intent.putExtra("currentPosition", position);
                    intent.putExtra("type", 2);
                    // putStringArrayListExtra needs an ArrayList, so a new one is built from the
                    // merged list.
                    intent.putStringArrayListExtra("imageList", new ArrayList<>(finalList));
                    mContext.startActivity(intent);
                }
            });
        }
        if (TextUtils.isEmpty(item.getExplain_first())) {
            helper.setGone(R.id.tvFirstReply, false);
        } else {
            helper.setGone(R.id.tvFirstReply, true);
            helper.setText(R.id.tvFirstReply, item.getExplain_first());
        }
        // The report icon is hidden on the current user's own reviews, found by comparing user id
        // strings.
        helper.getView(R.id.ivReport).setVisibility(Constants.getUserId().equals(item.getRelease_member_id()) ? View.GONE : View.VISIBLE);
        // These register child clicks that the adapter reports to its OnItemChildClickListener;
        // that handler must tell the four views apart by view id.
        helper.addOnClickListener(R.id.ivReport);
        helper.addOnClickListener(R.id.llGiveLike);
        helper.addOnClickListener(R.id.ivShare);
        helper.addOnClickListener(R.id.img_shop_car);
        // The follow-up block appears only when follow-up text exists, and it reuses the original
        // reviewer's name and avatar.
        if (TextUtils.isEmpty(item.getAgain_content())) {
            helper.setGone(R.id.clAppendEvaluate, false);
        } else {
            helper.setGone(R.id.clAppendEvaluate, true);
            helper.setText(R.id.tvAppendEvaluateName, item.getMember_name());
            ImageView imgAppendEvaluateAvatar = helper.getView(R.id.imgAppendEvaluateAvatar);
            GlideUtils.loadImage(mContext, item.getMember_headimg(), imgAppendEvaluateAvatar);
            helper.setText(R.id.tvAppendEvaluateDate, TimeUtils.millis2String(item.getAgain_time() * 1000L));
            helper.setText(R.id.tvAppendEvaluateContent, item.getAgain_content());
            // The store reply sits inside the follow-up block, so it can show only when a
            // follow-up exists; it uses the product logo as the replier's avatar.
            if (TextUtils.isEmpty(item.getAgain_explain())) {
                helper.setGone(R.id.clStoreReply, false);
            } else {
                helper.setGone(R.id.clStoreReply, true);
                ImageView imgReplyAvatar = helper.getView(R.id.imgReplyAvatar);
                GlideUtils.loadImage(mContext, item.getLogo(), imgReplyAvatar);
                helper.setText(R.id.tvReplyDate, TimeUtils.millis2String(item.getAgain_replay_time() * 1000L));
                helper.setText(R.id.tvReplyContent, item.getAgain_explain());
            }
        }
    }
}
