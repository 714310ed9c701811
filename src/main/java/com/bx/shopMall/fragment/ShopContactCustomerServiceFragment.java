/*
 * Shows a shop's customer-service QQ and WeChat handles with its logo, and copies a handle to the
 * clipboard when its copy icon is tapped. The shop bean comes from the "shopInfoBean" argument.
 * When it is null, the texts and logo stay as laid out and both copy icons do nothing.
 */
package com.bx.shopMall.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bx.shopMall.R;
import com.bx.shopMall.base.BaseFragment;
import com.bx.shopMall.bean.ShopInfoBean;
import com.jakewharton.rxbinding2.view.RxView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.concurrent.TimeUnit;

public class ShopContactCustomerServiceFragment extends BaseFragment {
    ImageView qqCopyIv;
    TextView qqNumTv;
    ImageView weChatCopyIv;
    TextView weChatNumTv;
    ImageView backIv;
    RoundedImageView shopLogoIv;
    private ShopInfoBean shopInfoBean;
    /**
     * Looked up again from the activity on each copy click rather than once at setup.
     */
    private ClipboardManager cm = null;
    @Override
    protected int initContentView() {
        return R.layout.fragment_contact_customer_service;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        qqCopyIv = (ImageView)view.findViewById(R.id.qqCopyIv);
        qqNumTv = (TextView)view.findViewById(R.id.qqNumTv);
        weChatCopyIv = (ImageView)view.findViewById(R.id.weChatCopyIv);
        weChatNumTv = (TextView)view.findViewById(R.id.weChatNumTv);
        backIv = (ImageView)view.findViewById(R.id.backIv);
        shopLogoIv = (RoundedImageView) view.findViewById(R.id.shopLogoIv);

        // Needs an arguments bundle; a missing key yields null, which the checks below handle.
        shopInfoBean = (ShopInfoBean) getArguments().getSerializable("shopInfoBean");
        if (null != shopInfoBean){
            // A null or empty handle shows the placeholder text. The copy buttons copy the
            // TextView text only when a handle is set.
            qqNumTv.setText(TextUtils.isEmpty(shopInfoBean.getService_qq()) ? "暂未填写" : shopInfoBean.getService_qq());
            weChatNumTv.setText(TextUtils.isEmpty(shopInfoBean.getService_wx()) ? "暂未填写" : shopInfoBean.getService_wx());
            Glide.with(getContext())
                    .load(shopInfoBean.getAvatar())
                    .apply(new RequestOptions().centerCrop().dontAnimate().
                            placeholder(R.mipmap.icon_placeholder_shop_class)
                            .error(R.mipmap.icon_placeholder_shop_class))
                    .into(shopLogoIv);
        }

        addDisposable(RxView.clicks(qqCopyIv).
                throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
                    // The guard tests the bean's field rather than the TextView, so the
                    // placeholder text is never copied.
                    if (null == shopInfoBean || TextUtils.isEmpty(shopInfoBean.getService_qq())) {
                        return;
                    }
                    cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the text as displayed, which is the raw handle whenever the guard
                    // above has passed.
                    cm.setText(qqNumTv.getText());
                    Toast toast = Toast.makeText(getContext(), "复制成功!", Toast.LENGTH_SHORT);
                    toast.show();
                }));
        addDisposable(RxView.clicks(weChatCopyIv).
                throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
                    if (null == shopInfoBean || TextUtils.isEmpty(shopInfoBean.getService_wx())) {
                        return;
                    }
                    cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(weChatNumTv.getText());
                    Toast toast = Toast.makeText(getContext(), "复制成功!", Toast.LENGTH_SHORT);
                    toast.show();
                }));
        // Back finishes the host activity; the 2-second throttle keeps a double tap from acting
        // twice.
        addDisposable(RxView.clicks(backIv).
                throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> getActivity().finish()));
    }
}
