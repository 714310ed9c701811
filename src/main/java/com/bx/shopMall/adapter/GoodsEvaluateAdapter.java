package com.bx.shopMall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bx.shopMall.R;
import com.bx.shopMall.activity.PlayVideoActivity;
import com.bx.shopMall.util.GlideUtils;

import java.util.List;

/**
 * The pictures and videos of one evaluation in a grid: each cell shows the picture (a video shows
 * its first frame and a play mark); tapping a video's play mark tells the callback (to stop other
 * players) and plays it.
 */
public class GoodsEvaluateAdapter extends CommonAdapter<String> {

    public interface DataCallback {
        void onClickListener();
    }

    private DataCallback dataCallback;

    public GoodsEvaluateAdapter(Context context, List<String> mDatas, int mlayoutId) {
        super(context, mDatas, mlayoutId);
    }

    public void setDataCallback(DataCallback dataCallback) {
        this.dataCallback = dataCallback;
    }

    @Override
    public void convert(ViewHolder viewHolder, int i, String url) {
        ImageView imgPic = viewHolder.getView(R.id.imgPic);
        GlideUtils.loadImage(context, url, imgPic);
        ImageView imgVideo = viewHolder.getView(R.id.img_video);
        boolean video = url != null && url.toLowerCase().endsWith(".mp4");
        imgVideo.setVisibility(video ? View.VISIBLE : View.GONE);
        imgVideo.setOnClickListener(video ? v -> {
            if (dataCallback != null) {
                dataCallback.onClickListener();
            }
            Intent intent = new Intent(context, PlayVideoActivity.class);
            intent.putExtra("videoUrl", url);
            context.startActivity(intent);
        } : null);
    }
}
