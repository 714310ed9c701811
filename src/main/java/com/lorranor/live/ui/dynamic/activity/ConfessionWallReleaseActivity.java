/*
 * Lets a user compose and publish a confession post to one chosen friend, with either typed text
 * or a recorded voice clip, plus an optional cropped background image. InputControlView callbacks
 * drive recording: startRecord writes an AAC file, stopRecord closes it, and the submit callback
 * converts it to MP3 through FFmpeg in the background. Publishing from the title bar runs a chain
 * of uploads through QiNiuViewModel: the voice goes first if the voice panel is shown, then the
 * background image if one is shown. Each upload's LiveData observer triggers the next step. The
 * last step validates and posts the parameter map through AppApiService, and the screen closes on
 * success, while the chosen friend and recommended text arrive through onActivityResult.
 */
package com.lorranor.live.ui.dynamic.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.coder.ffmpeg.call.CommonCallBack;
import com.coder.ffmpeg.jni.FFmpegCommand;
import com.coder.ffmpeg.utils.FFmpegUtils;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.ui.dynamic.view.InputControlView;
import com.lorranor.live.ui.fragment.dialog.CommunityInfoDialogFragment;
import com.lorranor.live.ui.live.entity.ProfessClassfyBean;
import com.lorranor.live.ui.live.viewmodel.AddImageViewModel;
import com.lorranor.live.ui.live.viewmodel.QiNiuViewModel;
import com.lorranor.live.utils.PermissionsMUtil;
import com.lorranor.live.utils.SelectImageManager;
import com.lorranor.live.view.new_view.MyToast;
import com.lorranor.live.view.new_view.TitleBar;
import com.lorranor.live.view.new_view.TitleBarClickListener;
import com.shuyu.textutillib.RichEditText;
import com.shuyu.textutillib.model.UserModel;
import com.sobot.chat.utils.ToastUtil;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.yalantis.ucrop.UCrop;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 表白墙发布
 */
