/*
 * Renders a watermark view, holding an ID text and sometimes a downloaded image, into a bitmap and
 * burns it into a local video with the Tencent UGC editor. getWaterMarkerBitmap chooses the
 * layout, pads the ID and, for a custom image, waits for Glide before calling addWaterMaker.
 * addWaterMaker draws the view offscreen, places it in a random corner from
 * getWaterMarkerLocation, and writes a marked copy that replaces the source on success, reporting
 * through WaterMarkerListener.
 */
package com.lorranor.live.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.VideoDirectionBean;
import com.lorranor.live.event.VideoDownLoadEvent;
import com.star.baselibrary.util.LogUtils;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class WaterMarkerLocationUtil {

    private WaterMarkerListener waterMarkerListener;
    /**
     * 判断水印的位置：随机左上角或右下角
     */
    public static float[] getWaterMarkerLocation(VideoDirectionBean directionBean) {
        // Each entry is an {x, y} pair of frame fractions for TXRect; with no direction bean the
        // right-hand entry is {0.66, 0.88}, and direction 2 moves it to {0.82, 0.82}.
        List<float[]> waterMarkerLocationList = new ArrayList<>();
        float left[] = new float[]{0.04f, 0.04f};
        float right[] = directionBean == null || directionBean.getDirection() != 2 ? new float[]{0.66f, 0.88f} : new float[]{0.82f, 0.82f};

        waterMarkerLocationList.add(left);
        waterMarkerLocationList.add(right);

        // nextInt(2) yields 0 or 1, so either corner is equally likely on every call.
        return waterMarkerLocationList.get(new Random().nextInt(2));
    }

    /**
     * Returns before addWaterMaker if Glide rejects the context; with a custom image, generation
     * starts only once the image has loaded.
     */
    public static void getWaterMarkerBitmap(final Context context, String videoUrl, String doushuid, VideoDirectionBean directionBean, WaterMarkerListener waterMarkerListener) {

        String waterMarkerUrl = AppInitDataUtil.Companion.getInstant().getWaterMarker();
        // An empty or null configured URL selects the text-only layout and skips the image
        // download.
        boolean isDefaultWater = TextUtils.isEmpty(waterMarkerUrl);
        final View view = LayoutInflater.from(context).inflate(isDefaultWater
                ? R.layout.view_water_marker_ii : R.layout.view_water_marker, null);
        TextView tvId = view.findViewById(R.id.tv_doushu_id);
        setTextId(doushuid, tvId);
        if (!GlideUtil.getInstance().isValidContextForGlide(context)) {
            return;
        }

        if (isDefaultWater) {
            addWaterMaker(view, context, videoUrl, doushuid, directionBean, waterMarkerListener);
            return;
        }
        Log.d("axiba", "waterMarkerUrl==" + waterMarkerUrl);
        // addWaterMaker runs only from onResourceReady, after the image is set, so the bitmap
        // snapshot includes it.
        Glide.with(context).load(waterMarkerUrl).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                ImageView imageView = view.findViewById(R.id.iv_water_marker);
                imageView.setImageDrawable(resource);
                LogUtils.wTag("水印", AppInitDataUtil.Companion.getInstant().getWaterMarker());
                addWaterMaker(view, context, videoUrl, doushuid, directionBean, waterMarkerListener);
            }
        });
    }

    private static void addWaterMaker(View view, Context context, String videoUrl, String doushuid, VideoDirectionBean directionBean, WaterMarkerListener waterMarkerListener) {
        // UNSPECIFIED specs let the detached view take its natural content size; layout must
        // follow before draw or the children have no bounds to paint into.
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        //确定View大小
        int viewWidth = view.getMeasuredWidth();
        int viewHeight = view.getMeasuredHeight();
        //放置View
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        //建立Bitmap
        Bitmap bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap
                .Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        //绘制View
        view.draw(canvas);
        canvas.save();
        // The editor is released in onGenerateComplete and must not be used after that.
        TXVideoEditer txVideoEditer = new TXVideoEditer(context);
        txVideoEditer.setVideoPath(videoUrl);
        // The marked video is written beside the source and then takes its place.
        final String markedUrl = videoUrl + ".marked.mp4";
        // Registered before generateVideo is called at the end of this method.
        txVideoEditer.setVideoGenerateListener(new TXVideoEditer.TXVideoGenerateListener() {
            @Override
            public void onGenerateProgress(float progress) {
                if (null != waterMarkerListener)
                    waterMarkerListener.onGenerateProgress(progress);
            }

            @Override
            public void onGenerateComplete(TXVideoEditConstants.TXGenerateResult txGenerateResult) {
                txVideoEditer.release();
                // On a null result or non-OK code the source stays unmarked and the caller's
                // onGenerateComplete is not called.
                if (txGenerateResult == null || txGenerateResult.retCode != TXVideoEditConstants.GENERATE_RESULT_OK) {
                    Log.d("axiba", "添加水印失败");
                    return;
                }
                // Renaming over the source path means the media scan and the VideoDownLoadEvent
                // both refer to the marked video.
                new File(markedUrl).renameTo(new File(videoUrl));
                ImageUtils.scanPhoto(context, videoUrl);
                EventBus.getDefault().post(new VideoDownLoadEvent(videoUrl));
                Log.d("axiba", "添加水印成功");
                if (null != waterMarkerListener)
                    waterMarkerListener.onGenerateComplete();

            }
        });
        TXVideoEditConstants.TXRect txRect = new TXVideoEditConstants.TXRect();
        // Width as a fraction of frame width: 0.16 for direction 2, otherwise 0.3, including when
        // no bean is given.
        txRect.width = directionBean != null && directionBean.getDirection() == 2 ? 0.16f : 0.3f;
        if (null != directionBean) {
            Log.d("axiba", "Width==" + directionBean.getWidth() + "  ,Height==" + directionBean.getHeight() + "   ,Direction==" + directionBean.getDirection());
        }


        float[] location = getWaterMarkerLocation(directionBean);
        txRect.x = location[0];
        txRect.y = location[1];
        txVideoEditer.setWaterMark(bitmap, txRect);

        txVideoEditer.generateVideo(4, markedUrl);
    }

    public void setWaterMarkerListener(WaterMarkerListener waterMarkerListener) {
        this.waterMarkerListener = waterMarkerListener;
    }

    /**
     * progress is passed straight from the editor; completion fires only after the rename, scan
     * and event post.
     */
    public interface WaterMarkerListener {
        void onGenerateProgress(float progress);

        void onGenerateComplete();
    }

    /**
     * Centres a short ID with wide-space padding that grows as the ID shrinks: 10 characters give
     * (16 - 10) / 2 = 3 and one pad each side, 1 character gives 7 (7.5 truncated) and three each
     * side, 15 characters give 0 and no padding.
     */
    private static void setTextId(String doushuId, TextView tvId) {
        if (TextUtils.isEmpty(doushuId) || doushuId.length() >= 16) {
            tvId.setText(doushuId);
            return;
        }
        int value = (int) ((16.0f - doushuId.length()) / 2);
        Log.d("axiba", "spacing==" + value);
        switch (value) {
            case 2:
            case 3:
                tvId.setText("　" + doushuId + "　");
                break;
            case 4:
            case 5:
                tvId.setText("　　" + doushuId + "　　");
                break;
            case 6:
            case 7:
                tvId.setText("　　　" + doushuId + "　　　");
                break;
            case 8:
            case 9:
                tvId.setText("　　　　" + doushuId + "　　　　");
                break;
            case 10:
                tvId.setText("　　　　　" + doushuId + "　　　　　");
                break;
            default:
                tvId.setText(doushuId);
                break;
        }
    }

    /**
     * Maps the ID length to a width fraction using setTextId's bucket formula, smaller when
     * direction is 2; a 6-character ID gives (16 - 6) / 2 = 5 and 0.15 or 0.28, while values
     * outside the buckets return 0.3 for either direction.
     */
    private static float getWidth(int direction, String doushuId) {
        boolean isSquare = direction == 2;
        if (TextUtils.isEmpty(doushuId) || doushuId.length() >= 16) {
            return isSquare ? 0.16f : 0.3f;
        }
        int value = (int) ((16.0f - doushuId.length()) / 2);
        switch (value) {
            case 2:
            case 3:
                doushuId = " " + doushuId + " ";
                return isSquare ? 0.155f : 0.29f;
            case 4:
            case 5:
                doushuId = "  " + doushuId + "  ";
                return isSquare ? 0.15f : 0.28f;
            case 6:
            case 7:
                doushuId = "   " + doushuId + "   ";
                return isSquare ? 0.14f : 0.27f;
            case 8:
            case 9:
                doushuId = "    " + doushuId + "    ";
                return isSquare ? 0.135f : 0.26f;
            default:
                return 0.3f;
        }
    }
}
