/*
 * Lets the user pick either videos or photos for upload, then sends the selection on to the next
 * screen. Two tabs in a ViewPager hold a video fragment and a photo fragment. Each fragment
 * reports its selection through onVideoCallBack or onPhotoCallBack, which set flag and rebuild
 * mTCVideoFileInfoList. The finish button then acts on that list. Several videos go to the joiner
 * action and several photos go to the picture-join action. A single video is first checked against
 * duration limits, then preprocessed by a TXVideoEditer whose thumbnails and info are stored in
 * the TCVideoEditerWrapper singleton. A successful run saves the music settings and opens the
 * editor; leaving the screen earlier cancels the run.
 */
package com.tencent.liteav.demo.videorecord;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gyf.barlibrary.ImmersionBar;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.BarUtils;
import com.star.baselibrary.util.SPUtils;
import com.star.baselibrary.util.TimeUtils;
import com.star.baselibrary.util.ToastUtils;
import com.tencent.liteav.demo.TCVideoEditerWrapper;
import com.tencent.liteav.demo.common.activity.TCBaseActivity;
import com.tencent.liteav.demo.common.dialog.TCConfirmDialog;
import com.tencent.liteav.demo.common.view.VideoWorkProgressFragment;
import com.tencent.liteav.demo.ugccommon.TCVideoFileInfo;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;
import com.tencent.ugc.TXVideoInfoReader;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.vincent.filepicker.filter.entity.VideoFile;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 上传界面.
 * 这里的逻辑，区别于非创作号用户
 * 视频最长允许创作号用户上传5分钟
 * 非创作号用户，上传视频不能超过15秒
 */
