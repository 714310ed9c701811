/*
 * Shows one image full-screen under the title "预览图片", with a back arrow that closes the screen.
 * The intent's "sourceImage" extra picks the loader. The value "loc" loads the path stored under
 * the id_image_uri string key as a local image. Any other value loads that same string as a URL
 * without a placeholder.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bx.shopMall.R;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.utils.GlideUtil;

/**
 * 图片预览
 */
public class ImageDetailsActivity extends BaseActivity {

    @BindView(com.lorranor.live.R.id.tv_ok)
    TextView tv_ok;
    @BindView(cn.tillusory.tiui.R.id.tv_title)
    TextView tv_title;
    @BindView(com.bx.shopMall.R.id.tv_back)
    ImageView tv_back;

    private ImageView image;


    @Override
    protected int getInflaterLayout() {
        return com.lorranor.live.R.layout.activity_image_details;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // White status bar with dark status icons and a black navigation bar; nothing takes effect
        // until init() is called at the end of the chain.
        mImmersionBar.statusBarColor(com.lorranor.live.R.color.white)
                .statusBarDarkFont(true, 0.3f)
                .navigationBarColor(com.lorranor.live.R.color.black).init();
    }

    @Override
    protected void initView() {
        super.initView();
        tv_title.setText("预览图片");
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The image view is not bound by annotation, so it is looked up here before either loader
        // uses it.
        image = findViewById(com.lorranor.live.R.id.source_img);
        // Callers must always send sourceImage, because equals is called on the extra directly.
        if(getIntent().getStringExtra("sourceImage").equals("loc")){
            // The extra's key is itself read from a string resource, so callers must put the path
            // under that same resource string.
            GlideUtil.getInstance().loadLocalImagesource(mthis,getIntent().getStringExtra(getString(com.lorranor.live.R.string.id_image_uri)),image,0);
        }else{
            GlideUtil.getInstance().loadUrlNoDefaultImg(mthis,getIntent().getStringExtra(getString(com.lorranor.live.R.string.id_image_uri)),image);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }


}
