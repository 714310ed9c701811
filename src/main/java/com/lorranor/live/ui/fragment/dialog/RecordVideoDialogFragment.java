/*
 * Shows a recorded video file in a full-screen dialog, plays it muted, and lets the user save it
 * to the device's video collection, hand it to a publish screen, or discard it. onCreateDialog
 * builds the window and then calls initView. initView copies the fragment arguments into fields,
 * tries to grab a frame as a new cover image, and then starts playback. The click handler and the
 * Back key listener later read the path and cover fields filled there, so the arguments must be
 * set before the dialog is created. Discarding with the close icon or with Back deletes the file,
 * while saving and publishing leave it in place.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorranor.live.R;
import com.lorranor.live.base.BaseDialogFragment;
import com.lorranor.live.gsyvideoplayer.video.LandLayoutVideo;
import com.lorranor.live.listener.DialogListener;
import com.lorranor.live.thr.activity.PublishNewActivity;
import com.lorranor.live.ui.activity.PublishActivity;
import com.lorranor.live.utils.DownLoadVideoUtil;
import com.lorranor.live.utils.FileUtils;
import com.lorranor.live.utils.ImageUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.star.baselibrary.base.PrefsHelper;

import java.io.File;
import java.io.FileNotFoundException;

public class RecordVideoDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_savelocation)
    TextView tvSavelocation;
    @BindView(R.id.tv_pulish)
    TextView tvPulish;
    @BindView(R.id.land_record_video)
    LandLayoutVideo landRecordVideo;
    /**
     * Set to the host activity in onCreateDialog. The save handler takes its content resolver from
     * it, so it is only usable after the dialog has been created.
     */
    private Context mContext;
    Unbinder unbinder;
    ValueAnimator objectAnimator;
    int VIDEO_RECORD_TYPE;
    int VIDEO_RECORD_RESULT;
    /**
     * Length of the recording from the "duration" argument, or 0 when that key is absent. It is
     * forwarded unchanged to either publish screen.
     */
    long VIDEO_RECORD_DURATION;
    String VIDEO_RECORD_DESCMSG;
    /**
     * Path of the recorded file. Playback, saving, publishing and both delete paths all read this
     * one field.
     */
    String VIDEO_RECORD_VIDEPATH;
    /**
     * Starts as the "coverpath" argument, but getVideoThumbnail replaces it whenever a frame can
     * be extracted and saved.
     */
    String VIDEO_RECORD_COVERPATH;
    @BindView(R.id.iv_cancle)
    ImageView iv_cancle;
    private DialogListener listener;
    private float mHeight;
    private float mWidth;
    private float screen_height;
    private float screen_width;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_recordvideo, null);
        // Binding must happen before initView, which reads the bound player view. The returned
        // Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        mContext = getActivity();

        final Dialog dialog = new Dialog(mContext, R.style.BottomViewTheme_Transparent);
        dialog.setContentView(view);
        // Outside taps do not close this dialog, so the user leaves through one of the three
        // buttons or the Back key.
        dialog.setCanceledOnTouchOutside(false);
        // This runs for every key event, but only the release of the Back key deletes the recording.
        // Returning false leaves the key to default handling, so Back still closes the dialog.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    FileUtils.deleteFile(VIDEO_RECORD_VIDEPATH);
                }
                return false;
            }
        });

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Both dimensions fill the screen so the preview uses the whole display.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        objectAnimator = ObjectAnimator.ofFloat(0f, 1000f);

        // Runs after binding and window setup because it reads the bound views and starts
        // playback.
        initView(dialog);

        return dialog;

    }

    private void initView(Dialog dialog) {
        // getArguments() must not be null, or this line throws. Missing int keys read as 0 and
        // missing string keys read as null.
        VIDEO_RECORD_TYPE = getArguments().getInt("type");
        VIDEO_RECORD_RESULT = getArguments().getInt("result");
        VIDEO_RECORD_DURATION = getArguments().getLong("duration",0L);
        VIDEO_RECORD_DESCMSG = getArguments().getString("descmsg");
        VIDEO_RECORD_VIDEPATH = getArguments().getString("path");
        VIDEO_RECORD_COVERPATH = getArguments().getString("coverpath");
        // Runs before initVideoInfo so that a freshly extracted cover replaces the argument value
        // first. With no frame, the argument cover path stays.
        getVideoThumbnail(VIDEO_RECORD_VIDEPATH);
        // The empty name does not matter because initVideoInfo hides the title view.
        initVideoInfo(VIDEO_RECORD_VIDEPATH, "", VIDEO_RECORD_COVERPATH);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * One handler serves all three bound views, and the binding passes it the view that was
     * clicked.
     */
    @OnClick({R.id.iv_cancle, R.id.tv_pulish, R.id.tv_savelocation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_savelocation:
                // A null path makes this File constructor throw NullPointerException.
                File file = new File(VIDEO_RECORD_VIDEPATH);
                final ContentResolver contentResolver = mContext.getContentResolver();
                // The helper builds the row from the file and the current time in milliseconds.
                final ContentValues values = DownLoadVideoUtil.getVideoContentValues(mContext,file, System.currentTimeMillis());
                // Registers the recording in the external video collection. The returned Uri is
                // not kept, and unlike cancel, the file is left on disk.
                contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                dismiss();
                break;
            case R.id.tv_pulish:
                PrefsHelper prefsHelper = new PrefsHelper(getActivity());
                // A stored value of 0 opens PublishActivity and any other value opens
                // PublishNewActivity. Both receive the same path, cover and duration extras.
                if (prefsHelper.getVideoPushDir() == 0) {
                    Intent intent = new Intent(getContext(), PublishActivity.class);
                    intent.putExtra("mVideoPath", VIDEO_RECORD_VIDEPATH);
                    intent.putExtra("mCoverImagePath", VIDEO_RECORD_COVERPATH);
                    intent.putExtra("mVideoDuration", VIDEO_RECORD_DURATION);
                    startActivity(intent);
                    dismiss();
                }else{
                    Intent intent = new Intent(getContext(), PublishNewActivity.class);
                    intent.putExtra("mVideoPath", VIDEO_RECORD_VIDEPATH);
                    intent.putExtra("mCoverImagePath",VIDEO_RECORD_COVERPATH);
                    intent.putExtra("mVideoDuration", VIDEO_RECORD_DURATION);
                    startActivity(intent);
                    dismiss();
                }

                break;
            case R.id.iv_cancle:
                // Deletes the recording before closing, the same as the Back key path set up in
                // onCreateDialog.
                FileUtils.deleteFile(VIDEO_RECORD_VIDEPATH);
                dismiss();
                break;
        }
    }

    /**
     * The title and back button are hidden both before and after setUp, so the preview shows only
     * the video.
     */
    private void initVideoInfo(String fileUrl, String name, String fileImgUrl) {
        landRecordVideo.getTitleTextView().setVisibility(View.GONE);
        landRecordVideo.getBackButton().setVisibility(View.GONE);

        //设置播放地址
        landRecordVideo.setUp(fileUrl, true, name);

        landRecordVideo.getTitleTextView().setVisibility(View.GONE);

        landRecordVideo.getBackButton().setVisibility(View.GONE);

        //设置全屏按键功能
        landRecordVideo.setAutoFullWithSize(true);

        landRecordVideo.setIsTouchWiget(true);
        landRecordVideo.getFullscreenButton().setVisibility(View.GONE);
        //设置静音
        GSYVideoManager.instance().setNeedMute(true);
        // Playback starts at once, with sound muted by the manager flag set just above.
        landRecordVideo.startPlayLogic();
    }

    /**
     * Tries to read one frame from the file and, if one is read, saves it as an image and stores
     * that image's path in VIDEO_RECORD_COVERPATH. Returns the frame, or null when the file cannot
     * be opened or no frame comes back.
     */
    public Bitmap getVideoThumbnail(String videoPath) {
        Bitmap bitmap = null;
        String[] proj = new String[]{MediaStore.Video.Media.DATA,
                "video_id"};
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // setDataSource throws for a bad or unreadable path. Both catch blocks only print the
            // error, which leaves bitmap null.
            retriever.setDataSource(videoPath);
            bitmap = retriever.getFrameAtTime();
        }
        catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } finally {
            try {
                // Released in finally so the retriever's native resources are freed whether or not
                // a frame was read.
                retriever.release();
            } catch (Exception ex) {
                // Ignore failures while cleaning up.
                ex.printStackTrace();
            }
        }
        if (bitmap != null) {
            try {

                // If saveBitmap throws, this assignment is skipped and the cover path from the
                // arguments remains.
                VIDEO_RECORD_COVERPATH = ImageUtils.saveBitmap(bitmap);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

        }
        return bitmap;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards the case where onCreateDialog never ran and unbinder is still null.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases, through the GSY manager, the playback started in initVideoInfo.
        GSYVideoManager.releaseAllVideos();
    }
}