public class ConfessionWallReleaseActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView txName;//表白对象名称
    @BindView(R.id.confession_to_you)
    RelativeLayout confessionToYou;//表白对象
    @BindView(R.id.confession_recommend)
    RelativeLayout confessionRecommend;
    @BindView(R.id.confession_background)
    RelativeLayout confessionBackground;
    @BindView(R.id.et_confession)
    RichEditText etConfession;
    @BindView(R.id.input_control_view)
    InputControlView inputControlView;
    @BindView(R.id.tb_bar)
    TitleBar tbBar;
    @BindView(R.id.layout_all)
    ConstraintLayout layoutAll;
    /**
     * The visibility of this panel is the voice-mode flag: when VISIBLE, publishing uploads the
     * converted recording before anything else, and typing any text hides it again.
     */
    @BindView(R.id.rl_tone)
    RelativeLayout rlTone;//录音
    @BindView(R.id.recording_time)//录音时间
            TextView recordingTime;
    @BindView(R.id.tone_cancel)//删除录音
            ImageView toneCancel;
    /**
     * The visibility of this image is the flag for a chosen background; it only becomes VISIBLE
     * after a crop result, and publishing then uploads imgBackground before submitting.
     */
    @BindView(R.id.img_confession_background)
    ImageView imgConfessionBackground;
    @BindView(R.id.im_tone)
    ImageView imTone;
    @BindView(R.id.img_r_back)
    ImageView imgRBack;
    @BindView(R.id.img_r)
    ImageView imgR;
    private CommunityInfoDialogFragment communityInfoDialogFragment;

    /**
     * Reused for each child screen started from onViewClicked; only its latest value matters.
     */
    private Intent intent;
    private AddImageViewModel addImageViewModel;
    private QiNiuViewModel qiNiuViewModel;
    private MediaRecorder mediaRecorder;
    private MediaPlayer mediaPlayer;
    /**
     * Raw AAC recording written by startRecord, played by playRecord and used as the FFmpeg input
     * in toMp3; it stays set after recording stops, so the clip can be replayed.
     */
    private File audioFile;
    /**
     * Starts as the mp3_record directory in initView and is then replaced by the recorder.mp3 file
     * inside it, which is the fixed FFmpeg output path.
     */
    private File fpath_mp3;
    /**
     * Filled by getProfessClassfy and passed whole to the recommendation screen as a Serializable
     * extra.
     */
    private List<ProfessClassfyBean> classfyBeanList;
    /**
     * Holds the single cropped image path, in the list form the upload call takes; it is null
     * until a crop result arrives.
     */
    private List<String> imgBackground;
    /**
     * Local MP3 path set by the conversion callback; the voice field holds the uploaded result
     * instead, so the two must not be mixed up.
     */
    private String voiceUrl;//录音路径
    /**
     * Gates the voice upload in the title bar click; set true by either onComplete or a progress
     * of 100.
     */
    private boolean successfulTranscoding = false;//转码是否完成

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_confession_wall_release;
    }

    @Override
    protected void initBase() {
        systemUpdateBarColor(R.color.white, true);
        // ADJUST_RESIZE shrinks the layout so the input bar stays above the keyboard, and
        // STATE_HIDDEN keeps the keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    protected void initView() {
        super.initView();
        imageModel();
        qiNiuVIewModels();
        getProfessClassfy();
        // The input bar drives this editor; the calls below hide its mention and image buttons and
        // turn on its dark style.
        inputControlView.setEditText(etConfession);
        inputControlView.isHideAite();
        inputControlView.isHideImgBtn();
        inputControlView.setDark(true);
        classfyBeanList = new ArrayList<>();
        // Each recording is converted to this one fixed file, so every conversion targets the same
        // path.
        fpath_mp3 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/mp3_record/");
        if (!fpath_mp3.exists()) {
            fpath_mp3.mkdirs();
        }
        fpath_mp3 = new File(fpath_mp3, "recorder.mp3");
    }

    /**
     * Values sent with the post: content, voice and cover_url are filled during publishing and
     * privateid by the friend chooser, while goSumbitInfo sends literals for type, msg_type and
     * extend_type and takes the token, location and address from AppConfig instead of these
     * fields.
     */
    private String access_token = "";
    private String content = "";
    private String picture = "";
    private String video = "";
    private String voice = "";
    private String location = "";
    private String type = "";
    private String msg_type = "1";
    private String title = "";
    private String extend_type = "";
    private String privateid = "";
    private String systemtype = "0";
    private String systemplus = "";
    private String extend_talk = "";
    private String extend_circle = "";
    private String render_type = "";
    private String cover_url = "";//背景图
    private String dynamic_title = "";
    private String address = "";//地址

    @Override
    protected void initListener() {
        super.initListener();
        //上传动态背景图OK
        qiNiuViewModel.getImagePathLiveData().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> stringList) {
                cover_url = stringList.get(0);
                content = etConfession.getText().toString();
                if (canPublishDynamic()) {
                    goSumbitInfo();
                }
            }
        });
        //上传音频ok
        qiNiuViewModel.getVoicePathLiveData().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> stringList) {
                voice = stringList.get(0);
                if (imgConfessionBackground.getVisibility() == View.VISIBLE) {
                    qiNiuViewModel.getUploadImage().invoke(imgBackground, "friend_images", ConfessionWallReleaseActivity.this);
                } else {
                    content = etConfession.getText().toString();
                    if (canPublishDynamic()) {
                        goSumbitInfo();
                    }
                }
            }
        });
        tbBar.setClickListener(new TitleBarClickListener() {
            @Override
            public void rightClick(TextView tv) {
                super.rightClick(tv);
                // Voice mode takes priority; the image upload is not started here but from the
                // voice observer, so both uploads run in sequence, voice then image.
                if (rlTone.getVisibility() == View.VISIBLE) {
                    // Clicking before FFmpeg finishes only shows a wait toast; nothing is
                    // uploaded, and the user must click again.
                    if (successfulTranscoding) {
                        List<String> mMatisse = new ArrayList<>();
                        mMatisse.add(voiceUrl);
                        qiNiuViewModel.getUploadvoice().invoke(mMatisse, "friend_voice", ConfessionWallReleaseActivity.this);
                    } else {
                        ToastUtil.showToast(ConfessionWallReleaseActivity.this, "请稍等，正在处理录音!");
                    }
                } else {
                    if (imgConfessionBackground.getVisibility() == View.VISIBLE) {
                        qiNiuViewModel.getUploadImage().invoke(imgBackground, "friend_images", ConfessionWallReleaseActivity.this);
                    } else {
                        content = etConfession.getText().toString();
                        if (canPublishDynamic()) {
                            goSumbitInfo();
                        }
                    }
                }
            }
        });
        etConfession.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typed text and a voice clip exclude each other: any text disables recording in
                // the input bar and hides the voice panel, and clearing the text enables recording
                // again.
                if (s.length() > 0) {
                    inputControlView.isNoClick();
                    if (rlTone.getVisibility() == View.VISIBLE) {
                        rlTone.setVisibility(View.GONE);
                    }
                } else {
                    inputControlView.isCanClick();
                }
            }
        });
        inputControlView.setRecordingListener(new InputControlView.onRecordingListener() {
            @Override
            public void onSumbitRecordingListener(int ss) {
                rlTone.setVisibility(View.VISIBLE);
                recordingTime.setText(getStringTime(ss));
                // Clearing the text fires afterTextChanged with an empty string, which enables the
                // input bar again; the editor is then disabled and its hint dimmed to the same
                // gray at alpha 0x30, so only the voice clip can be posted.
                etConfession.setText("");
                etConfession.setHintTextColor(Color.parseColor("#308C8C8C"));
                etConfession.setEnabled(false);
                voiceTime = ss;
                toMp3();
            }

            @Override
            public void onOpenRecordingListener() {
                playRecord();
            }

            @Override
            public void onStartRecordingListener() {
                startRecord();
            }

            @Override
            public void onStopRecordingListener() {
                stopRecord();
            }

            @Override
            public void onClickAiteListener() {

            }

            @Override
            public void onUploadImageListener() {

            }

            @Override
            public boolean getAuthority() {
                // Returning false tells the input bar not to record yet; the request uses code
                // 1033, the same code onRequestPermissionsResult matches.
                boolean isWhetherTherePermission = PermissionsMUtil.INSTANCE.isWhetherTherePermission(ConfessionWallReleaseActivity.this);
                if (isWhetherTherePermission) {
                    return true;
                }
                PermissionsMUtil.INSTANCE.applyPermission(ConfessionWallReleaseActivity.this, 1033);
                return false;
            }
        });
        // Any touch-down on the root collapses the input bar's panels; returning false lets the
        // touched child still receive the event.
        layoutAll.setOnTouchListener((view, motionEvent) -> {
            //返回false传递点击事件，返回true拦截点击事件
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                inputControlView.resetLayout();
            }
            return false;
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Releases the playback player; the recorder is released only in stopRecord and in the
        // startRecord failure path.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.tb_bar, 2131362787, 2131363198, 2131364909, 2131366129, 2131365133, R.id.tv_name, 2131363446,
            2131362530, 2131362529, 2131363330, 2131363447, 2131362528, 2131363570})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Requests 111 and 2222 must match the codes checked in onActivityResult, where the
            // friend chooser is expected to answer with 222 and the recommendation screen with
            // 1111.
            case R.id.confession_to_you://选择对象
                intent = new Intent(this, ConfessionChooseFriendActivity.class);
                intent.putExtra("isConfession", "Y");
                startActivityForResult(intent, 111);
                break;
            case R.id.confession_recommend://表白推荐
                intent = new Intent(this, ConfessionRecommendActivity.class);
                intent.putExtra("data", (Serializable) classfyBeanList);
                startActivityForResult(intent, 2222);
                break;
            case R.id.confession_background://选择背景图
                // The picker's result arrives as request 256 and is handed to the compression
                // step; the cropped output then arrives as request 69.
                SelectImageManager.Companion.getINSTANCE().getSelectImage().invoke(this, 1);
                break;
            // Returns to text mode: it enables the editor, restores the full-strength hint and
            // clears the duration and any uploaded voice value, so the post carries no audio.
            case R.id.tone_cancel://取消语音
                rlTone.setVisibility(View.GONE);
                etConfession.setEnabled(true);
                etConfession.setHintTextColor(Color.parseColor("#8C8C8C"));
                voiceTime = 0;
                voice = "";
                break;
            default:
                break;
        }
    }

    //数据模式
    private void imageModel() {
        addImageViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(AddImageViewModel.class);
    }

    private void qiNiuVIewModels() {
        qiNiuViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(QiNiuViewModel.class);
    }

    /**
     * Formats seconds as mm:ss, and the modulo drops whole hours; for example, 125 gives 2 min 5
     * s, "02:05", and 3725 gives the same "02:05".
     */
    private String getStringTime(int cnt) {
        //分钟
        int min = cnt % 3600 / 60;
        int second =
                cnt % 60;//秒
        return String.format(Locale.CHINA, "%02d:%02d", min, second);
    }

    /**
     * 开始录制
     */
    private void startRecord() {
        // Does nothing when external storage is not mounted or a recorder already exists, so a
        // second start call cannot restart an active recording.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (mediaRecorder == null) {
                File fileRoot = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_record/");
                if (!fileRoot.exists()) {
                    fileRoot.mkdirs();
                }
                mediaRecorder = new MediaRecorder();
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                // Every recording overwrites this one file, which is also what playRecord plays
                // and toMp3 converts.
                audioFile = new File(fileRoot, "recorder.aac");
                mediaRecorder.setOutputFile(audioFile.getAbsolutePath());
                try {
                    mediaRecorder.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                    mediaRecorder.release();
                    mediaRecorder = null;
                    return;
                }
                mediaRecorder.start();
            }
        }
    }

    /**
     * 播放录制的音频
     */
    private void playRecord() {
        // There is nothing to play until a recording file exists.
        if (audioFile == null || !audioFile.exists()) {
            return;
        }
        // Any previous player is released before a new one is created, so repeated plays do not
        // pile up players.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(audioFile.getAbsolutePath());
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.stop();
            }
        });
    }

    private int voiceTime = 0;

    //结束录制
    private void stopRecord() {
        // Returns early when no recorder exists or its file is missing; in either case nothing is
        // stopped or released.
        if (mediaRecorder == null) {
            return;
        }
        if (audioFile == null || !audioFile.exists()) {
            return;
        }
        // MediaRecorder.stop throws a RuntimeException when no valid audio was captured, such as
        // on a stop right after start; the exception is logged and the recorder is still released
        // below.
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        mediaRecorder.release();
        mediaRecorder = null;
    }

    /**
     * Needs both a recording and the output path; FFmpeg runs asynchronously, so
     * successfulTranscoding does not change until the callback reports the end.
     */
    private void toMp3() {
        if (audioFile != null && fpath_mp3 != null) {
            FFmpegCommand.runAsync(FFmpegUtils.audio2Mp3lame(audioFile.getPath(), fpath_mp3.getPath()), callback("转码成功", fpath_mp3.getPath()));
        }
    }

    /**
     * msg is only used in the log line; newFilePath becomes voiceUrl once conversion ends, and
     * onStart shows a non-cancelable wait dialog that each end path dismisses.
     */
    private CommonCallBack callback(String msg, String newFilePath) {
        return new CommonCallBack() {
            @Override
            public void onStart() {
                super.onStart();
                showDialog("请稍等", false);
            }

            @Override
            public void onComplete() {
                dismissDialog();
                successfulTranscoding = true;
                voiceUrl = newFilePath;
                Log.e("转码===", msg + "/" + newFilePath);
            }

            // On failure only the dialog is closed and successfulTranscoding keeps its value, so
            // if no conversion has succeeded the publish click keeps asking the user to wait.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissDialog();
                Log.e("转码===", String.valueOf(e));
            }

            // A progress of 100 is treated the same as onComplete, so whichever arrives first
            // marks the MP3 ready.
            @Override
            public void onProgress(int progress) {
                super.onProgress(progress);
                if (progress == 100) {
                    dismissDialog();
                    successfulTranscoding = true;
                    voiceUrl = newFilePath;
                }
            }
        };
    }

    /**
     * Reads the editor again rather than the content field; a post needs either text or an
     * uploaded voice value, and always a chosen friend in privateid.
     */
    private boolean canPublishDynamic() {
        String content = etConfession.getText().toString();
        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(voice)) {
            ToastUtil.showToast(this, "表白内容不能为空!");
            return false;
        }
        if (TextUtils.isEmpty(privateid)) {
            ToastUtil.showToast(this, "表白对象不能为空!");
            return false;
        }
        return true;
    }

    /**
     * Builds the request from the fields and fixed values: type "6", msg_type "4" and extend_type
     * "1" are literals, so the msg_type field's "1" is not what gets sent.
     */
    private void goSumbitInfo() {
        Map<String, Object> mParams = new HashMap<>();
        mParams.put("access_token", AppConfig.getAppConfig().getToken(getBaseContext()));//token
        mParams.put("content", content);//发布内容
        // Location is "longitude,latitude" from AppConfig, and the address is AppConfig.city
        // rather than the address field.
        mParams.put("location", AppConfig.lng + "," + AppConfig.lat);//经纬度
        mParams.put("picture", picture);//图片
        mParams.put("video", video);//视频
        mParams.put("voice", voice);//语音录音
        mParams.put("type", "6");
        mParams.put("msg_type", "4");
        mParams.put("title", title);
        mParams.put("extend_type", "1");
        mParams.put("privateid", privateid);//表白对象
        mParams.put("systemtype", systemtype);
        mParams.put("systemplus", systemplus);
        mParams.put("extend_talk", extend_talk);
        mParams.put("extend_circle", extend_circle);//圈子
        mParams.put("render_type", render_type);
        mParams.put("cover_url", cover_url);//背景图
        mParams.put("dynamic_title", dynamic_title);
        mParams.put("address", AppConfig.city);//地址
        // The duration is only sent when it is positive; the voice cancel and recommendation paths
        // reset it to 0.
        if (voiceTime > 0) {
            mParams.put("voice_time", voiceTime);//音频时长
        }
        postDynamic(mParams);
    }

    //提交信息
    private void postDynamic(Map<String, Object> map) {
        // On success the response is only logged and the screen closes; on error the server
        // message is shown and the screen stays open, so publishing can be tried again.
        AppApiService.getInstance().postDynamic(map, new NetObserver<BaseResponse<Object>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<Object> baseResponse) {
                Log.e("postDynamic", "..." + baseResponse);
                finish();
            }

            @Override
            public void onError(int statusCode, String msg) {
                MyToast.INSTANCE.show(ConfessionWallReleaseActivity.this, msg);
                Log.e("postDynamic", "..." + statusCode + "/" + msg);
            }

            @Override
            public void disposable(Disposable disposable) {
            }
        });
    }

    private void getProfessClassfy() {
        Map<String, Object> mParams = new HashMap<>();
        mParams.put("access_token", AppConfig.getAppConfig().getToken(getBaseContext()));//token
        AppApiService.getInstance().getProfessClassfy(mParams, new NetObserver<BaseResponse<List<ProfessClassfyBean>>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<List<ProfessClassfyBean>> response) {
                // Appends only when the code is 0 and data is present; code 0 with an empty list
                // shows a toast, and other codes do nothing.
                if (response.getCode() == 0) {
                    if (response.getData().size() > 0) {
                        classfyBeanList.addAll(response.getData());
                    } else {
                        ToastUtil.showToast(ConfessionWallReleaseActivity.this, "数据为空！");
                    }
                }
            }

            @Override
            public void onError(int statusCode, String msg) {
                ToastUtil.showToast(ConfessionWallReleaseActivity.this, msg);
            }

            @Override
            public void disposable(Disposable disposable) {
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The callback receives a permission string, and any non-empty value is treated as a
        // denial.
        PermissionsMUtil.INSTANCE.onPermissionsResult(requestCode, grantResults, 1033, permissions, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String permission) {
                if (!TextUtils.isEmpty(permission)) {
                    MyToast.INSTANCE.show(ConfessionWallReleaseActivity.this, "获取权限失败");
                }
                return null;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Crop and picker results are only handled on RESULT_OK; the friend and recommendation
        // screens answer with their own result codes, which are checked below.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The cropped file path is both shown as the preview here and stored in
                // imgBackground for the upload at publish time.
                case 69://裁剪完成
                    //显示图片
                    imgConfessionBackground.setVisibility(View.VISIBLE);
                    imgBackground = new ArrayList<>();
                    imgBackground.add(UCrop.getOutput(data).getPath());
                    Bitmap bitmap = getLoacalBitmap(UCrop.getOutput(data).getPath());
                    imgConfessionBackground.setImageBitmap(bitmap);
                    break;
                // Passes the picker result to the SelectImageManager compression step with both
                // factors set to 1.0.
                case 256:
                    //得到缩放图
                    SelectImageManager.Companion.getINSTANCE().getGetCompressImage().invoke(this, 1.0F, 1.0F, data);
                    break;
            }
        }

        // Only the first selected user is used: its name is shown as "@name", and its id becomes
        // privateid, which canPublishDynamic requires.
        if (requestCode == 111 && resultCode == 222 && data.getParcelableArrayListExtra("userMode").size() > 0) {
            ArrayList<UserModel> list = data.getParcelableArrayListExtra("userMode");
            Log.e("postDynamic", ".../" + list.size());
            txName.setVisibility(View.VISIBLE);
            txName.setText("@" + list.get(0).getUser_name());
            privateid = list.get(0).getUser_id();
        }
        // Choosing a recommended text leaves voice mode: voice and duration are cleared, and
        // setText fires the text watcher, which hides the voice panel.
        if (requestCode == 2222 && resultCode == 1111 && !TextUtils.isEmpty(data.getStringExtra("confession"))) {
            String confession = data.getStringExtra("confession");
            Log.e("postDynamic", "..." + confession);
            etConfession.setEnabled(true);
            etConfession.setHintTextColor(Color.parseColor("#8C8C8C"));
            voiceTime = 0;
            voice = "";
            etConfession.setText(confession);
        }
    }

    /**
     * 按文件路径读取图片为Bitmap
     */
    public static Bitmap getLoacalBitmap(String url) {
        // try-with-resources closes the stream on every path; a missing file throws
        // FileNotFoundException, a kind of IOException, so the method returns null, and
        // decodeStream also returns null for data it cannot decode.
        try (FileInputStream fis = new FileInputStream(url)) {
            return BitmapFactory.decodeStream(fis);  ///把流转化为Bitmap图片
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
