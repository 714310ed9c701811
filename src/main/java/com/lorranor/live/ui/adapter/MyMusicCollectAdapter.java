/*
 * Shows a list of music entries as rows with cover, title and singer, and marks the row whose
 * music id equals playMusicId as playing. Only that row shows the use button, and tapping it
 * downloads the track's link through AppApiService. DownLoadMusicUtil then writes the response to
 * a local file and reports back through the same DownloadListener. On finish,
 * TakeShortVideoNewActivity opens with the local path, title and music id as extras. One loading
 * dialog field is shared by the start, finish and failure callbacks, and clicks on three other
 * child views are left to the hosting screen.
 */
package com.lorranor.live.ui.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.entity.response.MusicRespone;
import com.lorranor.live.listener.DownloadListener;
import com.lorranor.live.thr.activity.TakeShortVideoNewActivity;
import com.lorranor.live.utils.DownLoadMusicUtil;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.view.IosLoadDialog;
import com.lorranor.live.view.new_view.MyToast;
import com.star.baselibrary.util.ToastUtils;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyMusicCollectAdapter extends BaseQuickAdapter<MusicRespone, BaseViewHolder> {


    /**
     * Id of the row drawn as playing; convert compares every item's id against it, so the empty
     * default matches no row that has a non-empty id.
     */
    private String playMusicId = "";
    private String selectMusicid = "";
    /**
     * A new dialog is created on each download start and kept here, so onFinish and onFailure
     * dismiss the most recently shown one.
     */
    private IosLoadDialog iosLoadDialog;


    public MyMusicCollectAdapter(List<MusicRespone> musicRespones) {
        super(R.layout.item_mymusicview, musicRespones);


    }

    public void setSecectIndex(String musciID) {

        this.selectMusicid = musciID;
    }

    /**
     * Only stores the id; rows pick up the change when they are next bound, for example after
     * notifyDataSetChanged.
     */
    public void setplayMusicId(String musciID) {

        this.playMusicId = musciID;

    }

    @Override
    protected void convert(BaseViewHolder helper, MusicRespone item) {
        GlideUtil.getInstance().loadRectangleHWDefaultCorner(helper.itemView.getContext(), item.getImage(), helper.getView(cn.tillusory.tiui.R.id.iv_cover));
        helper.<TextView>getView(2131366860).setText(item.getTitle());
        helper.<TextView>getView(R.id.tv_username).setText(item.getSinger());
        ImageView iv_music = helper.getView(R.id.iv_use);
        ImageView iv_start = helper.getView(R.id.iv_start);

        // equals is called on the item's id, so every item must carry a non-null music id.
        if(item.getMusic_id().equals(playMusicId)){
            iv_start.setImageResource(R.drawable.music_playing);
            // The use button appears only on the playing row, so a download can only be started
            // for the track currently marked as playing.
            iv_music.setVisibility(View.VISIBLE);
        }else{

            iv_start.setImageResource(R.drawable.music_pause);
            iv_music.setVisibility(View.GONE);

        }

        // Clicks on these ids go to the adapter's item-child click listener set by the caller, not
        // to code in this class.
        helper.addOnClickListener(R.id.ll_min)
                .addOnClickListener(R.id.rl_right)
                .addOnClickListener(R.id.tv_go);

        // The listener is set again on each bind, so a recycled row always downloads the item it
        // currently shows.
        iv_music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A null or empty link shows a toast and nothing is downloaded.
                if (!TextUtils.isEmpty(item.getLink())) {


                    downloadMusic(item,item.getLink(), new DownloadListener() {
                        @Override
                        public void onStart() {

                            iosLoadDialog = new IosLoadDialog(mContext);
                            iosLoadDialog.show();
                        }

                        @Override
                        public void onProgress(int currentLength) {
                            Log.d("MyMusicCollect", "currentLength=" + currentLength);

                        }

                        @Override
                        public void onFinish(String localPath) {
                            // Checked because the dialog may never have been created or may
                            // already be closed.
                            if (iosLoadDialog != null && iosLoadDialog.isShowing()) {
                                iosLoadDialog.dismiss();
                            }
                            Intent intent = new Intent(mContext, TakeShortVideoNewActivity.class);

                            // The activity reads the background music by these three extra keys.
                            intent.putExtra("bgm_path", localPath);
                            intent.putExtra("bgm_name", item.getTitle());
                            intent.putExtra("bgm_music_id", item.getMusic_id());
                            mContext.startActivity(intent);
                        }

                        @Override
                        public void onFailure(String message) {
                            MyToast.INSTANCE.show(mContext, message);
                            if (iosLoadDialog != null && iosLoadDialog.isShowing()) {
                                iosLoadDialog.dismiss();
                            }
                        }
                    });
                } else {

                    ToastUtils.showShort("音乐地址无效");
                }

            }
        });


    }

    /**
     * onStart runs synchronously before the request is queued, so the dialog is up before any
     * response arrives. A non-2xx response fails with a fixed message, and a network error passes
     * on the throwable's message, which can be null. A successful response and the same listener
     * are handed to DownLoadMusicUtil.
     */
    private void downloadMusic(MusicRespone music, String url, DownloadListener callBack) {

        callBack.onStart();
        AppApiService.getInstance().download(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {

                    DownLoadMusicUtil.getInsatance().writeMusicToDir(mContext,music, response, callBack);
                } else {
                    callBack.onFailure("下载失败");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callBack.onFailure(t.getMessage());
            }
        });
    }
}
