/*
 * Builds and publishes a user post from rich text with @-mentioned users and topics, plus one
 * attachment kind (images, an edited video or a voice recording), a visibility level, an optional
 * circle and a place chosen from a POI search. Child activities return pictures, video, circle,
 * topics and mentioned users through onActivityResult, which also switches which attachment
 * container is visible. A recording goes from MediaRecorder to an AAC file, is converted to MP3
 * with FFmpeg, and that MP3 path becomes voiceUrl. On publish, setDetail picks the attachment by
 * which container is visible and hands the files to qiNiuViewModel; its LiveData observers fill
 * picture, video or voice and call goSumbitInfo, which posts every request field to the server.
 * The mid-class fields are request state shared by these callbacks, and isReleaseDynamic keeps
 * submits from overlapping.
 */
package com.lorranor.live.ui.dynamic.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coder.ffmpeg.call.CommonCallBack;
import com.coder.ffmpeg.jni.FFmpegCommand;
import com.coder.ffmpeg.utils.FFmpegUtils;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.event.MassageEvent;
import com.lorranor.live.ui.dynamic.util.VoiceUtil;
import com.lorranor.live.ui.dynamic.view.InputControlView;
import com.lorranor.live.ui.dynamic.view.XVoiceWaveView;
import com.lorranor.live.ui.live.adapter.AddImageAdapter;
import com.lorranor.live.ui.live.entity.AddTopicBean;
import com.lorranor.live.ui.live.entity.MyFocuseBean;
import com.lorranor.live.ui.live.viewmodel.AddImageViewModel;
import com.lorranor.live.ui.live.viewmodel.QiNiuViewModel;
import com.lorranor.live.utils.FileSizeUtil;
import com.lorranor.live.utils.MediaPlayerUtils;
import com.lorranor.live.utils.PermissionsMUtil;
import com.lorranor.live.utils.RecycleViewManager;
import com.lorranor.live.view.new_view.MyToast;
import com.lorranor.live.view.new_view.TitleBar;
import com.lorranor.live.view.new_view.TitleBarClickListener;
import com.garderio.baseandroid.base.BaseAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.textutillib.RichEditBuilder;
import com.shuyu.textutillib.RichEditText;
import com.shuyu.textutillib.listener.OnEditTextUtilJumpListener;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;
import com.sobot.chat.utils.ToastUtil;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.tencent.liteav.demo.videorecord.UpdateTopicActivity;
import com.yalantis.ucrop.UCrop;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

/**
 * Implementing OnPoiSearchListener lets the activity receive the asynchronous results of both the
 * nearby search and the keyword search in onPoiSearched.
 */
public class PostNewActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {
    @BindView(R.id.tb_bar)
    TitleBar tbBar;
    @BindView(R.id.tx_add_circle)
    TextView txAddCircle;
    @BindView(R.id.tx_add_address)
    TextView txAddAddress;
    @BindView(R.id.img_address_closs)
    ImageView imgAddressCloss;
    @BindView(R.id.tx_add_topic)
    TextView txAddTopic;
    @BindView(R.id.vv_video)
    VideoView vvVideo;
    @BindView(R.id.img_video_start)
    ImageView imgVideoStart;
    @BindView(R.id.cardview)
    CardView cardview;
    @BindView(R.id.im_tone)
    ImageView imTone;
    @BindView(R.id.rl_tone)
    RelativeLayout rlTone;
    @BindView(R.id.voice_wave_view)
    XVoiceWaveView voiceWaveView;
    @BindView(R.id.tone_cancel)
    ImageView toneCancel;
    @BindView(R.id.constraint)
    ConstraintLayout constraint;
    @BindView(R.id.rv_image_list)
    RecyclerView rvImageList;
    @BindView(R.id.tx_visible_all)
    TextView txVisibleAll;
    /**
     * Holds local image paths plus an empty-string entry that the grid draws as the "add" tile.
     * setDetail uploads its list, and the tile is kept last while fewer than 9 entries are
     * present.
     */
    AddImageAdapter addImageAdapter;
    @BindView(R.id.input_control_view)
    InputControlView input_control_view;
    @BindView(R.id.et_confession)
    RichEditText etConfession;
    @BindView(R.id.swipe_fresh)
    SmartRefreshLayout swipeFresh;
    //内容
    @BindView(R.id.confession_to_you)
    RelativeLayout confessionToYou;
    @BindView(R.id.recording_time)
    TextView recordingTime;
    @BindView(R.id.rl_search_title)
    RelativeLayout rlSearchTitle;
    /**
     * Created in onActivityResult when an edited video comes back, then reused by the replay
     * button so the same controller is attached again.
     */
    private MediaController mediaController;
    /**
     * Index of the image to replace with the next picked or cropped image. -1 means new images are
     * appended. It is reset to -1 after one replacement.
     */
    private int clickPosition = -1;
    private Intent intent;
    /**
     * Local path of the edited video, not a server URL. setDetail uploads it, and clearing the
     * video empties it.
     */
    private String videoUrl;
    /**
     * Path of the converted MP3. It is set only by the conversion callback and is the file
     * setDetail uploads for a voice post.
     */
    String voiceUrl;

    //录音
    private File fpath_mp3;
    /**
     * Non-null only while a recording is active. startRecord does nothing while it is set, so a
     * second start during a recording is ignored.
     */
    private MediaRecorder mediaRecorder;
    /**
     * Raw AAC recording. The preview in onOpenRecordingListener and playRecord plays this file,
     * and toMp3 converts it.
     */
    private File audioFile;
    private MediaPlayer mediaPlayer;
    private QiNiuViewModel qiNiuViewModel;

    /**
     * Recording length in seconds, sent as voice_time. It is set when a recording is submitted and
     * reset to 0 when the voice is cancelled.
     */
    private int voiceTime = 0;
    /**
     * Becomes true once FFmpeg reports that it has finished, and only then can setDetail upload
     * the voice file.
     */
    boolean successfulTranscoding = false;

    /**
     * These three extras preselect a topic or circle. A type of 1 means circle, 0 means topic, and
     * -1 (the default) means nothing is preselected.
     */
    private String topicOrCircleName;
    private int topicOrCircleId;
    private int topicOrCircleType;