public class UpdateActivity extends TCBaseActivity implements OnSelectorListener,
        TXVideoEditer.TXVideoProcessListener, TCVideoEditerWrapper.TXVideoPreviewListenerWrapper {

    /**
     * Tab titles in page order, index 0 video and index 1 photo; the indicator reads them through
     * mDataList and the pager adapter reads them directly, so their order must match mFragments.
     */
    private static final String[] CHANNELS = new String[]{"视频", "照片"};

    private ImageView ivUpdateBack;

    private MagicIndicator magicUpdate;
    private ViewPager vpUpdate;

    private List<String> mDataList = Arrays.asList(CHANNELS);
    private ImmersionBar immersionBar;

    private PhotoFragment photoFragment;
    private VideoFragment videoFragment;

    private List<Fragment> mFragments;

    private TextView textFinish;

    /**
     * Selection mode: 0 when nothing is selected, 1 after a video selection, 2 after a photo
     * selection; the finish button's click handler branches on it.
     */
    private int flag = 0;

    /**
     * 选中的视频或照片列表
     */
    private ArrayList<TCVideoFileInfo> mTCVideoFileInfoList;

    //BGM相关
    private String mBGMMusicId;
    /**
     * Music settings taken from the launching Intent in initData; they are only written to SPUtils
     * once preprocessing succeeds.
     */
    private String mBGMName;
    private String mBGMPath;
    private long mBGMStartTime;
    private long mBgmEndTime;

    //编辑器 相关
    private String filePath;
    /**
     * Created fresh for each single-video submit and shared through TCVideoEditerWrapper;
     * cancelProcessVideo cancels it if generation has not succeeded.
     */
    private TXVideoEditer mTXVideoEditer;

    /**
     * 视频处理的起止时间
     */
    private int mCutterStartTime;
    /**
     * Set to the chosen video's duration in milliseconds; with a start of 0 it fixes both the
     * processed range and the thumbnail count.
     */
    private long mCutterEndTime;
    /**
     * Becomes true only after the editor screen has been launched, so that the onPause triggered
     * by finish() does not cancel the editor or clear the wrapper.
     */
    private boolean mGenerateSuccess;


    /**
     * 视频处理进度条
     */
    private VideoWorkProgressFragment mWorkProgressFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar color is applied before super.onCreate and before the ImmersionBar is set
        // up.
        systemUpdateBarColor(R.color.white, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();

        // initView must run before initData because initData attaches the adapter to vpUpdate. The
        // tab click listeners created here use the fragments assigned later in initData, which
        // works because they only run on a click.
        initView();
        initListener();
        initData();
    }


    private void initView() {
        View view = findViewById(R.id.view_index);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Sizes the spacer view to the status bar height so the content below starts under the
        // status bar.
        layoutParams.height = BarUtils.getStatusBarHeight();
        view.setLayoutParams(layoutParams);
        ivUpdateBack = findViewById(R.id.iv_update_back);
        magicUpdate = findViewById(R.id.magic_update);
        vpUpdate = findViewById(R.id.vp_update);
        textFinish = findViewById(R.id.text_finish);
        initMagicIndicator();
    }

    private void initListener() {
        ivUpdateBack.setOnClickListener(view -> {
            finish();
        });
        textFinish.setOnClickListener(v -> {
            // Video branch. Two or more clips go straight to the joiner; a single clip is checked
            // and preprocessed here.
            if (flag == 1) {
                //视频
                if (mTCVideoFileInfoList.size() >= 2) {
                    // 多段视频，跳转到视频合并界面
                    Intent videoJoiner = new Intent();
                    // The whole list goes out as the multi_video extra, and this screen closes.
                    videoJoiner.setAction("com.tencent.liteav.guaniu.videojoiner");
                    videoJoiner.putExtra("multi_video", mTCVideoFileInfoList);
                    startActivity(videoJoiner);
                    finish();
                } else {
                    // Single-clip path. Index 0 is the selected video, and its duration is in
                    // milliseconds.
                    TCVideoFileInfo fileInfo = mTCVideoFileInfoList.get(0);
                    String path = fileInfo.getFilePath();
                    // Clips under 5000 ms are rejected; for example, 4,200 ms shows the "too
                    // short" toast and stops here.
                    long duration = fileInfo.getDuration();
                    //判断视频时间
                    if (duration < 5000) {
                        ToastUtils.showShort("视频时长过短，请选择至少5秒的视频！");
                        return;
                    }
                    // An empty is_creation value, or any value other than "1", limits the clip to
                    // 15,000 ms. The value "1" allows up to 300,000 ms. A 20,000 ms clip therefore
                    // passes only when the value is "1".
                    String isCreation = AppConfig.getAppConfig().get(this, "is_creation");
                    if (TextUtils.isEmpty(isCreation)) {
                        //非创作号用户 投稿视频上传不超过15秒
                        if (Math.abs(duration) > 15 * 1000) {
                            ToastUtils.showShort("非创作号用户，上传视频不能超过15秒");
                            return;
                        }
                    } else {
                        //创作号用户 投稿视频上传最多5分钟
                        if (TextUtils.equals(isCreation, "1")) {
                            // 5 * 60 * 1000 = 300,000 ms, the five-minute limit.
                            if (Math.abs(duration) > 5 * 60 * 1000) {
                                ToastUtils.showShort("创作号用户，上传视频最高时长5分钟");
                                return;
                            }
                        } else {
                            //非创作号用户 投稿视频上传不超过15秒
                            if (Math.abs(duration) > 15 * 1000) {
                                ToastUtils.showShort("非创作号用户，上传视频不能超过15秒");
                                return;
                            }
                        }
                    }

                    // 创建视频编辑器
                    mTXVideoEditer = new TXVideoEditer(this);
                    // The editor is registered with the wrapper singleton so that the screen
                    // opened later can reach the same editor.
                    mTXVideoEditer.setRenderRotation(0);
                    TCVideoEditerWrapper.getInstance().setEditer(mTXVideoEditer);


                    filePath = path;
                    mTXVideoEditer.setVideoPath(filePath);
                    TXVideoInfoReader txVideoInfoReader = TXVideoInfoReader.getInstance(this);
                    // The video info read from the file is stored in the wrapper alongside the
                    // editor.
                    TXVideoEditConstants.TXVideoInfo videoFileInfo = txVideoInfoReader.getVideoFileInfo(path);
                    TCVideoEditerWrapper.getInstance().setTXVideoInfo(videoFileInfo);
                    // The whole clip is processed, from 0 to its full duration.
                    mCutterStartTime = 0;
                    mCutterEndTime = duration;

                    startProcess();

                }
            } else if (flag == 2) {

                //照片
                if (mTCVideoFileInfoList.size() >= 2) {
                    // Photo branch, which needs at least two images. If any selected file is
                    // missing, an error dialog is shown and nothing is launched; otherwise all the
                    // paths are passed as pic_list.
                    ArrayList<String> picList = new ArrayList<>();
                    for (TCVideoFileInfo fileInfo : mTCVideoFileInfoList) {
                        File img = new File(fileInfo.getFilePath());
                        if (!img.exists()) {
                            showErrorDialog("选择的文件不存在");
                            return;
                        }
                        picList.add(fileInfo.getFilePath());
                    }
                    Intent photoJion = new Intent();
                    photoJion.setAction("com.tencent.liteav.guaniu.picturejoin");
                    photoJion.putStringArrayListExtra("pic_list", picList);
                    startActivity(photoJion);
                    finish();
                } else {
                    // Fewer than two photos only produces a toast. The upper bound of 12 in the
                    // message is not checked here.
                    Toast.makeText(this, "请选择2~12张图片", Toast.LENGTH_SHORT).show();
                }
            }


        });
    }

    private void initData() {
        Intent intent = getIntent();
        //获取音乐配置文件
        mBGMMusicId = intent.getStringExtra("music_id");
        mBGMName = intent.getStringExtra("music_name");
        mBGMPath = intent.getStringExtra("music_path");
        // Missing string extras leave the fields null, and missing time extras default to 0.
        mBGMStartTime = intent.getLongExtra("music_start_time", 0);
        mBgmEndTime = intent.getLongExtra("music_end_time", 0);


        //注入碎片
        mFragments = new ArrayList<>();
        // Created empty here; each selection callback clears and refills it.
        mTCVideoFileInfoList = new ArrayList<>();
        videoFragment = new VideoFragment();
        photoFragment = new PhotoFragment();
        Bundle bundle = new Bundle();
        // The photo fragment starts with a selectImgSize argument of 0.
        bundle.putInt("selectImgSize", 0);
        photoFragment.setArguments(bundle);

        //绑定要选择的类型列表
        mFragments.add(videoFragment);
        // Added in the same order as CHANNELS, so page 0 is video and page 1 is photo.
        mFragments.add(photoFragment);

        //设置适配器
        vpUpdate.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

        //进行监听
        videoFragment.setSelectorListener(this);
        // Both fragments report back to this activity through OnSelectorListener.
        photoFragment.setSelectorListener(this);
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        // Adjust mode spreads the two titles evenly across the indicator's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setSelectedColor(Color.parseColor("#161A1A"));
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // On a title click the page switches, and the other tab's fragment is
                        // called: initPhotoCheck on the photo fragment when the video tab is
                        // clicked, and initVideoCheck on the video fragment when the photo tab is
                        // clicked. Swiping between pages does not make these calls.
                        vpUpdate.setCurrentItem(index);
                        switch (index) {
                            case 0:
                                photoFragment.initPhotoCheck();
                                break;
                            case 1:
                                videoFragment.initVideoCheck();
                                break;
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#FF2D52"));
                return indicator;
            }
        });
        magicUpdate.setNavigator(commonNavigator);
        // Keeps the indicator's position and highlight in step with the pager as it scrolls.
        ViewPagerHelper.bind(magicUpdate, vpUpdate);
    }

    /**
     * 视频选择回调
     *
     * @param list        选中的
     * @param currentSize 当前选中的数量
     */
    @Override
    public void onVideoCallBack(ArrayList<VideoFile> list, int currentSize) {
        // A count of 0 hides the button and resets flag to 0. Otherwise flag becomes 1 and the
        // label shows the count; for example, 3 gives "下一步(3)".
        if (currentSize == 0) {
            flag = 0;
            textFinish.setVisibility(View.GONE);
        } else {
            flag = 1;
            textFinish.setVisibility(View.VISIBLE);
            textFinish.setText(MessageFormat.format("下一步({0})", currentSize));
        }

        //拼装成direct的数据
        mTCVideoFileInfoList.clear();
        // The list is rebuilt from scratch each time, replacing any earlier photo entries;
        // durations are copied from the VideoFile objects.
        for (VideoFile videoFile : list) {
            TCVideoFileInfo tcVideoFileInfo = new TCVideoFileInfo();
            tcVideoFileInfo.setFileName(videoFile.getName());
            tcVideoFileInfo.setDuration(videoFile.getDuration());
            tcVideoFileInfo.setFilePath(videoFile.getPath());
            mTCVideoFileInfoList.add(tcVideoFileInfo);
        }

    }

    /**
     * 照片选择回调
     *
     * @param list        选中的
     * @param currentSize 当前选中的数量
     */
    @Override
    public void onPhotoCallBack(ArrayList<ImageFile> list, int currentSize) {
        if (currentSize == 0) {
            flag = 0;
            textFinish.setVisibility(View.GONE);
        } else {
            // Photo mode; the label shows the count, e.g. "生成照片电影(4)".
            flag = 2;
            textFinish.setVisibility(View.VISIBLE);
            textFinish.setText(MessageFormat.format("生成照片电影({0})", currentSize));
        }

        //拼接成direct的数据
        mTCVideoFileInfoList.clear();
        for (ImageFile imageFile : list) {
            TCVideoFileInfo tcVideoFileInfo = new TCVideoFileInfo();
            tcVideoFileInfo.setFileName(imageFile.getName());
            tcVideoFileInfo.setFilePath(imageFile.getPath());
            // File type 1 marks photo entries, and no duration is set for them.
            tcVideoFileInfo.setFileType(1);
            mTCVideoFileInfoList.add(tcVideoFileInfo);
        }
    }


    /**
     * A modal message that cannot be cancelled by the back key or an outside touch; its single
     * button has no listener and only closes the dialog.
     */
    private void showErrorDialog(String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ConfirmDialogStyle);
        builder.setMessage(text);
        builder.setCancelable(false);
        builder.setPositiveButton("知道了", null);
        builder.show();
    }

    /**
     * 预处理视频
     */
    private void startProcess() {
        //开启进度条，
        initWorkLoadingProgress();
        mWorkProgressFragment.setProgress(0);
        // The cast applies to the difference before the division, so this gives whole seconds, one
        // thumbnail per second. For example, 12,800 ms gives 12 thumbnails.
        int thumbnailCount = (int) (mCutterEndTime - mCutterStartTime) / 1000;

        Log.d("zq..", "thumbnailCount=" + thumbnailCount + "   , mCutterStartTime=" + mCutterStartTime +
                "     , mCutterEndTime=" + mCutterEndTime);


        // 每秒生成一张缩略图
        TXVideoEditConstants.TXThumbnail thumbnail = new TXVideoEditConstants.TXThumbnail();
        thumbnail.count = thumbnailCount;
        // Each thumbnail is requested at 100 by 100.
        thumbnail.width = 100;
        thumbnail.height = 100;
        mTXVideoEditer.setThumbnail(thumbnail);
        mTXVideoEditer.setThumbnailListener(mThumbnailListener);
        mTXVideoEditer.setVideoProcessListener(this);
        // The thumbnails arrive through mThumbnailListener, and progress and the result arrive
        // through onProcessProgress and onProcessComplete.
        mTXVideoEditer.processVideo();

        Log.d("preUploadTime", TimeUtils.millis2String(System.currentTimeMillis()));
    }


    private TXVideoEditer.TXThumbnailListener mThumbnailListener = new TXVideoEditer.TXThumbnailListener() {
        @Override
        public void onThumbnail(int index, long timeMs, Bitmap bitmap) {
            Log.d("zq..", "onThumbnail index：" + index + ",timeMs:" + timeMs);
            // Each bitmap is stored in the wrapper under its timestamp, for later screens to use.
            TCVideoEditerWrapper.getInstance().addThumbnailBitmap(timeMs, bitmap);
        }
    };

    /**
     * Needed only to satisfy the preview listener interface, which is registered in onResume.
     */
    @Override
    public void onPreviewProgressWrapper(int time) {

    }

    @Override
    public void onPreviewFinishedWrapper() {

    }

    @Override
    public void onProcessProgress(final float progress) {
        // The update is posted to the UI thread. Progress runs from 0 to 1 and is shown as a
        // percentage; for example, 0.42 becomes 42.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWorkProgressFragment.setProgress((int) (progress * 100));
            }
        });
    }

    @Override
    public void onProcessComplete(final TXVideoEditConstants.TXGenerateResult result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The isAdded check avoids dismissing a progress fragment that is not currently
                // shown.
                if (mWorkProgressFragment != null && mWorkProgressFragment.isAdded()) {
                    mWorkProgressFragment.dismiss();
                }
                if (result.retCode == TXVideoEditConstants.GENERATE_RESULT_OK) {
                    //生成成功以后，跳转到视频编辑界面
                    // 先传递音乐参数，存到本地
                    SPUtils.getInstance().put("music_id", mBGMMusicId);
                    // The music settings are passed to the editor through shared preferences,
                    // while the intent carries only the video path.
                    SPUtils.getInstance().put("music_name", mBGMName);
                    SPUtils.getInstance().put("music_path", mBGMPath);
                    SPUtils.getInstance().put("music_start_time", mBGMStartTime);
                    SPUtils.getInstance().put("music_end_time", mBgmEndTime);

                    Intent videoediter = new Intent();
                    videoediter.setAction("com.guaniu.liteav.ck.videoediter");
                    videoediter.putExtra("key_video_editer_path", filePath);
                    startActivity(videoediter);
                    finish();
                    // Set in the same UI-thread task as finish(), so it is already true when the
                    // following onPause calls cancelProcessVideo.
                    mGenerateSuccess = true;

                    Log.d("preUploadTime", TimeUtils.millis2String(System.currentTimeMillis()));
                } else {
                    // On failure a non-cancelable dialog shows the SDK's message. Its sure
                    // callback closes this screen, while its cancel callback does nothing.
                    final TCConfirmDialog mConfirmDialog = TCConfirmDialog.newInstance("错误", result.descMsg, false, "取消", "取消");
                    mConfirmDialog.setCancelable(false);
                    mConfirmDialog.setOnConfirmCallback(new TCConfirmDialog.OnConfirmCallback() {
                        @Override
                        public void onSureCallback() {
                            finish();
                        }

                        @Override
                        public void onCancelCallback() {

                        }
                    });
                    mConfirmDialog.show(getSupportFragmentManager(), "confirm_dialog");
                }
            }
        });
    }


    //初始化加载进度条
    private void initWorkLoadingProgress() {
        //生成作品进度条
        if (mWorkProgressFragment == null) {
            // Created once and reused on later runs; its stop button cancels processing.
            mWorkProgressFragment = VideoWorkProgressFragment.newInstance("视频预处理中,请勿关闭手机屏幕...");
            mWorkProgressFragment.setOnClickStopListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelProcessVideo();
                }
            });
        }
        mWorkProgressFragment.setProgress(0);
        mWorkProgressFragment.show(getSupportFragmentManager(), "work_progressii");
    }


    /**
     * 这个是关闭的方法
     */
    private void cancelProcessVideo() {
        // Runs only before a successful generation. It clears the wrapper's shared state, hides
        // the progress dialog and cancels the editor if one exists.
        if (mGenerateSuccess == false) {
            TCVideoEditerWrapper.getInstance().clear();
            if (mWorkProgressFragment != null) {
                mWorkProgressFragment.dismiss();
            }
            if (mTXVideoEditer != null) {
                mTXVideoEditer.cancel();
            }
        }
    }

    /**
     * The page count comes from mFragments and the titles from CHANNELS; both hold two entries in
     * the same order.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return CHANNELS[position];
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * 加入编辑器，对于重新打开其他界面的管理类
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The preview listener is registered only while the screen is in the foreground.
        TCVideoEditerWrapper.getInstance().addTXVideoPreviewListenerWrapper(this);
    }

    /**
     * 加入编辑器，对于重新打开其他界面的管理类
     */
    @Override
    protected void onPause() {
        super.onPause();
        TCVideoEditerWrapper.getInstance().removeTXVideoPreviewListenerWrapper(this);
        // Leaving the foreground before success aborts any preprocessing that is running and
        // clears the wrapper, even if processing was never started.
        cancelProcessVideo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar set up in onCreate.
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }
}
