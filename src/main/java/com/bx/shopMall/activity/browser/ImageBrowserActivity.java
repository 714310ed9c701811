/*
 * Shows a list of image or video URLs full screen in a swipeable pager, opening at a chosen index
 * and keeping an "n/total" counter above it. initBundle reads the list, the start index and an
 * activity type from the bundle, and checks only the first URL to decide whether the list holds
 * video. That flag goes to the adapter and also decides whether onDestroy releases the shared GSY
 * players. initView depends on initBundle having filled imageList, because it hands the list to
 * ImageBrowserAdapter and sizes the counter from it.
 */
package com.bx.shopMall.activity.browser;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bx.shopMall.R;
import com.bx.shopMall.base.BaseActivity;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.star.baselibrary.util.RegexUtils;

import java.util.ArrayList;

public class ImageBrowserActivity extends BaseActivity implements View.OnClickListener {

    ArrayList<String> imageList;
    int currentPosition;
    private ImageBrowserViewPager mViewPager;
    private ImageBrowserAdapter imageBrowserAdapter = null;
    private TextView mPoints;
    private TextView mTvSave;
    private boolean isVideoUrl;
    private LinearLayout llInfo;
    private int type=-1;
    @Override
    protected int initContentView() {
        return R.layout.activity_image_browser;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // The list must be non-null and non-empty, because get(0) just below throws otherwise.
        imageList = (ArrayList<String>) bundle.getSerializable("imageList");
        currentPosition = bundle.getInt("currentPosition", 0);
        type=bundle.getInt("activityType",-1);
        // Only the first entry is tested, so a list whose video sits at a later index leaves this
        // false.
        isVideoUrl= RegexUtils.checkVideUrl(imageList.get(0));
    }

    @Override
    protected void initView() {
        super.initView();
        mViewPager = findViewById(R.id.viewPager);
        mPoints = findViewById(R.id.points);
        mTvSave = findViewById(R.id.tvSave);
        mTvSave.setOnClickListener(this);
        llInfo = findViewById(R.id.ll_info);
        findViewById(R.id.img_back).setOnClickListener(this);
        // Type 1 hides both the info bar and the save button, which leaves only the pager and the
        // back button.
        if (type==1){
            llInfo.setVisibility(View.GONE);
            mTvSave.setVisibility(View.GONE);
        }
         imageBrowserAdapter = new ImageBrowserAdapter(this, imageList);
         imageBrowserAdapter.setHaveVideUrl(isVideoUrl);
         imageBrowserAdapter.setCurrentIndex(currentPosition);
         mViewPager.setAdapter(imageBrowserAdapter);

         mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
             @Override
             public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

             }

             @Override
             public void onPageSelected(int position) {
                 // Positions are zero-based, so selecting page 0 of 5 shows "1/5".
                 mPoints.setText((position + 1) + "/" + imageList.size());
             }

             @Override
             public void onPageScrollStateChanged(int state) {

             }
         });

         mViewPager.setCurrentItem(currentPosition);

        // The counter for the starting page is set here directly; for example, currentPosition 2
        // with 5 items shows "3/5".
        mPoints.setText((currentPosition + 1) + "/" + imageList.size());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Players are released only when the first URL was a video.
        if (isVideoUrl){
            GSYVideoManager.releaseAllVideos();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSave:

                break;
            case R.id.img_back:
                finish();
                break;
            default:
                break;
        }
    }

}