    @Override
    protected void initBase() {
        systemUpdateBarColor(R.color.white, true);
        //隐藏键盘，弹出时推起布局
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    public boolean isResetStatsBarColor() {
        return false;
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_topic_new;
    }

    private RichEditBuilder richEditBuilder = new RichEditBuilder();
    /**
     * Both builders attach to the same edit text: the first renders @-users in the given colour
     * and the second renders topics.
     */
    private RichEditBuilder richEditBuilderTopic = new RichEditBuilder();//话题
    private List<MyFocuseBean.DataBean> selectAtNameId = new ArrayList<>();
    /**
     * Topics chosen so far, from the launch extras or from AddTopicActivity. Their ids are joined
     * into title in setDetail.
     */
    private List<AddTopicBean.DataBean> selectTopics = new ArrayList<>();
    /**
     * Users returned by ConfessionChooseFriendActivity. Their user ids are joined into privateid
     * in setDetail, and the list is replaced, not merged, on each return.
     */
    private ArrayList<UserModel> nameList = new ArrayList<>();

    /**
     * Read from the launch bundle and returned unchanged in the success result, so the caller gets
     * back the index it passed in.
     */
    private int pageIndex = 0;

    @Override
    protected void parseInt(Bundle bundle) {
        // Falls back to 0 when the bundle has no "index" key.
        pageIndex = bundle.getInt("index", 0);
    }

    @Override
    protected void initView() {
        super.initView();

        topicOrCircleName = getIntent().getStringExtra("topicOrCircleName");
        topicOrCircleId = getIntent().getIntExtra("topicOrCircleId", -1);
        topicOrCircleType = getIntent().getIntExtra("topicOrCircleType", -1);

        // The default place is AppConfig.city, which matches the address field default, so a post
        // carries the current city unless the user clears or changes it.
        initAddress();
        input_control_view.setEditText(etConfession);
        tvCity.setText(AppConfig.city);

        // The nearby-place list is ready before the first search, and doSearchQuery runs at page 0
        // so results are there when the panel opens.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerMorelocation.setLayoutManager(layoutManager);
        poiSearchMoreAdapter = new PoiSearchMoreAdapter();
        recyclerMorelocation.setAdapter(poiSearchMoreAdapter);
        doSearchQuery();

        //上传图片
        imageModel();
        qiNiuVIewModels();
        // The grid starts with only the empty add tile. It has three columns and supports dragging
        // items to reorder them.
        initImgData = new ArrayList<>();
        initImgData.add("");
        addImageAdapter = new AddImageAdapter();
        RecycleViewManager.INSTANCE.getRecycleGridLayout().invoke(rvImageList, addImageAdapter, 3);
        RecycleViewManager.INSTANCE.getRecycleViewMoveItem().invoke(addImageAdapter, rvImageList);
        addImageAdapter.addAllList(initImgData);
        initListeners();


        //获取录音文件夹
        fpath_mp3 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/mp3_record/");
        //创建文件夹
        if (!fpath_mp3.exists()) {
            fpath_mp3.mkdirs();
        }
        fpath_mp3 = new File(fpath_mp3, "recorder.mp3");


        List<UserModel> userModels = new ArrayList<>();

        //富文本
        richEditBuilder.setEditText(etConfession)
                .setUserModels(userModels)
                .setColorAtUser("#91B8F4")
                .setEditTextAtUtilJumpListener(new OnEditTextUtilJumpListener() {
                    @Override
                    public void notifyAt() {
                    }

                    @Override
                    public void notifyTopic() {
                    }
                })
                .builder();

        List<TopicModel> topicModels = new ArrayList<>();

        richEditBuilderTopic.setEditText(etConfession)
                .setTopicModels(topicModels)
                .setColorTopic("#91B8F4")
                .builder();

        // A circle preset only sets extend_circle and its label. A topic preset is added to
        // selectTopics and rendered in the text, so it also makes setDetail send type "2".
        if (topicOrCircleType != -1) {
            if (topicOrCircleType == 1) {
                extend_circle = topicOrCircleId + "";
                txAddCircle.setText(topicOrCircleName);
            }

            if (topicOrCircleType == 0) {
                List<TopicModel> topicModelList = new ArrayList<>();
                TopicModel topicModel = new TopicModel();
                AddTopicBean.DataBean dataBean = new AddTopicBean.DataBean();
                topicModel.setTopicName(topicOrCircleName);
                topicModel.setTopicId(topicOrCircleId + "");
                topicModelList.add(topicModel);
                dataBean.setTopic_id(topicOrCircleId);
                dataBean.setTopic_name(topicOrCircleName);
                selectTopics.add(dataBean);
                // The topic is inserted into the text through resolveTopicResult, the same call
                // used for topics returned from AddTopicActivity.
                for (int i = 0; i < topicModelList.size(); i++) {
                    etConfession.resolveTopicResult(topicModelList.get(i));
                }
            }
        }

        // Runs after the images are uploaded. The URLs are joined with commas, and render_type is
        // chosen by count: 1 image gives "0", exactly 4 give "2", and any other count (2, 3, 5 to
        // 9) gives "1". The post is then sent.
        qiNiuViewModel.getImagePathLiveData().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> strings) {
                String imgUrl = getImgUrls(strings);
                Log.e("getImgUrls", "..." + imgUrl);
                extend_type = "1";
                if (strings.size() == 1) {
                    render_type = "0";
                } else if (strings.size() == 4) {
                    render_type = "2";
                } else {
                    render_type = "1";
                }
                picture = imgUrl;
                goSumbitInfo();
            }
        });

        // Takes the first uploaded URL as the video. cover_url is that same URL with a fixed
        // suffix naming a jpg frame at offset 0, so no separate cover is uploaded.
        qiNiuViewModel.getVideoPathLiveData().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> strings) {
                String videoUrl = strings.get(0);
                Log.e("getVideoUrls", "..." + videoUrl);
                extend_type = "2";
                render_type = "3";
                video = videoUrl;
                cover_url = videoUrl + "?vframe/jpg/offset/0";
                goSumbitInfo();
            }
        });

        // Voice posts use extend_type "3" and render_type "6", and the first uploaded URL is
        // stored in voice before the request is sent.
        qiNiuViewModel.getVoicePathLiveData().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> strings) {
                String videoUrl = strings.get(0);
                Log.e("getVoiceUrls", "..." + videoUrl);
                extend_type = "3";
                render_type = "6";
                voice = videoUrl;
                goSumbitInfo();
            }
        });

        //语音波浪线
        voiceWaveView.getBodyWaveList().clear();
        VoiceUtil.Companion.get().addLine(voiceWaveView);
    }

    /**
     * Wires all user-driven events: recording and attachment callbacks from the input control, the
     * publish button, taps on the image grid, keyword entry for place search, paging of the place
     * list, and touches that collapse the input panel.
     */
    private void initListeners() {
        input_control_view.setRecordingListener(new InputControlView.onRecordingListener() {
            @Override
            public void onSumbitRecordingListener(int recordingSecond) {
                if (MediaPlayerUtils.getInstance().isPlaying()) {
                    MediaPlayerUtils.getInstance().stopPlayMusic();
                }

                rvImageList.setVisibility(View.GONE);
                cardview.setVisibility(View.GONE);
                rlTone.setVisibility(View.VISIBLE);
                // For example, 75 seconds is shown as 01:15.
                recordingTime.setText(getStringTime(recordingSecond));
                voiceTime = recordingSecond;
                toMp3();
            }

            @Override
            public void onOpenRecordingListener() {
                if (MediaPlayerUtils.getInstance().isPlaying()) {
                    MediaPlayerUtils.getInstance().stopPlayMusic();
                }
                MediaPlayerUtils.getInstance().play(audioFile.getPath());
                MediaPlayerUtils.getInstance().startPlayMusic();
                MediaPlayerUtils.getInstance().setOnVoiceResult(new MediaPlayerUtils.OnVoiceResult() {
                    @Override
                    public void playEnd() {
                        MediaPlayerUtils.getInstance().stopPlayMusic();
                    }
                });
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
            public void onUploadImageListener() {
                // Request code 10000 is shared by images (result 20001) and edited video (result
                // 10001). onActivityResult tells them apart by result code.
                Intent intent = new Intent(PostNewActivity.this, UpdateTopicActivity.class);
                intent.putExtra("selectImgSize", getAddImageSelectSize());
                startActivityForResult(intent, 10000);
            }

            @Override
            public void onClickAiteListener() {
                Intent intent = new Intent(PostNewActivity.this, ConfessionChooseFriendActivity.class);
                startActivityForResult(intent, 602);
            }

            @Override
            public boolean getAuthority() {
                if (PermissionsMUtil.INSTANCE.isWhetherTherePermission(PostNewActivity.this)) {
                    return true;
                } else {
                    PermissionsMUtil.INSTANCE.applyPermission(PostNewActivity.this, 1033);
                }
                return false;
            }
        });

        // Returns true when a different attachment is already on screen. For "voice" that means
        // images or video; for any other type it means video or voice.
        input_control_view.setOnTabReleaseDynamicContentListener((type) -> {
            if ("voice".equals(type)) {
                return rvImageList.getVisibility() == View.VISIBLE ||
                        cardview.getVisibility() == View.VISIBLE;
            }
            return cardview.getVisibility() == View.VISIBLE ||
                    rlTone.getVisibility() == View.VISIBLE;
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
                // The publish icon tracks whether any text is present. Attachment handlers
                // elsewhere set the same icon, so the last change wins.
                if (s.length() > 0) {
                    tbBar.setRightImage(R.mipmap.nav_icon_fbdt);
                } else {
                    tbBar.setRightImage(R.mipmap.nav_icon_fbdt_down);
                }
            }
        });

        tbBar.setClickListener(new TitleBarClickListener() {
            @Override
            public boolean back() {
                // Any voice preview is stopped before leaving, so playback does not go on after
                // the screen closes.
                if (MediaPlayerUtils.getInstance().isPlaying()) {
                    MediaPlayerUtils.getInstance().stopPlayMusic();
                }
                return super.back();
            }

            @Override
            public void rightImageClick() {
                super.rightImageClick();
                // isReleaseDynamic blocks a second submit while one is in flight. It is set back
                // to true on server success, on server error, when an empty post is rejected, and
                // when a voice post's conversion has not finished.
                if (!isReleaseDynamic) return;
                isReleaseDynamic = false;
                setDetail();
            }
        });

        addImageAdapter.setTotalSpacing(44f);
        addImageAdapter.setEqualParts(3);
        addImageAdapter.setScale(1);
        // The grid shares one click handler. img_close removes an entry, and img_content opens the
        // picker only for the empty add tile.
        addImageAdapter.setOnItemClickListener(new BaseAdapter.OnClickListener() {
            @Override
            public void onClick(int position, int view_id) {
                super.onClick(position, view_id);
                switch (view_id) {
                    case R.id.img_close:
                        // After a removal the add tile is put back if missing. For example, 9
                        // images with no tile become 8 images plus the tile.
                        addImageAdapter.remove(position);
                        if (!addImageAdapter.contains("")) {
                            addImageAdapter.addT("");
                        }
                        Log.e("addImageSize", "--->" + addImageAdapter.size());
                        // A size of 1 means only the tile is left, so the grid is hidden and
                        // setDetail stops treating the post as an image post.
                        if (addImageAdapter.size() == 1) {
                            rvImageList.setVisibility(View.GONE);
                        }
                        // The icon shows the "down" state when the list is empty or holds only the
                        // tile.
                        tbBar.setRightImage(
                                (addImageAdapter.size() == 0 || (addImageAdapter.size() == 1 && "".equals(addImageAdapter.getListT(0)))) ?
                                        R.mipmap.nav_icon_fbdt_down : R.mipmap.nav_icon_fbdt
                        );
                        break;

                    case R.id.img_content:
                        String position1 = addImageAdapter.getList().get(position);
                        // A tap on a real image does nothing here; only the empty tile opens the
                        // picker.
                        if (!TextUtils.isEmpty(position1)) {
                            return;
                        }
                        Intent intent = new Intent(PostNewActivity.this, UpdateTopicActivity.class);
                        // selectImgSize passes the number of real images, with the tile excluded
                        // by getAddImageSelectSize.
                        intent.putExtra("selectImgSize", getAddImageSelectSize());
                        startActivityForResult(intent, 10000);
                        break;
                }
            }
        });

        etKeywords.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any keyword change restarts at page 0. An empty keyword returns to the bounded
                // nearby search, and any other text runs a keyword search.
                currentPage = 0;
                if ("".equals(etKeywords.getText().toString().trim())) {
                    doSearchQuery();
                } else {
                    etKeywords.setVisibility(View.VISIBLE);
                    doKeySearchQuery();
                }
            }
        });

        swipeFresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more moves to the next page of whichever search matches the current
                // keyword. onPoiSearched then appends because the page is not 0.
                currentPage++;
                if (TextUtils.isEmpty(etKeywords.getText().toString().trim())) {
                    doSearchQuery();
                } else {
                    doKeySearchQuery();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh goes back to page 0, so the next result replaces the list instead of
                // appending.
                currentPage = 0;
                if (TextUtils.isEmpty(etKeywords.getText().toString().trim())) {
                    doSearchQuery();
                } else {
                    doKeySearchQuery();
                }
            }
        });

        constraint.setOnTouchListener((view, event) -> {
            // A touch-down on the root collapses the input control. Returning false lets the touch
            // reach the child views as usual.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                input_control_view.resetLayout();
            }
            return false;
        });
    }

    /**
     * Counts the real images by removing one empty-string tile from the list getList returns. For
     * example, ["a", "b", ""] gives 2.
     */
    private int getAddImageSelectSize() {
        List<String> list = addImageAdapter.getList();
        Log.e("addImageSize", "--->" + list);
        // The list holds the tile at most once; removing inside a for-each loop over it throws.
        list.remove("");
        return list.size();
    }

    /**
     * Taken from AppConfig when the activity is built. location is written longitude first, for
     * example lng 121.5 and lat 31.2 give "121.5,31.2".
     */
    private String lng = "" + AppConfig.lng;
    private String lat = "" + AppConfig.lat;
    //content,location,picture,video,voice,type,msg_type,title
    private String content = "";
    private String picture = "";
    private String video = "";
    private String voice = "";
    /**
     * Built once from the initial coordinates. A picked POI replaces it, and clearing the address
     * empties it.
     */
    private String location = lng + "," + lat;
    private String type = "";
    private String msg_type = "1";//1所有人可见、2好友可见、3陌生人可见、4私密可见(自己)
    private String title = "";//话题
    //extend_type 1图片    2视频    3语音
    private String extend_type = "";
    //ids（多条加 , 号）
    private String privateid = "";
    /**
     * Not changed anywhere in this class, so every request sends "0".
     */
    private String systemtype = "0";

    /**
     * Both stay empty throughout this class.
     */
    private String systemplus = "";
    private String extend_talk = "";
    //圈子id
    private String extend_circle = "";
    //render_type   0-单张图   1-多张图片    2-四张图  3-视频  6-语音  13-纯文字
    private String render_type = "";
    /**
     * Set only by the video upload observer. Other post kinds send whatever value it holds at that
     * point.
     */
    private String cover_url = "";//视频封面
    private String dynamic_title = "";//动态标题
    /**
     * Starts as the current city and is replaced by a picked POI title or cleared to empty.
     */
    private String address = AppConfig.city;//地址
    private StringBuilder stringBuilder;
    private StringBuilder stringBuilderTopic;
    /**
     * True means a publish may start. The title bar sets it to false before calling setDetail.
     */
    private boolean isReleaseDynamic = true;


    /**
     * Fills the derived fields (content, type, privateid, title) and then checks containers in a
     * fixed order: image grid, video card, voice panel, text only. Only the first visible one is
     * uploaded; its observer or the text path calls goSumbitInfo.
     */
    private void setDetail() {
        content = etConfession.getRealText();
        // type is "3" when a circle is chosen and no topic is selected; otherwise it is "2".
        if (!TextUtils.isEmpty(extend_circle) && selectTopics.isEmpty()) {
            type = "3";
        } else {
            type = "2";
        }

        stringBuilder = new StringBuilder();
        // Joins user ids without a trailing comma. For example, ids 5 and 9 give "5,9", and an
        // empty list gives "".
        for (int i = 0; i < nameList.size(); i++) {
            if (i == nameList.size() - 1) {
                stringBuilder.append(nameList.get(i).getUser_id());
            } else {
                stringBuilder.append(nameList.get(i).getUser_id()).append(",");
            }
        }
        privateid = stringBuilder.toString();

        stringBuilderTopic = new StringBuilder();
        // Joins topic ids the same way. For example, topics 12 and 40 give title "12,40".
        for (int i = 0; i < selectTopics.size(); i++) {
            if (i == selectTopics.size() - 1) {
                stringBuilderTopic.append(selectTopics.get(i).getTopic_id());
            } else {
                stringBuilderTopic.append(selectTopics.get(i).getTopic_id()).append(",");
            }
        }
        title = stringBuilderTopic.toString();

        if (rvImageList.getVisibility() == View.VISIBLE) {
            // Uploads the adapter list with the label friend_images. The image observer in
            // initView then sets picture and render_type and sends the post.
            qiNiuViewModel.getUploadImage().invoke(addImageAdapter.getList(), "friend_images", this);
        } else if (cardview.getVisibility() == View.VISIBLE) {
            List<String> appList = new ArrayList<>();
            appList.add(videoUrl);
            // The video is uploaded from its local path, and the video observer sends the post
            // after the upload.
            qiNiuViewModel.getUploadvideo().invoke(appList, "friend_video", this);
        } else if (rlTone.getVisibility() == View.VISIBLE) {
            // The voice file is uploaded only after the FFmpeg conversion has finished. voiceUrl
            // points at the MP3 output, not the raw AAC file. Before then a tap sends nothing and
            // publishing stays possible.
            if (successfulTranscoding) {
                List<String> appList = new ArrayList<>();
                appList.add(voiceUrl);
                qiNiuViewModel.getUploadvoice().invoke(appList, "friend_voice", this);
            } else {
                isReleaseDynamic = true;
            }
        } else {
            // Text-only posts use render_type "13". canPublishDynamic refuses the request when
            // content and all three media fields are empty.
            extend_type = "1";
            render_type = "13";
            //文字与话题
            if (canPublishDynamic()) {
                goSumbitInfo();
            } else {
                isReleaseDynamic = true;
            }
        }
    }

    /**
     * Shows the visibility chooser above the anchor. The content is measured with UNSPECIFIED
     * before showing so its size is known in advance. For example, an anchor at x=100 and 200 wide
     * with a 120-wide popup places the popup at x=100+100-60=140, and at anchorY minus the popup
     * height minus 10 vertically.
     */
    private void showPopWindow(View anchor) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(R.layout.view_item_visible_range, null);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        RadioButton rb_all = contentView.findViewById(R.id.rb_all);
        RadioButton rb_buddy = contentView.findViewById(R.id.rb_buddy);
        RadioButton rb_stranger = contentView.findViewById(R.id.rb_stranger);
        RadioButton rb_private = contentView.findViewById(R.id.rb_private);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // 不允许在外点击消失
        popupWindow.setOutsideTouchable(false);
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupHeight = contentView.getMeasuredHeight();
        int popupWidth = contentView.getMeasuredWidth();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);

        // 显示在控件上方居中
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + anchor.getWidth() / 2 - popupWidth / 2,
                location[1] - popupHeight - 10);
        // 根据当前可见范围设置选中项
        if (msg_type.equals("2")) {
            rb_buddy.setChecked(true);
            rb_all.setChecked(false);
            rb_stranger.setChecked(false);
            rb_private.setChecked(false);
        }
        if (msg_type.equals("3")) {
            rb_buddy.setChecked(false);
            rb_all.setChecked(false);
            rb_stranger.setChecked(true);
            rb_private.setChecked(false);
        }
        if (msg_type.equals("4")) {
            rb_buddy.setChecked(false);
            rb_all.setChecked(false);
            rb_stranger.setChecked(false);
            rb_private.setChecked(true);
        }

        rb_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option stores its msg_type code, updates the label and icon, and closes the
                // popup. The new value goes out with the next goSumbitInfo.
                msg_type = "1";
                txVisibleAll.setText("所有人可见");
                txVisibleAll.setTextColor(Color.parseColor("#282828"));
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_authority_visible);
                // setCompoundDrawables draws with the drawable's current bounds, so the bounds are
                // set to its minimum size first or the icon would not show.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                txVisibleAll.setCompoundDrawables(drawable, null, null, null);
                popupWindow.dismiss();
            }
        });
        rb_buddy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msg_type = "2";
                txVisibleAll.setText("仅好友可见");
                txVisibleAll.setTextColor(Color.parseColor("#282828"));
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_buddy_visible_hs);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                txVisibleAll.setCompoundDrawables(drawable, null, null, null);
                popupWindow.dismiss();
            }
        });
        rb_stranger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msg_type = "3";
                txVisibleAll.setText("仅陌生人可见");
                txVisibleAll.setTextColor(Color.parseColor("#282828"));
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_stranger_visible_hs);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                txVisibleAll.setCompoundDrawables(drawable, null, null, null);
                popupWindow.dismiss();
            }
        });
        rb_private.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msg_type = "4";
                txVisibleAll.setText("私密可见");
                txVisibleAll.setTextColor(Color.parseColor("#282828"));
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_buddy_oneself_hs);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                txVisibleAll.setCompoundDrawables(drawable, null, null, null);
                popupWindow.dismiss();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views after the
        // content is set up by the base class.
        ButterKnife.bind(this);
    }

    /**
     * Taps on the listed views are routed to onViewClicked, which tells them apart by view id.
     */
    @OnClick({R.id.tb_bar, 2131362787, 2131363198, 2131364909, 2131366129, 2131365133, 2131367256, 2131367531,
            2131367296, 2131367254, 2131367255, 2131362530, 2131363570, 2131362560, 2131363541, 2131363827,
            R.id.voice_wave_view, 2131363264, 2131363466, 2131366697, 2131363538})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tx_add_circle:
                intent = new Intent(this, SelectCircleActivity.class);
                startActivityForResult(intent, 1002);
                break;
            case R.id.tx_add_topic:
                intent = new Intent(this, AddTopicActivity.class);
                startActivityForResult(intent, 1004);
                break;
            // Clearing the keyword triggers the text watcher, which goes back to the nearby search
            // at page 0.
            case R.id.img_search_close:
                etKeywords.setText("");
                imgSearchClose.setVisibility(View.GONE);
                break;

            // Removing the address empties location and address, so the server gets empty strings
            // for both. The label goes back to its unselected style.
            case R.id.img_address_closs:
                txAddAddress.setText("添加地址");
                txAddAddress.setTextColor(Color.parseColor("#282828"));
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_add_address);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                txAddAddress.setCompoundDrawables(drawable, null, null, null);
                imgAddressCloss.setVisibility(View.GONE);
                location = "";
                address = "";
                break;

            case R.id.tx_add_address:
                // Toggles the place search panel with the slide animation.
                showOrHideView(rlSearchmorelocation);
                Log.e("LocationAction", "..." + AppConfig.city);
                break;

            case R.id.img_video_close:
                // Hiding the card makes setDetail skip the video branch.
                cardview.setVisibility(View.GONE);
                videoUrl = "";
                tbBar.setRightImage(TextUtils.isEmpty(videoUrl) ? R.mipmap.nav_icon_fbdt_down : R.mipmap.nav_icon_fbdt);
                break;
            case R.id.img_video_start:
                // Replays the chosen video from its local path. The completion listener shows the
                // play button again when playback ends.
                imgVideoStart.setVisibility(View.GONE);
                mediaController.setVisibility(View.GONE);
                //设置videoView与mediaController建立关联
                vvVideo.setMediaController(mediaController);
                //设置完成监听
                vvVideo.setOnCompletionListener(new MyPlayerOnCompletionListener());
                //设置videoView播放的地址
                vvVideo.setVideoURI(Uri.parse(videoUrl));
                //播放视频
                vvVideo.start();
                break;
            case R.id.tone_cancel:
                // The preview player is paused and rewound. The try block catches the exception a
                // finished player may throw.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    try {
                        //播放完成后继续播放会报异常，这里捕捉跳转到资源开始位置
                        mediaPlayer.pause();
                        mediaPlayer.seekTo(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Hiding the voice panel takes voice out of setDetail's choices. voice and
                // voiceTime are reset so a later post does not carry the old recording.
                rlTone.setVisibility(View.GONE);
                voice = "";
                voiceTime = 0;
                tbBar.setRightImage(TextUtils.isEmpty(voice) ? R.mipmap.nav_icon_fbdt_down : R.mipmap.nav_icon_fbdt);
                voiceWaveView.stop();
                break;
            case R.id.voice_wave_view:
                playRecord();
                break;

            // Same reset as img_address_closs, and it also closes the search panel because this
            // option sits inside it.
            case R.id.tv_hidelocation:
                txAddAddress.setText("添加地址");
                txAddAddress.setTextColor(Color.parseColor("#282828"));
                location = "";
                address = "";
                Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_add_address);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                txAddAddress.setCompoundDrawables(drawable1, null, null, null);
                imgAddressCloss.setVisibility(View.GONE);
                showOrHideView(rlSearchmorelocation);
                break;
            case R.id.iv_search_back:
                showOrHideView(rlSearchmorelocation);
                break;
            case R.id.tx_visible_all:
                showPopWindow(view);
                break;

        }
    }


    /**
     * Rejects a post only when text, picture, video and voice are all empty, and shows a toast in
     * that case.
     */
    private boolean canPublishDynamic() {
        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(picture)
                && TextUtils.isEmpty(video) && TextUtils.isEmpty(voice)) {
            ToastUtil.showToast(this, "动态内容为空!");
            return false;
        }
        return true;
    }

    /**
     * Sends every request field together with the access token. voice_time goes as an int while
     * the other fields go as strings. It is called by the three upload observers and by the
     * text-only path.
     */
    private void goSumbitInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", AppConfig.getAppConfig().getToken(getBaseContext()));
        params.put("content", content);
        params.put("location", location);
        params.put("picture", picture);
        params.put("video", video);
        params.put("voice", voice);
        params.put("type", type);
        params.put("msg_type", msg_type);
        params.put("title", title);
        params.put("extend_type", extend_type);
        params.put("privateid", privateid);
        params.put("systemtype", systemtype);
        params.put("systemplus", systemplus);
        params.put("extend_talk", extend_talk);
        params.put("extend_circle", extend_circle);
        params.put("render_type", render_type);
        params.put("cover_url", cover_url);
        params.put("dynamic_title", dynamic_title);
        params.put("address", address);
        params.put("voice_time", voiceTime);
        postDynamic(params);
    }

    private void postDynamic(Map<String, Object> param) {
        // The false argument to NetObserver is passed through unchanged. Both callbacks set
        // isReleaseDynamic to true so the button works again.
        AppApiService.getInstance().postDynamic(param, new NetObserver<BaseResponse<Object>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<Object> responseData) {
                isReleaseDynamic = true;
                Log.e("postDynamic", "..." + responseData);
                MyToast.INSTANCE.show(PostNewActivity.this, "发布成功！");
                // Result code 1200 carries the index this screen was opened with. The event is
                // posted only when the screen was launched with a topic or circle preset, and then
                // the activity closes.
                setResult(1200, new Intent().putExtra("index", pageIndex));

                if (topicOrCircleType != -1) {
                    MassageEvent massageEvent = new MassageEvent();
                    massageEvent.setData(topicOrCircleType);
                    massageEvent.setMsg(massageEvent.getTOPICORCIRCLETYPE());
                    EventBus.getDefault().post(massageEvent);
                }
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                Log.e("postDynamic", "..." + code + "/" + msg);
                isReleaseDynamic = true;
            }

            @Override
            public void disposable(Disposable d) {

            }
        });
    }

    private String location_name = "";
    private int regeo_level = 4;
    private String poi_id = "";
    private int hideLocationType = 0;
    private String access_token = "";
    /**
     * Seed list for the image grid; it holds only the empty add tile.
     */
    private List<String> initImgData;

    private AddImageViewModel addImageViewModel;

    private void imageModel() {
        // The instance is built directly by the factory's create, and initView calls this before
        // the observers are registered.
        addImageViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(AddImageViewModel.class);
    }


    private void qiNiuVIewModels() {
        // Like imageModel, this must run before initView subscribes to the three path LiveData
        // objects.
        qiNiuViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(QiNiuViewModel.class);
    }

    /**
     * Joins the uploaded URLs with commas and cuts off the last comma. For example, ["a", "b"]
     * gives "a,b", and an empty list gives "".
     */
    private String getImgUrls(List<String> strings) {
        String imgUrls = "";
        for (String string : strings) {
            imgUrls += string + ",";
        }

        if (!TextUtils.isEmpty(imgUrls)) {
            imgUrls = imgUrls.substring(0, imgUrls.lastIndexOf(","));
        }
        return imgUrls;
    }

    @BindView(R.id.tv_hidelocation)
    TextView tvHidelocation;
    @BindView(R.id.rl_searchmorelocation)
    RelativeLayout rlSearchmorelocation;
    @BindView(R.id.ll_add_address)
    LinearLayout llAddAddress;
    @BindView(R.id.recycler_morelocation)
    RecyclerView recyclerMorelocation;
    private PoiSearchMoreAdapter poiSearchMoreAdapter;
    /*
     * data
     * */
    private PoiResult poiResult; // poi返回的结果
    /**
     * One page counter is shared by the nearby search and the keyword search. Each keyword change
     * or refresh resets it to 0, and load-more increments it.
     */
    private int currentPage = 0;// 当前页面，从0开始计数
    /**
     * The current query is kept so that onPoiSearched can drop results from a query that has
     * already been replaced.
     */
    private PoiSearch.Query query;// Poi查询条件类
    private List<PoiItem> poiItems = new ArrayList<>();
    /**
     * Copy of the first page of the nearby search with no keyword, refilled each time such a page
     * arrives.
     */
    private List<PoiItem> firstItems = new ArrayList<>();
    /**
     * poi搜索
     */
    private PoiSearch poiSearch;

    @BindView(R.id.tv_city)
    TextView tvCity;
    /**
     * Center of the nearby search, built as (lat, lng), while location is written longitude first.
     */
    private LatLonPoint lp = new LatLonPoint(AppConfig.lat, AppConfig.lng);

    private void initAddress() {
        // Shows the current city as the chosen place in the selected colour, with the close button
        // visible so the user can clear it.
        txAddAddress.setText(AppConfig.city);
        txAddAddress.setTextColor(Color.parseColor("#EF6856"));
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_add_address_selected);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        txAddAddress.setCompoundDrawables(drawable, null, null, null);
        imgAddressCloss.setVisibility(View.VISIBLE);
    }

    @BindView(R.id.img_search_close)
    ImageView imgSearchClose;
    @BindView(R.id.et_keywords)
    AutoCompleteTextView etKeywords;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.iv_search_back)
    ImageView ivSearchBack;

    private void startRecord() {
        //判断外部存储是否可用
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (mediaRecorder == null) {
                File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_record/");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                mediaRecorder = new MediaRecorder();
                /*
                 * 设置音频的来源
                 * */
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                /*
                 * 设置音频的输出格式
                 * */
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
                /*
                 * 设置音频的编码
                 * */
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                // The file name is fixed, so each recording overwrites the previous one.
                audioFile = new File(dir, "recorder.aac");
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
     * 录音转mp3格式
     */
    private void toMp3() {
        // Nothing happens without a recording or an output path. FFmpegCommand.runAsync runs the
        // conversion and reports through callback.
        if (null == audioFile || null == fpath_mp3) {
            return;
        }
        String cmd = FFmpegUtils.transformAudio(audioFile.getPath(), fpath_mp3.getPath());
        FFmpegCommand.runAsync(cmd, callback("转码成功", fpath_mp3.getPath()));
    }

    /**
     * Builds the conversion listener. onStart shows a blocking dialog. Both onComplete and
     * onProgress at 100 close it, set successfulTranscoding, set voiceUrl to the MP3 path and
     * update the publish icon, so whichever arrives first unlocks a voice post.
     */
    private CommonCallBack callback(String msg, String targetPath) {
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
                voiceUrl = targetPath;
                tbBar.setRightImage(TextUtils.isEmpty(voiceUrl) ? R.mipmap.nav_icon_fbdt_down : R.mipmap.nav_icon_fbdt);
                Log.e("转码===", msg + "/" + targetPath);
                FFmpegCommand.cancel();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissDialog();
                Log.e("转码===", String.valueOf(e));
            }

            @Override
            public void onProgress(int progress) {
                super.onProgress(progress);
                if (progress == 100) {
                    dismissDialog();
                    successfulTranscoding = true;
                    voiceUrl = targetPath;
                    tbBar.setRightImage(TextUtils.isEmpty(voiceUrl) ? R.mipmap.nav_icon_fbdt_down : R.mipmap.nav_icon_fbdt);
                    FFmpegCommand.cancel();
                }
            }
        };
    }

    /**
     * The recorder is stopped and released only if the output file exists. stop can throw a
     * RuntimeException, for example when almost no audio was captured, so it is caught before
     * release. Setting the field to null lets startRecord create a new recorder.
     */
    private void stopRecord() {
        if (mediaRecorder != null) {
            if (audioFile != null && audioFile.exists()) {
                try {
                    mediaRecorder.stop();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                mediaRecorder.release();
                mediaRecorder = null;
            }
        }
    }


    /**
     * Creates a new MediaPlayer on every tap on the wave view, releasing the previous one.
     */
    private void playRecord() {
        // prepare runs synchronously and the wave animation starts once it returns. On completion
        // the player is stopped and the wave animation ends.
        if (audioFile != null && audioFile.exists()) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(audioFile.getAbsolutePath());
                mediaPlayer.prepare();
                voiceWaveView.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    //播放完成后，重置语音播放状态
                    mp.stop();
                    voiceWaveView.stop();
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1033 is handled here. A non-empty error string means the request was
        // refused, and a toast reports it.
        PermissionsMUtil.INSTANCE.onPermissionsResult(requestCode, grantResults, 1033, permissions, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String error) {
                if (!TextUtils.isEmpty(error)) {
                    MyToast.INSTANCE.show(PostNewActivity.this, "获取权限失败");
                }
                return null;
            }
        });
    }

    private String topicNames;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each block below checks its own request and result code pair, so several independent
        // child screens are handled in one method.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UCrop.REQUEST_CROP:
                    final Uri resultUri = UCrop.getOutput(data);
                    String path = resultUri.getPath();
                    Log.e("获取本地图片===", path);
                    // A cropped image is appended and the add tile re-added while fewer than 9
                    // entries exist. For example, 8 images plus the tile become 9 images and no
                    // tile.
                    if (clickPosition == -1) {
                        if (addImageAdapter.contains("")) {
                            addImageAdapter.remove("");
                        }
                        addImageAdapter.addT(path);
                        if (addImageAdapter.size() < 9) {
                            addImageAdapter.addT("");
                        }
                    }
                    if (clickPosition != -1 && clickPosition < addImageAdapter.size()) {
                        addImageAdapter.set(clickPosition, path);
                        clickPosition = -1;
                    }
                    break;
            }
        } else if (resultCode == UCrop.RESULT_ERROR && requestCode == UCrop.REQUEST_CROP) {
            ToastUtil.showToast(this, UCrop.getError(data).getMessage());
        }

        // Images from the picker switch the post to image mode and clear voice and video. Each
        // image is appended with the same tile rule as a crop.
        if (resultCode == 20001 && requestCode == 10000) {
            Log.e("获取本地图片===", "/" + data);
            List<String> imgList = data.getStringArrayListExtra("pic_list");
            if (imgList != null && imgList.size() > 0) {
                rlTone.setVisibility(View.GONE);
                cardview.setVisibility(View.GONE);
                rvImageList.setVisibility(View.VISIBLE);
                voice = "";
                video = "";
                for (int i = 0; i < imgList.size(); i++) {
                    if (clickPosition == -1) {
                        if (addImageAdapter.contains("")) {
                            addImageAdapter.remove("");
                        }
                        addImageAdapter.addT(imgList.get(i));
                        if (addImageAdapter.size() < 9) {
                            addImageAdapter.addT("");
                        }
                    }
                    if (clickPosition != -1 && clickPosition < addImageAdapter.size()) {
                        addImageAdapter.set(clickPosition, imgList.get(i));
                        clickPosition = -1;
                    }
                }
                tbBar.setRightImage(addImageAdapter.size() > 0 ? R.mipmap.nav_icon_fbdt : R.mipmap.nav_icon_fbdt_down);
            }
        }

        if (resultCode == 10001 && requestCode == 10000) {
            String videoPath = data.getStringExtra("key_video_editer_path");
            Log.e("获取本地视频===", "/" + videoPath);
            // The toast warns that media kinds cannot be combined. A non-empty path still replaces
            // images and voice with the video.
            if (rvImageList.getVisibility() == View.VISIBLE || rlTone.getVisibility() == View.VISIBLE) {
                MyToast.INSTANCE.show(this, "语\u2fb3、图\u2f5a和视频不能同时发布");
            }
            if (!TextUtils.isEmpty(videoPath)) {
                Log.e("获取本地视频===", "/" + FileSizeUtil.getAutoFileOrFilesSize(videoPath));
                rvImageList.setVisibility(View.GONE);
                rlTone.setVisibility(View.GONE);
                picture = "";
                voice = "";
                cardview.setVisibility(View.VISIBLE);
                videoUrl = "";
                videoUrl = videoPath;
                // A new controller is made for each returned video and kept hidden; playback
                // starts at once and the replay button stays hidden until it ends.
                mediaController = new MediaController(this);
                mediaController.setVisibility(View.GONE);
                //设置videoView与mediaController建立关联
                vvVideo.setMediaController(mediaController);
                //设置完成监听
                vvVideo.setOnCompletionListener(new MyPlayerOnCompletionListener());
                //设置videoView播放的地址
                vvVideo.setVideoURI(Uri.parse(videoUrl));
                //播放视频
                vvVideo.start();

                imgVideoStart.setVisibility(View.GONE);
                tbBar.setRightImage(TextUtils.isEmpty(videoUrl) ? R.mipmap.nav_icon_fbdt_down :
                        R.mipmap.nav_icon_fbdt);
            }
        }

        if (requestCode == 1002 && resultCode == 1001) {
            // A missing circleId becomes 0, which is still stored as the circle id "0".
            int circleId = data.getIntExtra("circleId", 0);
            String circleName = data.getStringExtra("circleName");
            extend_circle = String.valueOf(circleId);
            txAddCircle.setText(circleName);
        }

        //话题
        if (requestCode == 1004 && resultCode == 1003) {
            List<TopicModel> topicModels = new ArrayList<>();
            // Returned topics are appended to selectTopics and inserted into the text, adding to
            // any that were chosen before.
            List<AddTopicBean.DataBean> selectTopicNames = (List<AddTopicBean.DataBean>) data.getSerializableExtra("selectTopic");
            Log.e("selectTopic===", "/" + selectTopicNames);
            for (AddTopicBean.DataBean dataBean : selectTopicNames) {
                TopicModel topicModel = new TopicModel();
                topicModel.setTopicId(String.valueOf(dataBean.getTopic_id()));
                topicModel.setTopicName(dataBean.getTopic_name());
                topicModels.add(topicModel);
                selectTopics.add(dataBean);
            }
            for (int i = 0; i < topicModels.size(); i++) {
                etConfession.resolveTopicResult(topicModels.get(i));
            }
            Log.e("selectTopic===", "/" + title + "/" + topicNames);
        }

        if (requestCode == 602 && resultCode == 222) {
            // The returned users replace nameList, and each is inserted into the text as an
            // @-mention.
            nameList = data.getParcelableArrayListExtra("userMode");
            for (int i = 0; i < nameList.size(); i++) {
                etConfession.resolveAtResult(nameList.get(i));
            }
        }
    }

    /**
     * When the video ends, playback is stopped and the play button is shown so the user can start
     * it again.
     */
    class MyPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
            imgVideoStart.setVisibility(View.VISIBLE);
            vvVideo.stopPlayback();
        }
    }


    /**
     * Hiding waits for the exit animation to end before setting GONE, so the panel stays visible
     * while it slides out. Showing sets VISIBLE first, so the enter animation has something to
     * draw.
     */
    private void showOrHideView(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            Animation exitAnim = AnimationUtils.loadAnimation(this, R.anim.anim_exit_from_bottom);
            exitAnim.setAnimationListener(new AnimationImp() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    view.setVisibility(View.GONE);
                }
            });
            view.startAnimation(exitAnim);
        } else {
            view.setVisibility(View.VISIBLE);
            view.clearAnimation();
            Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_enter_from_bottom);
            view.startAnimation(loadAnimation);
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // The load-more spinner is stopped for every result, including failed ones.
        swipeFresh.finishLoadMore();
        Log.e("获取本地地点===", "/" + (poiResult == null ? null : poiResult.getSearchSuggestionCitys()));
        // Only code 1000 with a result for the current query is used. Page 0 replaces the list and
        // later pages append. An empty page 0 shows the no-data view, and an empty later page
        // leaves the list as it is.
        if (rCode == 1000) {
            if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                if (poiResult.getQuery().equals(query)) {// 是否是同一条
                    this.poiResult = poiResult;
                    poiItems = poiResult.getPois();// 取得当前页的poiitem数据，页数从数字0开始
                    List<SuggestionCity> suggestionCities = poiResult
                            .getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息

                    if (poiItems != null && poiItems.size() > 0) {
                        llNodata.setVisibility(View.GONE);
                        if (currentPage == 0 && etKeywords.getText().toString().trim().length() <= 0) {
                            firstItems.removeAll(firstItems);
                            firstItems.addAll(poiItems);
                        }

                        if (currentPage == 0) {
                            poiSearchMoreAdapter.setNewData(this.poiResult.getPois());
                        } else {
                            poiSearchMoreAdapter.addData(this.poiResult.getPois());
                        }
                        poiSearchMoreAdapter.notifyDataSetChanged();
                    } else if (suggestionCities != null
                            && suggestionCities.size() > 0) {
                        if (currentPage == 0) {
                            llNodata.setVisibility(View.VISIBLE);
                            poiSearchMoreAdapter.setNewData(null);
                            poiSearchMoreAdapter.notifyDataSetChanged();
                        }
                    } else {
                        if (currentPage == 0) {
                            llNodata.setVisibility(View.VISIBLE);
                            poiSearchMoreAdapter.setNewData(null);
                            poiSearchMoreAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    protected void doSearchQuery() {
        tvCity.setVisibility(View.VISIBLE);
        tvHidelocation.setVisibility(View.VISIBLE);
        // An empty keyword with a bound 5000 m around lp returns nearby places, 20 per page, for
        // the page held in currentPage.
        query = new PoiSearch.Query("", "", "");
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查询页码
        if (lp != null) {
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.setBound(new PoiSearch.SearchBound(lp, 5000, true));
            poiSearch.searchPOIAsyn();// 异步搜索
        }
    }

    protected void doKeySearchQuery() {
        // A keyword search has no bound, so results are not limited to the area around lp. The
        // city label and hide-location option are hidden for it.
        tvCity.setVisibility(View.GONE);
        tvHidelocation.setVisibility(View.GONE);
        String keywords = etKeywords.getText().toString().trim();
        query = new PoiSearch.Query(keywords, "", "");
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查询页码

        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * 根据秒数转换成分秒,用以显示录音时长
     */
    private String getStringTime(int recordingSecond) {
        // Hours are dropped. For example, 3725 seconds gives minute (3725 % 3600) / 60 = 2 and
        // second 5, which is shown as "02:05".
        int second = recordingSecond % 60;

        int minute = (recordingSecond % 3600) / 60;
        return String.format(Locale.CHINA, "%02d:%02d", minute, second);
    }

    /**
     * Shows each place's title, snippet and a distance. Tapping a row makes that place the post's
     * location.
     */
    public class PoiSearchMoreAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {
        List<PoiItem> mlist = new ArrayList<>();
        public TextView tv_title;
        public TextView tv_locationnumber;
        public TextView tv_distance;

        public PoiSearchMoreAdapter() {
            super(R.layout.item_location_post_new);
        }

        @Override
        protected void convert(BaseViewHolder helper, final PoiItem item) {
            tv_title = helper.getView(R.id.tv_title);
            tv_locationnumber = helper.getView(R.id.tv_locationnumber);
            tv_distance = helper.getView(R.id.tv_distance);
            tv_title.setText(item.getTitle());

            // The distance text is shown only when it is positive, so results without a distance
            // show nothing there.
            if (item.getDistance() > 0) {
                tv_distance.setText(item.getDistance() + "米");
            } else {
                tv_distance.setText("");
            }
            tv_locationnumber.setText(item.getSnippet());
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    txAddAddress.setText(item.getTitle());
                    txAddAddress.setTextColor(Color.parseColor("#EF6856"));
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_add_address_selected);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    txAddAddress.setCompoundDrawables(drawable, null, null, null);
                    imgAddressCloss.setVisibility(View.VISIBLE);
                    // Picking a place sets address, lat, lng and location from the POI, then closes
                    // the panel and resets the search to nearby results.
                    address = item.getTitle();
                    location_name = item.getTitle();
                    lat = item.getLatLonPoint().getLatitude() + "";
                    lng = item.getLatLonPoint().getLongitude() + "";
                    location = lng + "," + lat;
                    poi_id = item.getPoiId() + "";
                    showOrHideView(rlSearchmorelocation);
                    etKeywords.setText("");
                    currentPage = 0;
                    regeo_level = 4;
                    doSearchQuery();
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Video playback stops when the screen loses focus, and the play button comes back so it
        // can be restarted.
        vvVideo.stopPlayback();
        imgVideoStart.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // The preview player is released before the activity is destroyed.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Empty listener, so showOrHideView only overrides onAnimationEnd.
     */
    private class AnimationImp implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
}
