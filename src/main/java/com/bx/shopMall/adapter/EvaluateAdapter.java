/*
 * Binds each goods review row in a list: reviewer avatar and name, star score, text, spec name,
 * posting day, like icon and count, an optional level badge, and a grid of media thumbnails. Media
 * URLs come from two comma-separated strings that are merged into one list and shown through
 * GoodsEvaluateAdapter. Taps on the like area are throttled and passed by row position to the
 * listener set through setOnBuyerShowPraisedListener, so that setter has to be called before a row
 * is tapped. Taps on a thumbnail open the review detail screen through an intent action.
 */
package com.bx.shopMall.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.bx.shopMall.R;
import com.bx.shopMall.interfaces.OnBuyerShowPraisedListener;
import com.bx.shopMall.model.GoodsEvaluateModel;
import com.bx.shopMall.util.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.star.baselibrary.util.TimeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class EvaluateAdapter extends BaseQuickAdapter<GoodsEvaluateModel.GoodsEvaluateListModel, BaseViewHolder> {

    /**
     * Receives the adapter position of a row whose like area was tapped; it stays null until the
     * setter is called.
     */
    private OnBuyerShowPraisedListener onBuyerShowPraisedListener;

    public EvaluateAdapter(int layoutResId, List<GoodsEvaluateModel.GoodsEvaluateListModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsEvaluateModel.GoodsEvaluateListModel item) {
        ImageView imgAvatar = helper.getView(R.id.imgAvatar);
        GlideUtils.loadImage(mContext, item.getMember_headimg(), imgAvatar);
        helper.setText(R.id.tvName, item.getMember_name());
        RatingBar rbStar = helper.getView(R.id.rbStar);
        rbStar.setRating(item.getScores());
        helper.setText(R.id.tvContent, item.getContent());
        helper.setText(R.id.tvSkuName, item.getSku_name());
        // create_time is in seconds, so it is scaled to milliseconds before formatting as
        // year-month-day; for example 1500 becomes 1500000.
        helper.setText(R.id.tvDate, TimeUtils.millis2String(item.getCreate_time() * 1000L,
                "yyyy-MM-dd"));

        // Only the value 1 shows the filled like icon; 0 or any other value shows the outline
        // icon.
        if (item.getIs_praised() == 1) {
            helper.setImageResource(R.id.imgGiveLike, R.mipmap.icon_dynamic_like);
        } else {
            helper.setImageResource(R.id.imgGiveLike, R.mipmap.icon_dynamic_like_default);
        }

        helper.setText(R.id.tvPraiseCount, item.getPraise_count() + "");
        String levelPic = item.getLevel_pic();
        if (TextUtils.isEmpty(levelPic)) {
            // setGone hides the badge when no level image URL is given and shows it otherwise.
            helper.setGone(R.id.imgVip, false);
        } else {
            helper.setGone(R.id.imgVip, true);
            ImageView imgVip = helper.getView(R.id.imgVip);
            GlideUtils.loadImage(mContext, levelPic, imgVip);
        }

        GridView grivPic = helper.getView(R.id.gvPic);
        // The grid is shown when either the image string or the video string is non-empty.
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
                // The list is copied into an ArrayList because Arrays.asList returns a fixed-size
                // list, and the video inserts below would fail on it.
                list = new ArrayList(imageList);
            }
            String video = item.getVideo();
            if (!TextUtils.isEmpty(video)) {
                String[] videos = video.split(",");
                // Inserting at index i puts the videos ahead of the images, each group in its own
                // order; images "a,b" and video "v1,v2" give [v1, v2, a, b].
                for (int i = 0, len = videos.length; i < len; i++) {
                    list.add(i, videos[i]);
                }
            }
            grivPic.setAdapter(new GoodsEvaluateAdapter(mContext, list, R.layout.item_evaluate_pic));
            grivPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Any cell opens the detail screen for the whole review; the tapped position
                    // is not passed on.
                    mContext.startActivity(new Intent("com.guaniu.live.ui.activity.MainEvaluateDetailActivity")
                            .putExtra("evaluate_id", item.getEvaluate_id()));
                }
            });
        }

        LinearLayout llGiveLike = helper.getView(R.id.llGiveLike);
        RxView.clicks(llGiveLike)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // getAdapterPosition is read at click time, so it gives the row's current
                    // place even after the list has changed.
                    onBuyerShowPraisedListener.onSelected(helper.getAdapterPosition());
                });
    }

    public void setOnBuyerShowPraisedListener(OnBuyerShowPraisedListener onBuyerShowPraisedListener) {
        this.onBuyerShowPraisedListener = onBuyerShowPraisedListener;
    }
}
