/*
 * Lets the user pick either videos or photos in two swipeable tabs, then hands the selection to
 * another screen through an implicit Intent. onCreate sets the layout and then builds the tab
 * strip, the button listeners and the two fragments, in that order. The fragments report each
 * selection change through the OnSelectorListener callbacks. Both callbacks rewrite the same
 * mTCVideoFileInfoList and set flag, so the tab that reported last decides what the next-step
 * button sends: one video goes to editing, several videos go to joining, and two or more photos go
 * to a picture-joining screen.
 */
package com.lorranor.live.thr.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorranor.live.R;
import com.lorranor.live.ui.set.util.SystemStatusBarUtil;
import com.star.baselibrary.util.ToastUtils;
import com.tencent.liteav.demo.common.activity.TCBaseActivity;
import com.tencent.liteav.demo.ugccommon.TCVideoFileInfo;
import com.tencent.liteav.demo.videorecord.OnSelectorListener;
import com.tencent.liteav.demo.videorecord.PhotoFragment;
import com.tencent.liteav.demo.videorecord.VideoFragment;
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

public class UpdateNewActivity extends TCBaseActivity implements OnSelectorListener {


    private ImageView ivUpdateBack;
    private MagicIndicator magicUpdate;
    private ViewPager vpUpdate;
    private List<Fragment> mFragments; //存储fragment
    private VideoFragment videoFragment;
    private PhotoFragment photoFragment;
    /**
     * CHANNELS is static, so it is set when the class loads, before this instance field reads it.
     * Tab titles and page titles both come from it.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS); //存储title
    private TextView textFinish;
    /**
     * Current selection in one shared form: videos carry name, duration and path; photos carry
     * name, path and file type 1.
     */
    private ArrayList<TCVideoFileInfo> mTCVideoFileInfoList;
    /**
     * Set only by the two selector callbacks and read only by the next-step button.
     */
    private int flag = 0; //0为无，1为视频，2为图片

