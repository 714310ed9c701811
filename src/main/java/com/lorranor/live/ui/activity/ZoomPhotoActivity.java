/*
 * Shows one image, taken from the "imageUrl" intent extra, in a zoomable PhotoView with a back
 * button and a light status bar. getInflaterLayout supplies the layout. initData sets up the enter
 * transition, the system bars and the image load, and initListener wires the back button.
 */
package com.lorranor.live.ui.activity;

import android.os.Build;

import androidx.core.view.ViewCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.lorranor.live.R;
import com.lorranor.live.base.BaseActivity;
import com.gyf.barlibrary.ImmersionBar;

public class ZoomPhotoActivity extends BaseActivity {

    @BindView(R.id.photoView)
    PhotoView mPhotoView;


    private String mImageUrl;



    @Override
    protected void initData() {
        super.initData();
        // Shared-element transitions exist only from Android 5.0. The PhotoView's transition name
        // must match the name on the launching screen's shared view, or the image will not animate
        // in.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上开启Transition动画.
            postponeEnterTransition();
            ViewCompat.setTransitionName(mPhotoView, "22");
            startPostponedEnterTransition();
        }
        // titleBar pads the back button so it sits below the status bar, and the dark status-bar
        // icons stay readable on the white bar.
        mImmersionBar = ImmersionBar.with(this)
                .titleBar(R.id.iv_back)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.3f)
                .navigationBarColor(R.color.black);
        mImmersionBar.init();

        mImageUrl = getIntent().getStringExtra("imageUrl");
        // Glide ties this request to the activity's lifecycle, so the load stops when the activity
        // is destroyed.
        Glide.with(this).load(mImageUrl).into(mPhotoView);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // onBackPressed is used rather than finish so that the shared-element return transition
        // can play.
        findViewById(R.id.iv_back).setOnClickListener(v-> onBackPressed());

    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_imagebrowse;
    }
}
