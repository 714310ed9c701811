/*
 * Backs a RecyclerView of effect thumbnails built from a server resource list, and marks each
 * entry local or remote by matching names against files already in the app's external file
 * directory. Tapping a remote entry builds a download task in the shared task field and enqueues
 * it. The download listener swaps the download button for a spinning progress image and, on
 * success, points the entry at the local bundle file and reports it selected. mPositionSelect is
 * read by binding, click handling, music control and the public getters, with -1 meaning no
 * selection.
 */
package com.faceunity.ui.adapter;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.faceunity.OnFUControlListener;
import com.faceunity.R;
import com.faceunity.entity.Effect;
import com.faceunity.entity.ResourceListResponse;
import com.faceunity.onBeautyListener;
import com.faceunity.utils.FileUtils;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EffectRecentlyAdapter extends RecyclerView.Adapter<EffectRecentlyAdapter.HomeRecyclerHolder> {

    private Context mContext;
    /**
     * setNotify appends to this list and never clears it, so each call adds to the entries already
     * shown.
     */
    private List<Effect> mEffects = new ArrayList<>();
    /**
     * -1 means nothing is selected. reset restores it, and onResume and stopMusic test it before
     * indexing mEffects.
     */
    private int mPositionSelect = -1;
    private OnFUControlListener mOnFUControlListener;
    private OnDescriptionChangeListener mOnDescriptionChangeListener;
    private onBeautyListener onBeautyListener;

    public EffectRecentlyAdapter(Context context) {
        mContext = context;
    }

    public void setOnBeautyListener(onBeautyListener onBeautyListener) {
        this.onBeautyListener = onBeautyListener;
    }

    /**
     * 刷新数据
     *
     * @param resourceListResponses
     */
    public void setNotify(List<ResourceListResponse> resourceListResponses) {
        List<Effect> newEffects = new ArrayList<>();
        // Both lists are read from the same directory, and the path at index i is taken as the
        // file for the name at index i, so the two lists must come back in the same order.
        List<String> file_names_name = FileUtils.getFileName(FileUtils.getExternalFilePath(mContext));
        List<String> file_names_path = FileUtils.getFilePath(FileUtils.getExternalFilePath(mContext));

        Effect effect = null;
        // Only a name match makes an entry local. When the file list is null or empty, every entry
        // keeps its remote file URL.
        for (ResourceListResponse temp : resourceListResponses) {//本地资源简单判断
            effect = new Effect("", "", "", 0, 0, 0, false);
            if (file_names_name != null && file_names_name.size() > 0) {
                // Each non-matching name writes the remote URL and a match overwrites it and
                // stops. For example, with names [a, b] and a response named b, i=0 sets the URL,
                // then i=1 sets b's local path and breaks.
                for (int i = 0; i < file_names_name.size(); i++) {//返回的资源名称与本地文件已下载的资源名称对比
                    if (TextUtils.equals(temp.getName(), file_names_name.get(i))) {
                        effect.setPath(file_names_path.get(i));
                        effect.setLocal(true);
                        break;
                    } else {
                        effect.setPath(temp.getFile_url());
                        effect.setLocal(false);
                    }
                }
            } else {
                effect.setPath(temp.getFile_url());
                effect.setLocal(false);
            }


            effect.setBundleName(temp.getName());
            effect.setImgUrl(temp.getImage());
            // Every entry gets the same max face count, effect type and description, whatever the
            // response holds.
            effect.setMaxFace(4);
            effect.setEffectType(1);
            effect.setDescription(0);
            newEffects.add(effect);
        }
        mEffects.addAll(newEffects);
        notifyDataSetChanged();
    }

    /**
     * Clears the selection and rebinds all rows. It then sends an Effect built from empty strings
     * and zeros as the selection and forwards replaceDes as the description.
     */
    public void reset(int replaceDes) {
        mPositionSelect = -1;
        notifyDataSetChanged();
        if (mOnFUControlListener != null) {
            mOnFUControlListener.onEffectSelected(new Effect("", 0, "", 0, 0, 0));
        }
        if (mOnDescriptionChangeListener != null) {
            mOnDescriptionChangeListener.onDescriptionChangeListener(replaceDes);
        }
    }


    @Override
    public HomeRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeRecyclerHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_effect_recycler, parent, false));
    }

    @Override
    public void onBindViewHolder(final HomeRecyclerHolder holder, final int position) {
        if (mEffects != null && mEffects.size() > 0) {
            final Effect effect = mEffects.get(position);

            // Recycled holders may still show another row's spinner, so it is hidden before the
            // local or remote state is applied.
            holder.iv_progressbar.setVisibility(View.GONE);//进度条默认为隐藏
            if (effect.isLocal()) {
                holder.iv_download.setVisibility(View.GONE);//已下载的资源则不需要显示下载按钮
            } else {
                holder.iv_download.setVisibility(View.VISIBLE);//未下载的资源则需要显示下载按钮
                // Unlike the thumbnail click, this sets mPositionSelect before starting the
                // download and does not call onEffectSelected. The control listener only hears of
                // the entry from taskEnd.
                holder.iv_download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mPositionSelect == position) {
                            return;
                        }
                        mPositionSelect = position;
                        if (!effect.isLocal()) {//未下载的资源
                            initTask(effect.getPath());
                            // Checks the freshly built task against downloads already pending or
                            // running for the same target. A match is cancelled instead of
                            // enqueued a second time.
                            boolean isExecuting = StatusUtil.isSameTaskPendingOrRunning(task);
                            if (isExecuting) {
                                task.cancel();
                                mEffects.get(position).setLocal(false);
                            } else {
                                startTask(holder.iv_download, holder.iv_progressbar, position, effect.getBundleName());
                                // The tag is set after enqueueing and cleared in taskEnd.
                                task.setTag("mark-task-started");
                            }
                        } else {//已下载的资源
                            notifyDataSetChanged();
                        }

                        playMusic(effect);
                        if (mOnDescriptionChangeListener != null) {
                            mOnDescriptionChangeListener.onDescriptionChangeListener(effect.getDescription());
                        }
                        if (onBeautyListener != null) {
                            onBeautyListener.onBeautyListener( "recentlyeffect", effect.getImgUrl());
                        }
                    }
                });
            }


            // Glide reloads the thumbnail from the image URL on every bind.
            Glide.with(holder.itemView.getContext())
                    .load(effect.getImgUrl())
                    .into(holder.effectImg);

            // For a remote entry, the control listener receives the effect at once while its path
            // is still the download URL. taskEnd reports it again with the local path.
            holder.effectImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //重复点击直接return
                    if (mPositionSelect == position) {
                        return;
                    }

                    if (!effect.isLocal()) {//未下载的资源
                        initTask(effect.getPath());
                        boolean isExecuting = StatusUtil.isSameTaskPendingOrRunning(task);
                        if (isExecuting) {
                            task.cancel();
                            mEffects.get(position).setLocal(false);
                        } else {
                            startTask(holder.iv_download, holder.iv_progressbar, position, effect.getBundleName());
                            task.setTag("mark-task-started");
                        }


                    } else {//已下载的资源
                        notifyDataSetChanged();

                    }


                    // The selection moves only after the download branch has run, so the early
                    // return above still sees the previous position.
                    mPositionSelect = position;
                    Effect selected = mEffects.get(position);
                    if (mOnFUControlListener != null) {
                        mOnFUControlListener.onEffectSelected(selected);
                    }
                    playMusic(selected);
                    if (mOnDescriptionChangeListener != null) {
                        mOnDescriptionChangeListener.onDescriptionChangeListener(selected.getDescription());
                    }
                    if (onBeautyListener != null) {
                        onBeautyListener.onBeautyListener( "recentlyeffect", effect.getImgUrl());
                    }
                }
            });
            // Only the selected row gets the highlight background. Rebinding after a selection
            // change moves it.
            if (mPositionSelect == position) {
                holder.effectImg.setBackgroundResource(R.drawable.effect_bg);
            } else {
                holder.effectImg.setBackgroundResource(R.drawable.bg_img_setting_dialog);
            }
        }
    }

    /**
     * There is one field for the whole adapter, and startTask enqueues whatever it holds at the
     * time.
     */
    private DownloadTask task;

    /**
     * Each call replaces the single shared task field. The click handlers cancel when the same
     * download is already pending or running, and start it otherwise.
     */
    private void initTask(String url) {
        // Progress callbacks are throttled to one per 16 ms. Passing false to
        // setPassIfAlreadyCompleted makes the task download again even when a completed file
        // already exists.
        task = new DownloadTask.Builder(url,
                FileUtils.getFile(mContext, ""))
//设置下载到本地的文件名
                .setFilename("")
                .setMinIntervalMillisCallbackProcess(16)
                .setPassIfAlreadyCompleted(false)
                .build();

    }

    /**
     * The views and the position are captured when the task starts. The callbacks update those
     * views even if the holder has since been rebound to another row.
     */
    private void startTask(ImageView iv_download, ImageView iv_progressbar, int position, String bundleName) {
        task.enqueue(new DownloadListener4WithSpeed() {


            @Override
            public void taskStart(@NonNull DownloadTask task) {//任务开始
                iv_download.setVisibility(View.GONE);
                iv_progressbar.setVisibility(View.VISIBLE);
                // A linear interpolator keeps the loading animation spinning at a constant speed.
                Animation animation = AnimationUtils.loadAnimation(
                        mContext, R.anim.load_animation);
                animation.setInterpolator(new LinearInterpolator());
                iv_progressbar.startAnimation(animation);
            }

            // These callbacks do nothing. They exist only because the listener type declares them.
            @Override
            public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) {

            }

            @Override
            public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {

            }

            @Override
            public void infoReady(@NonNull DownloadTask task, @NonNull BreakpointInfo info, boolean fromBreakpoint, @NonNull Listener4SpeedAssistExtend.Listener4SpeedModel model) {

            }

            @Override
            public void progressBlock(@NonNull DownloadTask task, int blockIndex, long currentBlockOffset, @NonNull SpeedCalculator blockSpeed) {

            }

            @Override
            public void progress(@NonNull DownloadTask task, long currentOffset, @NonNull SpeedCalculator taskSpeed) {

            }

            @Override
            public void blockEnd(@NonNull DownloadTask task, int blockIndex, BlockInfo info, @NonNull SpeedCalculator blockSpeed) {

            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull SpeedCalculator taskSpeed) {
                // Logs the end cause and the average speed for every finished task, whether it
                // succeeded or not.
                String status = cause + " " + taskSpeed.averageSpeed();
                Log.d("EffectRecently", "statusWithSpeed=" + status);
                task.setTag(null);//重新更新task的状态
                // Any cause other than COMPLETED, including cancel, brings back the download
                // button and stops the spinner, and the entry stays remote.
                if (cause != EndCause.COMPLETED) {
                    iv_download.setVisibility(View.VISIBLE);
                    iv_progressbar.setVisibility(View.GONE);
                    iv_progressbar.clearAnimation();
                    return;
                }
                mEffects.get(position).setLocal(true);//重新更新
                // The external directory path and the bundle name plus ".bundle" are joined with
                // no separator added between them.
                mEffects.get(position).setPath(FileUtils.getExternalFilePath(mContext) + bundleName + ".bundle");//重新获取path
                // Reports the now-local effect as selected, including downloads started from the
                // download button.
                mOnFUControlListener.onEffectSelected(mEffects.get(position));

                iv_download.setVisibility(View.GONE);
                iv_progressbar.setVisibility(View.GONE);
                iv_progressbar.clearAnimation();
                // Rebinding makes the row hide its download button, because the entry is now
                // marked local.
                notifyDataSetChanged();

            }


        });
    }


    @Override
    public int getItemCount() {
        // Returns 0 when the list is null or empty, which also keeps onBindViewHolder from being
        // asked for rows.
        return (mEffects != null && mEffects.size() != 0) ? mEffects.size() : 0;
    }

    /**
     * Restarts music for the current selection, if any. playMusic returns at once unless its
     * effect type is 11.
     */
    public void onResume() {
        // nothing selected yet
        if (mPositionSelect < 0) {
            return;
        }
        Effect effect = mEffects.get(mPositionSelect);
        playMusic(effect);
    }

    public void onPause() {
        stopMusic();
    }

    /**
     * The caller must make sure a selection exists, because with -1 the list lookup throws
     * IndexOutOfBoundsException.
     */
    public Effect getSelectEffect() {
        return mEffects.get(mPositionSelect);
    }

    public int getSelectPos() {
        return mPositionSelect;
    }

    /**
     * Does not check the range or rebind. Callers must call notifyDataSetChanged themselves to
     * move the highlight.
     */
    public void setSelectPos(int position) {
        mPositionSelect = position;
    }

    private MediaPlayer mediaPlayer;
    private Handler mMusicHandler;
    /**
     * Interval in milliseconds between playback position reports.
     */
    private static final int MUSIC_TIME = 50;

    public void stopMusic() {
        // Stops the player only when nothing is selected or the selected effect's type is 11. Any
        // other selection leaves a running player alone.
        if (mPositionSelect >= 0 && getSelectEffect().getEffectType() != 11) {
            return;
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            // Stops the position polling that onPrepared started.
            mMusicHandler.removeCallbacks(mMusicRunnable);
        }
    }

    public void playMusic(Effect effect) {
        if (effect.getEffectType() != 11) {
            return;
        }
        // Releases any earlier player before creating a new one, so at most one is held at a time.
        stopMusic();
        if (effect.getEffectType() != 11) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        // Handler() binds to the calling thread's Looper, so the polling runnable runs on that
        // thread.
        mMusicHandler = new Handler();
        try {
            // The track is read from the musicfilter asset folder and named after the bundle.
            // openFd only works on assets stored uncompressed.
            AssetFileDescriptor fileDescriptor = mContext.getAssets().openFd("musicfilter/" + effect.getBundleName() + ".mp3");
            mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            fileDescriptor.close();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepareAsync();

            mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer arg0, int percent) {
//音频的缓冲回调。
                }
            });

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    // Looping is turned off, but onCompletion seeks to 0 and starts again, so the
                    // track repeats until stopMusic runs.
                    mediaPlayer.setLooping(false);
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                    // Starts the position polling once playback has begun.
                    mMusicHandler.postDelayed(mMusicRunnable, MUSIC_TIME);
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
            // On failure the field is cleared, so stopMusic and the polling runnable skip this
            // player.
            mediaPlayer = null;
        }
    }

    /**
     * Reschedules itself every 50 ms until stopMusic removes it. While the player is playing, it
     * forwards the position in milliseconds to the control listener.
     */
    Runnable mMusicRunnable = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mOnFUControlListener.onMusicFilterTime(mediaPlayer.getCurrentPosition());
            }
            mMusicHandler.postDelayed(mMusicRunnable, MUSIC_TIME);
        }
    };


    public void setOnDescriptionChangeListener(OnDescriptionChangeListener onDescriptionChangeListener) {
        mOnDescriptionChangeListener = onDescriptionChangeListener;
    }

    public void setOnFUControlListener(OnFUControlListener onFUControlListener) {
        mOnFUControlListener = onFUControlListener;
    }


    /**
     * Receives the description code of the effect just tapped, or the value passed to reset.
     */
    public interface OnDescriptionChangeListener {
        void onDescriptionChangeListener(int description);
    }

    /**
     * Caches the thumbnail, download button and progress image views of one row for reuse across
     * binds.
     */
    class HomeRecyclerHolder extends RecyclerView.ViewHolder {
        ImageView effectImg;
        ImageView iv_download;
        ImageView iv_progressbar;

        public HomeRecyclerHolder(View itemView) {
            super(itemView);
            effectImg = itemView.findViewById(R.id.effect_recycler_img);
            iv_download = itemView.findViewById(R.id.iv_download);
            iv_progressbar = itemView.findViewById(R.id.iv_progressbar);
        }
    }

}
