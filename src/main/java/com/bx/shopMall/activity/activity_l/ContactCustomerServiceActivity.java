/*
 * Shows a shop's customer-service QQ and WeChat numbers and its avatar, taken from a serializable
 * ShopInfoData passed in the intent, and lets the user copy either number to the clipboard. Copy
 * and back clicks are observed through RxBinding and limited to the first click in each two-second
 * window. Each subscription is registered with addDisposable. When the extra is absent, the text
 * and image views keep whatever the layout gives them.
 */
package com.bx.shopMall.activity.activity_l;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bx.shopMall.R;
import com.bx.shopMall.base.BaseActivity;
import com.bx.shopMall.model.GoodsDetailModel;
import com.jakewharton.rxbinding2.view.RxView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.concurrent.TimeUnit;

/**
 * @des 联系客服界面
 */
public class ContactCustomerServiceActivity extends BaseActivity {

    private RoundedImageView shopLogoIv;
    private TextView exclusiveServiceTv;
    private RelativeLayout qqRl;
    private ImageView qqIv;
    private TextView qqNumTv;
    private ImageView qqCopyIv;
    private RelativeLayout weChatRl;
    private ImageView weChatIv;
    private TextView weChatNumTv;
    private ImageView weChatCopyIv;
    private ImageView backIv;
    /**
     * Fetched again from the system service inside each copy handler before use.
     */
    private ClipboardManager cm = null;

    private GoodsDetailModel.ShopInfoData shopInfoData;

    @Override
    protected int initContentView() {
        return R.layout.fragment_contact_customer_service;
    }

    @Override
    protected void initView() {
        super.initView();
        backIv = findViewById(R.id.backIv);
        exclusiveServiceTv = findViewById(R.id.exclusiveServiceTv);
        qqRl = findViewById(R.id.qqRl);
        qqIv = findViewById(R.id.qqIv);
        qqNumTv = findViewById(R.id.qqNumTv);
        qqCopyIv = findViewById(R.id.qqCopyIv);
        weChatRl = findViewById(R.id.weChatRl);
        weChatIv = findViewById(R.id.weChatIv);
        weChatNumTv = findViewById(R.id.weChatNumTv);
        weChatCopyIv = findViewById(R.id.weChatCopyIv);
        shopLogoIv = findViewById(R.id.shopLogoIv);


        // Read under the key "shopInfoData"; when null, none of the fields below are filled.
        shopInfoData = (GoodsDetailModel.ShopInfoData) getIntent().getSerializableExtra("shopInfoData");
        if (shopInfoData != null) {
            // An empty or null number is shown as the placeholder "暂未填写", and both copy handlers
            // compare against that same literal to skip copying, so the text here and there must
            // stay identical.
            qqNumTv.setText(TextUtils.isEmpty(shopInfoData.getService_qq()) ? "暂未填写" : shopInfoData.getService_qq());
            weChatNumTv.setText(!TextUtils.isEmpty(shopInfoData.getService_wx()) ? shopInfoData.getService_wx() : "暂未填写");
            // The shop avatar is cropped to fill the view, with the same placeholder image used
            // while loading and on error.
            Glide.with(this).load(shopInfoData.getAvatar())
                    .apply(new RequestOptions()
                            .centerCrop()
                            .dontAnimate()
                            .placeholder(R.mipmap.icon_placeholder_shop_class)
                            .error(R.mipmap.icon_placeholder_shop_class))
                    .into(shopLogoIv);
        }

        // throttleFirst lets the first click through and ignores more clicks for two seconds, so
        // repeated taps copy once and show one toast.
        addDisposable(RxView.clicks(qqCopyIv)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if ("暂未填写".equals(qqNumTv.getText().toString())) return;
                    cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(qqNumTv.getText().toString());
                    Toast.makeText(this, "复制成功!", Toast.LENGTH_SHORT).show();
                }));

        addDisposable(RxView.clicks(weChatCopyIv)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if ("暂未填写".equals(weChatNumTv.getText().toString())) return;
                    cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(weChatNumTv.getText().toString());
                    Toast.makeText(this, "复制成功!", Toast.LENGTH_SHORT).show();
                }));

        // Back is throttled the same way, so a quick double tap calls finish only once.
        addDisposable(RxView.clicks(backIv)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    finish();
                }));
    }
}