    private static final String[] CHANNELS = new String[]{"视频", "照片"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SystemStatusBarUtil.INSTANCE.systemUpdateBarColor(this, R.color.vw_BgToolBar, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        ivUpdateBack = findViewById(R.id.iv_update_back);
        magicUpdate = findViewById(R.id.magic_update);
        vpUpdate = findViewById(R.id.vp_update);
        textFinish = findViewById(R.id.text_finish);
        initMagicIndicator();
    }

    private void initListener() {
        ivUpdateBack.setOnClickListener(view -> finish());
        textFinish.setOnClickListener(view -> {
            // Case 0 does nothing, since no selection has been reported.
            switch (flag) {
                case 0:
                    break;
                case 1:
                    // Fewer than two entries takes the single-video path, which uses the first
                    // entry.
                    if (mTCVideoFileInfoList.size() < 2) {

                        TCVideoFileInfo tcVideoFileInfo = mTCVideoFileInfoList.get(0);
                        // Duration is compared with 5000, which the toast calls five seconds. A
                        // clip reporting 4200 is rejected and one reporting 5000 passes.
                        if (tcVideoFileInfo.getDuration() < 5 * 1000) {
                            ToastUtils.showShort("视频时长过短，请选择至少5秒的视频！");
                            return;
                        }

                        Intent intent = new Intent();
                        intent.setAction("com.guaniu.liteav.ck.videoediter");//路径
                        // The editor receives only the file path. Finishing afterwards removes
                        // this picker from the back stack.
                        intent.putExtra("key_video_editer_path", tcVideoFileInfo.getFilePath());

                        startActivity(intent);
                        finish();

                    } else {
                        Intent intent = new Intent();
                        intent.setAction("com.tencent.liteav.guaniu.videojoiner");
                        // Several videos are sent together as one list extra.
                        intent.putExtra("multi_video", mTCVideoFileInfoList);
                        startActivity(intent);
                        finish();
                    }

                    break;
                case 2:

                    // Photo mode needs at least two images; fewer shows a toast and keeps the
                    // screen open.
                    if (mTCVideoFileInfoList.size() < 2) {
                        Toast.makeText(UpdateNewActivity.this, "请选择2~12张图片", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ArrayList<String> picPath = new ArrayList<>();
                    // Each path is checked on disk before anything is launched. The first missing
                    // file shows a dialog and stops, so a partly missing selection sends nothing.
                    for (TCVideoFileInfo info : mTCVideoFileInfoList) {
                        File file = new File(info.getFilePath());
                        if (!file.exists()) {
                            showErrorDialog("选择的文件不存在");
                            return;
                        }
                        picPath.add(info.getFilePath());
                    }

                    Intent intent = new Intent();
                    intent.setAction("com.tencent.liteav.guaniu.picturejoin");
                    intent.putStringArrayListExtra("pic_list", picPath);
                    startActivity(intent);
                    finish();
                    break;
            }

        });
    }

    private void initData() {
        //初始化fragment并添加至集合中
        mFragments = new ArrayList<>();
        mTCVideoFileInfoList = new ArrayList<>();
        videoFragment = new VideoFragment();
        photoFragment = new PhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("selectImgSize", 0);
        photoFragment.setArguments(bundle);
        mFragments.add(videoFragment);
        mFragments.add(photoFragment);
        //初始化viewpager
        vpUpdate.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        videoFragment.setSelectorListener(this);
        photoFragment.setSelectorListener(this);
    }

    private void initMagicIndicator() {

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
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
                    public void onClick(View v) {
                        // Tapping a title switches pages. Tapping the second, photo tab also calls
                        // initVideoCheck on the video fragment.
                        vpUpdate.setCurrentItem(index);
                        switch (index) {
                            case 0:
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
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // The indicator line takes the width of the title content.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setColors(Color.parseColor("#FF2D52"));
                return linePagerIndicator;
            }
        });
        magicUpdate.setNavigator(commonNavigator);
        // Links page swipes and tab highlighting so the two stay in step.
        ViewPagerHelper.bind(magicUpdate, vpUpdate);
    }

    @Override
    public void onVideoCallBack(ArrayList<VideoFile> videoFileInfoArrayList, int num) {
        // A count of 0 hides the button and resets flag. Otherwise the label shows the count, for
        // example 3 selected videos give "下一步(3)".
        if (num == 0) {
            flag = 0;
            textFinish.setVisibility(View.GONE);
        } else {
            flag = 1;
            textFinish.setVisibility(View.VISIBLE);
            textFinish.setText(MessageFormat.format("下一步({0})", num));
        }

        // The list is rebuilt from scratch on each callback, replacing any earlier photo or video
        // selection.
        mTCVideoFileInfoList.clear();
        for (VideoFile videoFileInfo : videoFileInfoArrayList) {
            TCVideoFileInfo tcVideoFileInfo = new TCVideoFileInfo();
            tcVideoFileInfo.setFileName(videoFileInfo.getName());
            tcVideoFileInfo.setDuration(videoFileInfo.getDuration());
            tcVideoFileInfo.setFilePath(videoFileInfo.getPath());
            mTCVideoFileInfoList.add(tcVideoFileInfo);
        }
    }

    @Override
    public void onPhotoCallBack(ArrayList<ImageFile> photoFileInfoArrayList, int num) {

        if (num == 0) {
            flag = 0;
            textFinish.setVisibility(View.GONE);
        } else {
            flag = 2;
            textFinish.setVisibility(View.VISIBLE);
            // For example, 4 selected photos give "生成照片电影(4)".
            textFinish.setText(MessageFormat.format("生成照片电影({0})", num));
        }

        mTCVideoFileInfoList.clear();
        for (ImageFile imageFileInfo : photoFileInfoArrayList) {
            TCVideoFileInfo tcVideoFileInfo = new TCVideoFileInfo();
            tcVideoFileInfo.setFileName(imageFileInfo.getName());
            tcVideoFileInfo.setFilePath(imageFileInfo.getPath());
            // Photos get no duration; file type 1 marks them as images.
            tcVideoFileInfo.setFileType(1);
            mTCVideoFileInfoList.add(tcVideoFileInfo);
        }
    }

    /**
     * Pages come from mFragments and titles from CHANNELS, both in the order video then photo.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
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

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After the activity is recreated, the FragmentManager can return restored fragments
            // instead of those built in initData. Storing the instance actually shown and setting
            // this activity as its listener again keeps selection callbacks arriving.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            mFragments.set(position, fragment);
            if (fragment instanceof VideoFragment) {
                videoFragment = (VideoFragment) fragment;
                videoFragment.setSelectorListener(UpdateNewActivity.this);
            } else if (fragment instanceof PhotoFragment) {
                photoFragment = (PhotoFragment) fragment;
                photoFragment.setSelectorListener(UpdateNewActivity.this);
            }
            return fragment;
        }
    }

    /**
     * 显示错误提示框
     *
     * @param errorMsg 错误信息
     */
    private void showErrorDialog(String errorMsg) {
        // The dialog cannot be dismissed by back or an outside touch; only its button closes it,
        // and it runs no further action.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.ConfirmDialogStyle);
        dialog.setMessage(errorMsg);
        dialog.setCancelable(false);
        dialog.setPositiveButton("知道了", null);
        dialog.show();
    }
}
