/*
 * Binds music rows: title, singer, cover, a collect icon chosen from is_collect and a play-state
 * icon. When a row is playing, its "use" button is revealed by animating its width up to 65dp over
 * 300 ms. When the row is not playing, the button shrinks to zero and is hidden. Tapping the
 * collect icon sends a collect request, updates the row from the server's status and posts an
 * UpdateMusicCollect event. Tapping "use" runs downloadMusic with a loading dialog shown until the
 * download ends, then hands the path, title and id to the registered DownLoadFinishCallBack.
 */
package com.lorranor.live.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.entity.response.ChangeState;
import com.lorranor.live.entity.response.MusicRespone;
import com.lorranor.live.event.UpdateMusicCollect;
import com.lorranor.live.listener.DownLoadFinishCallBack;
import com.lorranor.live.listener.DownloadListener;
import com.lorranor.live.utils.DimensUtil;
import com.lorranor.live.utils.DownLoadMusicUtil;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.view.IosLoadDialog;
import com.lorranor.live.view.ViewWidthWrapper;
import com.lorranor.live.view.new_view.MyToast;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TwoCategoriesAdapter extends BaseQuickAdapter<MusicRespone, BaseViewHolder> {
    /**
     * Optional receiver of finished downloads; while it is null a finished download only closes
     * the dialog.
     */
    DownLoadFinishCallBack onDownLoadFinishCallBack;

    public void setOnDownLoadFinishCallBack(DownLoadFinishCallBack onDownLoadFinishCallBack) {
        this.onDownLoadFinishCallBack = onDownLoadFinishCallBack;
    }

    public TwoCategoriesAdapter(List<MusicRespone> items) {
        super(R.layout.layout_two_categories_item, items);
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicRespone item) {
        // The "use" icon is set on every bind so a recycled holder never keeps an earlier row's
        // image.
        helper.setText(R.id.music_name, item.getTitle())
                .setText(R.id.music_author, item.getSinger())
                .setImageResource(R.id.iv_use, R.mipmap.music_use);
        GlideUtil.getInstance().loadSquareDefaultCorner(mContext, item.getImage(), (ImageView) helper.getView(R.id.music_iv));
        // Only 0 counts as not collected; any other value shows the selected icon.
        if (item.getIs_collect() == 0) {
            helper.setImageResource(R.id.iv_zan, R.mipmap.comment_unfocus);
        } else {
            helper.setImageResource(R.id.iv_zan, R.mipmap.collection_btn_select);
        }
        if (item.isPlay()) {
            helper.setImageResource(R.id.music_play_state, R.mipmap.music_playing);
            // The expand animation starts only when the button is not currently shown, so
            // rebinding a row that already shows it does not replay the animation.
            if (!helper.getView(R.id.iv_use).isShown()) {
                helper.getView(R.id.iv_use).setVisibility(View.VISIBLE);
                // ViewWidthWrapper gives ObjectAnimator a "width" property to drive; the 65dp
                // target is converted to pixels, for example about 195 px at a density of 3.
                ObjectAnimator objectAnimator = ObjectAnimator.ofInt(new ViewWidthWrapper(helper.getView(R.id.iv_use)), "width", DimensUtil.dp2px(mContext, 65.0F));
                objectAnimator.setDuration(300);
                objectAnimator.start();
                objectAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        helper.getView(R.id.iv_use).setVisibility(View.VISIBLE);
                    }
                });
            }
        } else {
            helper.setImageResource(R.id.music_play_state, R.mipmap.music_pause);
            // A visible button is shrunk to zero width first; a button that is already hidden is
            // just kept GONE in the else branch.
            if (helper.getView(R.id.iv_use).getVisibility() == View.VISIBLE) {
                ObjectAnimator objectAnimator = ObjectAnimator.ofInt(new ViewWidthWrapper(helper.getView(R.id.iv_use)), "width", DimensUtil.dp2px(mContext, 0.0F));
                objectAnimator.setDuration(300);
                objectAnimator.start();
                objectAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // The view becomes GONE only after its width reaches 0, so the shrink
                        // stays visible while it runs.
                        helper.getView(R.id.iv_use).setVisibility(View.GONE);
                    }
                });
            } else {
                helper.getView(R.id.iv_use).setVisibility(View.GONE);
            }

        }
        // The server's returned status sets the icon and item, not the old local value. Status 1
        // means collected and anything else means not collected.
        helper.setOnClickListener(R.id.iv_zan, v -> {
            // The request names the music by its id and marks the target type as "music".
            Map<String, Object> map = new HashMap<>();
            map.put("target_id", item.getMusic_id());
            map.put("type", "music");
            // disposable and onError have empty bodies, so a failed request leaves both the icon
            // and the item's is_collect unchanged.
            AppApiService.getInstance().submitcollect(map, new NetObserver<BaseResponse<ChangeState>>(mContext, false) {
                @Override
                public void onSuccess(BaseResponse<ChangeState> baseResponse) {
                    if (baseResponse.getData().getStatus() == 1) {
                        item.setIs_collect(1);
                        helper.setImageResource(R.id.iv_zan, R.mipmap.collection_btn_select);

                    } else {
                        item.setIs_collect(0);
                        helper.setImageResource(R.id.iv_zan, R.mipmap.comment_unfocus);

                    }
                    // Posted after either outcome, so listeners hear about both collect and
                    // uncollect.
                    EventBus.getDefault().post(new UpdateMusicCollect("collect_music"));
                }

                @Override
                public void disposable(Disposable d) {

                }

                @Override
                public void onError(int onFailure, String desc) {

                }
            });
        });

        helper.setOnClickListener(R.id.iv_use, v -> {
            downloadMusic(item, new DownloadListener() {
                @Override
                public void onStart() {
                    // The dialog goes into the adapter-wide field, so each new download replaces
                    // the reference used by later dismiss calls.
                    iosLoadDialog = new IosLoadDialog(mContext);
                    iosLoadDialog.show();
                }

                @Override
                public void onProgress(int currentLength) {
                    // Progress is only logged; the dialog shows no percentage.
                    Log.d("MusicDownload", "currentLength=" + currentLength);

                }

                @Override
                public void onFinish(String path) {
                    if (iosLoadDialog != null && iosLoadDialog.isShowing()) {
                        iosLoadDialog.dismiss();
                    }
                    if (onDownLoadFinishCallBack != null) {
                        // The path comes from the download writer, and the title and id come from
                        // the row that was tapped.
                        onDownLoadFinishCallBack.onDownLoadFinish(path, item.getTitle(), item.getMusic_id());
                    }
                }

                @Override
                public void onFailure(String desc) {
                    // desc is either the fixed message for a non-success HTTP response or the
                    // network error's message.
                    MyToast.INSTANCE.show(mContext, desc);
                    if (iosLoadDialog != null && iosLoadDialog.isShowing()) {
                        iosLoadDialog.dismiss();
                    }
                }
            });
        });

    }

    /**
     * One dialog reference is shared by all rows; onFinish and onFailure dismiss whichever dialog
     * was created last.
     */
    IosLoadDialog iosLoadDialog;

    /**
     * onStart runs synchronously before the request is enqueued. A successful HTTP response is
     * passed with callBack to DownLoadMusicUtil to be written to storage, a non-success code
     * reports a fixed failure text, and a transport error reports the Throwable's message.
     */
    public void downloadMusic(MusicRespone itemBean, DownloadListener callBack) {
        callBack.onStart();
        AppApiService.getInstance().download(itemBean.getLink()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    DownLoadMusicUtil.getInsatance().writeMusicToDir(mContext, itemBean, response, callBack);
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
