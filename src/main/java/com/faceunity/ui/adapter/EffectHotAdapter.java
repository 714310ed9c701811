/*
 * Shows a list of downloadable effects built from a server resource list, and drives downloading,
 * selecting and music playback for them. setNotify matches each response item by name against
 * files already in the app's external file directory, marks matched items local with their file
 * path and the rest remote with their URL, then appends them to mEffects. A tap on an item's image
 * or download icon sets mPositionSelect and either starts a download task for a remote item or
 * redraws the list for a local one. A completed download rewrites the item's path to the local
 * bundle and hands the item to the FU control listener. For effects of type 11 a bundled mp3 is
 * played while a Handler reports its position every MUSIC_TIME ms, and onResume and onPause
 * restart and stop that music.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EffectHotAdapter extends RecyclerView.Adapter<EffectHotAdapter.HomeRecyclerHolder>{
    private Context mContext;
    /**
     * Maps a tapped position to the selected position; replaced by an empty map on every setNotify
     * call and exposed through getMapHotEffect.
     */
    private Map<Integer,Integer> mapHotEffect;
    private OnDescriptionChangeListener mOnDescriptionChangeListener;
    private List<Effect> mEffects = new ArrayList<>();
    /**
     * Index into mEffects of the highlighted item, or -1 for none; getSelectEffect must only be
     * called while it is non-negative.
     */
    private int mPositionSelect = -1;
    private OnFUControlListener mOnFUControlListener;
    private onBeautyListener onBeautyListener;
    /**
     * Most recent task built by initTask; each tap that reaches initTask overwrites it, so only
     * the last task is held here.
     */
    private DownloadTask task;
    private MediaPlayer mediaPlayer;
    /**
     * Created anew in each playMusic call, so mMusicRunnable runs on the looper of the thread that
     * called playMusic.
     */
    private Handler mMusicHandler;
    /**
     * Delay in milliseconds between position reports while music plays.
     */
    private static final int MUSIC_TIME = 50;

    public EffectHotAdapter(Context context) {
        this.mContext = context;
    }

    public void setOnBeautyListener(onBeautyListener onBeautyListener) {
        this.onBeautyListener = onBeautyListener;
    }

    /**
     * Appends one Effect per response item without clearing mEffects, so calling it twice with the
     * same list gives duplicate entries.
     */
    public void setNotify(List<ResourceListResponse> response){
        List<Effect> list = new ArrayList<>();

        // The loop below pairs fileName.get(i) with filePath.get(i), so both lists must name the
        // same files in the same order.
        List<String> fileName = FileUtils.getFileName(FileUtils.getExternalFilePath(mContext));
        List<String> filePath = FileUtils.getFilePath(FileUtils.getExternalFilePath(mContext));

        for (ResourceListResponse resourceListResponse : response) {

            // Placeholder values; every field the list relies on is set below.
            Effect effect = new Effect("", "","", 0, 0, 0, false);

            if (fileName != null && fileName.size() > 0) {

                // Each non-matching file writes the remote URL, and a later match overwrites it
                // and stops the loop; with files [a, b] and a response named b, the path is first
                // the URL, then b's local path.
                for (int i = 0; i < fileName.size(); i++) {

                    if (TextUtils.equals(resourceListResponse.getName(), fileName.get(i))) {

                        effect.setPath(filePath.get(i));
                        effect.setLocal(true);
                        break;

                    } else {
                        effect.setPath(resourceListResponse.getFile_url());
                        effect.setLocal(false);
                    }
                }
            }else {
                effect.setPath(resourceListResponse.getFile_url());
                effect.setLocal(false);
            }
            effect.setBundleName(resourceListResponse.getName());
            effect.setImgUrl(resourceListResponse.getImage());
            // Every server item gets the same fixed values: at most 4 faces, effect type 1 and
            // description 0, so none of them reaches the music code, which needs type 11.
            effect.setMaxFace(4);
            effect.setEffectType(1);
            effect.setDescription(0);
            list.add(effect);
        }
        mEffects.addAll(list);
        mapHotEffect = new HashMap<>();
        notifyDataSetChanged();
    }

    /**
     * Clears the selection, redraws every item without the highlight, sends an empty Effect to the
     * FU control listener and reports the given description code.
     */
    public void reset(int descriptionRecommend) {
        mPositionSelect = -1;
        notifyDataSetChanged();
        if (mOnFUControlListener != null) {
            mOnFUControlListener.onEffectSelected(new Effect("", 0, "", 0, 0, 0));
        }
        if (mOnDescriptionChangeListener != null) {
            mOnDescriptionChangeListener.onDescriptionChangeListener(descriptionRecommend);
        }
    }
    @NonNull
    @Override
    public HomeRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HomeRecyclerHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_effect_recycler,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull HomeRecyclerHolder holder, int position) {
        if (null != mEffects && mEffects.size() > 0) {
            final Effect effect = mEffects.get(position);

            // A rebind always hides the progress icon; startTask shows it again on the views it
            // was handed.
            holder.iv_progressbar.setVisibility(View.GONE);

            // Local items get no download icon, so only the image tap below can select them.
            if (effect.isLocal()){
                holder.iv_download.setVisibility(View.GONE);

            }else {
                holder.iv_download.setVisibility(View.VISIBLE);
                holder.iv_download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the already selected item does nothing, which also stops this
                        // icon from restarting that item's download.
                        if (mPositionSelect == position) {
                            return;
                        }
                        // The selection moves before the download decision, so the next redraw
                        // highlights the item even while it is still remote.
                        mPositionSelect = position;
                        if (!effect.isLocal()) {
                            initTask(effect.getPath());
                            // The task is rebuilt from the same URL, so the library can tell
                            // whether a matching task is already pending or running; if it is,
                            // this tap cancels it instead of starting another.
                            boolean started = StatusUtil.isSameTaskPendingOrRunning(task);
                            if (started) {
                                task.cancel();
                                mEffects.get(position).setLocal(false);
                            } else {
                                // startTask must follow initTask because it enqueues the task
                                // field just built.
                                startTask(holder.iv_download, holder.iv_progressbar, position, effect.getBundleName());
                                task.setTag("mark-task-started");
                            }
                        }else {
                            notifyDataSetChanged();
                        }
                        mapHotEffect.put(position,mPositionSelect);
                        playMusic(effect);
                        if (mOnDescriptionChangeListener != null) {
                            mOnDescriptionChangeListener.onDescriptionChangeListener(effect.getDescription());
                        }
                        if (onBeautyListener!=null){
                            onBeautyListener.onBeautyListener("hoteffect", effect.getImgUrl());
                        }

                    }
                });
            }

            Glide.with(holder.itemView.getContext()).load(effect.getImgUrl()).into(holder.effectImg);
            holder.effectImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (mPositionSelect == position) {
                        return;
                    }

                    // The same download decision as the icon click, but here the selection is set
                    // afterwards.
                    if (!effect.isLocal()) {
                        initTask(effect.getPath());
                        boolean started = StatusUtil.isSameTaskPendingOrRunning(task);
                        if (started) {
                            task.cancel();
                            mEffects.get(position).setLocal(false);
                        } else {
                            startTask(holder.iv_download, holder.iv_progressbar, position, effect.getBundleName());
                            task.setTag("mark-task-started");
                        }
                    }else {
                        notifyDataSetChanged();
                    }
                    mPositionSelect = position;

                    final Effect selected = mEffects.get(mPositionSelect);
                    Log.e("gggg", "onClick: " + selected.toString());
                    // The selected item goes to the FU control listener at once, with a URL as its
                    // path if it is still remote; the listener must be set before any image tap
                    // because it is called without a null check.
                    mOnFUControlListener.onEffectSelected(selected);
                    mapHotEffect.put(position,mPositionSelect);
                    playMusic(selected);
                    if (mOnDescriptionChangeListener != null) {
                        mOnDescriptionChangeListener.onDescriptionChangeListener(selected.getDescription());
                    }
                    if (onBeautyListener!=null){
                        onBeautyListener.onBeautyListener("hoteffect",effect.getImgUrl());
                    }
                }
            });

            // The highlight marks the selected item; resource 0 clears any background a recycled
            // view still carries.
            if (mPositionSelect == position) {
                holder.effectImg.setBackgroundResource(R.drawable.effect_bg);
            } else {
                holder.effectImg.setBackgroundResource(0);
            }
        }


    }



    /**
     * Builds but does not start a task that downloads the URL into the directory from
     * FileUtils.getFile; setPassIfAlreadyCompleted(false) downloads a finished file again, and
     * progress callbacks come at most every 16 ms.
     */
    private void initTask(String imageUrl) {
        task = new DownloadTask.Builder(imageUrl, FileUtils.getFile(mContext, ""))
                .setFilename("")
                .setMinIntervalMillisCallbackProcess(16)
                .setPassIfAlreadyCompleted(false).build();
    }


    /**
     * The views are the holder's views at bind time. taskEnd marks the item local only on completion.
     */
    private void startTask(ImageView imageDownLoad, ImageView imageProgress, int pos, String filename) {

        // Enqueueing runs the download in the background; every callback below acts on the views
        // and pos captured by this call.
        task.enqueue(new DownloadListener4WithSpeed() {
            @Override
            public void taskStart(@NonNull DownloadTask task) {
                imageDownLoad.setVisibility(View.GONE);
                imageProgress.setVisibility(View.VISIBLE);

                // The linear interpolator keeps the rotation of the progress icon at a steady
                // speed.
                Animation rotateAnim = AnimationUtils.loadAnimation(mContext,R.anim.load_animation );
                LinearInterpolator lin = new LinearInterpolator();
                rotateAnim.setInterpolator(lin);
                imageProgress.startAnimation(rotateAnim);


            }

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
                String status = cause.toString() + " " + taskSpeed.averageSpeed();
                Log.d("effectDownload", "statusWithSpeed=" + status);

                // Clearing the tag drops the started mark set right after enqueue.
                task.setTag(null);
                // Any end other than COMPLETED, such as a cancel or an error, hides the spinner
                // and redraws; the item stays remote and keeps its URL as its path.
                if (cause != EndCause.COMPLETED) {
                    imageProgress.setVisibility(View.GONE);
                    imageProgress.clearAnimation();
                    notifyDataSetChanged();
                    return;
                }
                mEffects.get(pos).setLocal(true);
                // For a bundle named hat the path becomes the external file path followed directly
                // by hat.bundle, with no separator added here.
                mEffects.get(pos).setPath(FileUtils.getExternalFilePath(mContext) + filename + ".bundle");
                // The finished item is applied straight away through the FU control listener.
                mOnFUControlListener.onEffectSelected(mEffects.get(pos));
                imageDownLoad.setVisibility(View.GONE);
                imageProgress.setVisibility(View.GONE);
                imageProgress.clearAnimation();
                notifyDataSetChanged();
            }
        });


    }

    @Override
    public int getItemCount() {
        // Returns the list size, or 0 when mEffects is null.
        return mEffects != null ? (mEffects.size() == 0 ? 0 : mEffects.size()) : 0;
    }

    /**
     * Resumes music only while something is selected; playMusic itself ignores effects that are
     * not type 11.
     */
    public void onResume() {
        if (mPositionSelect < 0) {
            return;
        }
        playMusic(mEffects.get(mPositionSelect));
    }

    public void onPause() {
        stopMusic();
    }

    public Effect getSelectEffect() {
        // Throws when nothing is selected (-1) or the index is past the end of the list.
        return mEffects.get(mPositionSelect);
    }

    public void stopMusic() {
        // Only a selected type 11 effect starts the player, so any other selection leaves
        // mediaPlayer as it is.
        if (mPositionSelect < 0 || getSelectEffect().getEffectType() != 11) {
            return;
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            // Removing the runnable ends the position polling, which otherwise keeps rescheduling
            // itself.
            mMusicHandler.removeCallbacks(mMusicRunnable);
        }
    }

    /**
     * Reports the playback position to the FU control listener while playing, and reposts itself
     * every MUSIC_TIME ms until stopMusic removes it, so it keeps running through pauses.
     */
    Runnable mMusicRunnable = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mOnFUControlListener.onMusicFilterTime(mediaPlayer.getCurrentPosition());
            }
            mMusicHandler.postDelayed(this, MUSIC_TIME);
        }
    };


    /**
     * Stops any current player, then loads musicfilter/ plus the bundle name plus .mp3 from
     * assets; for a bundle named rain that is musicfilter/rain.mp3.
     */
    public void playMusic(Effect effect) {
        if (effect.getEffectType() != 11) {
            return;
        }
        stopMusic();
        if (effect.getEffectType() != 11) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        mMusicHandler = new Handler();

        try {
            AssetFileDescriptor fileDescriptor = mContext.getAssets().openFd("musicfilter/" + effect.getBundleName() + ".mp3");
            // An asset can sit inside a larger packed file, so the start offset and length pick
            // out its bytes; the descriptor may be closed once setDataSource has returned.
            mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            fileDescriptor.close();

            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            // Preparation runs in the background, and playback begins only in onPrepared.
            mediaPlayer.prepareAsync();


            mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {

                }
            });

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.setLooping(false);
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                    // Position polling starts only once playback has begun.
                    mMusicHandler.postDelayed(mMusicRunnable, MUSIC_TIME);
                }
            });

            // Restarting from 0 on completion plays the track again and again, because looping is
            // switched off in onPrepared.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            // On a missing or unreadable asset the player is dropped, so stopMusic later skips it;
            // the Handler created above is kept.
            mediaPlayer = null;
        }
    }

    /**
     * Holds one item's effect image, download icon and progress icon.
     */
    class HomeRecyclerHolder extends RecyclerView.ViewHolder {

        ImageView effectImg;
        ImageView iv_download;
        ImageView iv_progressbar;


        public HomeRecyclerHolder(@NonNull View itemView) {
            super(itemView);
            effectImg = itemView.findViewById(R.id.effect_recycler_img);
            iv_download = itemView.findViewById(R.id.iv_download);
            iv_progressbar = itemView.findViewById(R.id.iv_progressbar);
        }

    }


    /**
     * Returns the map that setNotify creates, or null before setNotify has run.
     */
    public Map<Integer, Integer> getMapHotEffect() {
        return mapHotEffect;
    }

    public int getSelectPos()
    {
        return mPositionSelect;
    }
    
    
    /**
     * Sets the selection without redrawing or notifying listeners; the list must be refreshed
     * before the highlight moves.
     */
    public void setSelectPos( int pos)
    {
        mPositionSelect = pos;
    }

    public void setOnDescriptionChangeListener(OnDescriptionChangeListener onDescriptionChangeListener) {
        mOnDescriptionChangeListener = onDescriptionChangeListener;
    }

    public void setOnFUControlListener(OnFUControlListener onFUControlListener) {
        mOnFUControlListener = onFUControlListener;
    }
    /**
     * Receives the description code of a tapped effect, or the code passed to reset.
     */
    public interface OnDescriptionChangeListener {
        void onDescriptionChangeListener(int description);
    }
}
