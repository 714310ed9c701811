/*
 * Keeps at most one track previewing. Each item's play flag holds the list's state: setPosition
 * flips it and drives the shared MediaPlayerUtils player, and convert reads it back to draw the
 * play icon and to show the use button only on the playing row. The use button starts a Retrofit
 * download of the track's link. A successful response goes to DownLoadMusicUtil with a listener
 * whose onFinish reports to onDownLoadFinishCallBack, and any error becomes a toast.
 * onDestroyDisposable has to be called when the host goes away, since nothing else here stops the
 * shared player.
 */
package com.lorranor.live.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.entity.response.MusicRespone;
import com.lorranor.live.listener.DownloadListener;
import com.lorranor.live.utils.DownLoadMusicUtil;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.MediaPlayerUtils;
import com.lorranor.live.view.new_view.MyToast;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A list of music to pick a video's background from: a tap previews the track (setPosition) and
 * shows its "use" button; "use" downloads it and hands the music id, local file and title to the
 * callback.
 */
public class MusicRecommendAdaper extends BaseQuickAdapter<MusicRespone, BaseViewHolder> {

    public interface onDownLoadFinishCallBack {
        /**
         * hash receives the item's music id, url the local path passed to onFinish, and name the
         * title.
         */
        void onDownLoadFinish(String hash, String url, String name);
    }

    /**
     * Null until set; a download then finishes without reporting anywhere.
     */
    private onDownLoadFinishCallBack onDownLoadFinishCallBack;

    public MusicRecommendAdaper() {
        super(R.layout.layout_two_categories_item);
    }

    public void setOnDownLoadFinishCallBack(onDownLoadFinishCallBack callBack) {
        this.onDownLoadFinishCallBack = callBack;
    }

    /** Previews the tapped track, or stops it when it is the one playing. */
    public void setPosition(int position) {
        MusicRespone item = getItem(position);
        if (item == null) {
            return;
        }
        // Read before the loop clears every flag, so tapping the playing row gives false and stops
        // it, while tapping any other row gives true; e.g. row 0 playing and row 2 tapped leaves
        // only row 2 flagged and plays its link.
        boolean start = !item.isPlay();
        for (MusicRespone music : getData()) {
            music.setPlay(false);
        }
        if (start) {
            item.setPlay(true);
            MediaPlayerUtils.getInstance().play(item.getLink());
        } else {
            MediaPlayerUtils.getInstance().stopPlayMusic();
        }
        // Rebinds every row so the old row loses its playing icon and use button as the new one
        // gains them.
        notifyDataSetChanged();
    }

    /** Stops the preview when the list goes away. */
    public void onDestroyDisposable() {
        MediaPlayerUtils.getInstance().stopPlayMusic();
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicRespone item) {
        helper.setText(R.id.music_name, item.getTitle())
                .setText(R.id.music_author, item.getSinger())
                .setImageResource(R.id.iv_use, R.mipmap.music_use)
                .setImageResource(R.id.music_play_state, item.isPlay() ? R.mipmap.music_playing : R.mipmap.music_pause)
                .setImageResource(R.id.iv_zan, item.getIs_collect() == 0 ? R.mipmap.comment_unfocus : R.mipmap.collection_btn_select);
        GlideUtil.getInstance().loadSquareDefaultCorner(mContext, item.getImage(), (ImageView) helper.getView(R.id.music_iv));
        // Hidden unless this row is previewing, so only the previewing track can be downloaded.
        helper.getView(R.id.iv_use).setVisibility(item.isPlay() ? View.VISIBLE : View.GONE);
        // Set again on each bind so the listener captures the item now shown in this recycled row.
        helper.setOnClickListener(R.id.iv_use, v -> download(item));
    }

    private void download(MusicRespone item) {
        DownloadListener listener = new DownloadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int currentLength) {
            }

            @Override
            public void onFinish(String path) {
                if (onDownLoadFinishCallBack != null) {
                    onDownLoadFinishCallBack.onDownLoadFinish(item.getMusic_id(), path, item.getTitle());
                }
            }

            @Override
            public void onFailure(String desc) {
                MyToast.INSTANCE.show(mContext, desc);
            }
        };
        AppApiService.getInstance().download(item.getLink()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A non-2xx status takes the same failure path as a network error, so both end as
                // a toast.
                if (response.isSuccessful()) {
                    DownLoadMusicUtil.getInsatance().writeMusicToDir(mContext, item, response, listener);
                } else {
                    listener.onFailure("下载失败");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                listener.onFailure(t.getMessage());
            }
        });
    }
}
