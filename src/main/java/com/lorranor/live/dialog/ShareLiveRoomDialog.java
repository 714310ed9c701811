/*
 * Builds a bottom share sheet from a ShareResponse and flags passed as fragment arguments,
 * offering targets through two UIs: a horizontal list of NewShareBean items and a fixed button row
 * wired by ButterKnife to onClick. Both paths build a UMWeb link card from the response and hand
 * it, or in image mode a UMImage, to UMengUtil.sharePlatform with a per-platform tag string. List
 * id 1 instead downloads the image at the response URL. onCreateDialog binds views and then calls
 * initView, which reads the arguments and creates umShareAPI; onActivityResult forwards results to
 * that API.
 */
package com.lorranor.live.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorranor.live.R;
import com.lorranor.live.base.BaseDialogFragment;
import com.lorranor.live.entity.response.NewShareBean;
import com.lorranor.live.entity.response.ShareResponse;
import com.lorranor.live.ui.adapter.NewShareAdapter;
import com.lorranor.live.utils.AppInitDataUtil;
import com.lorranor.live.utils.DownloadImgListener;
import com.lorranor.live.utils.DownloadImgTask;
import com.lorranor.live.utils.PermissionsMUtil;
import com.lorranor.live.utils.UMengUtil;
import com.lorranor.live.utils.Util;
import com.lorranor.live.view.new_view.MyToast;
import com.shuyu.gsyvideoplayer.listener.OnCallBackResult;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 分享小窗口
 */
public class ShareLiveRoomDialog extends BaseDialogFragment {

    /**
     * Set from getActivity in onCreateDialog and used for inflation, toasts, UMImage creation and
     * the media scan broadcast.
     */
    private FragmentActivity mActivity;
    /**
     * Read from the "ShareResponse" argument; stays null if the argument is absent, in which case
     * the button handler returns without acting.
     */
    private ShareResponse mShareResponse;
    /**
     * Created in initView and used only to forward activity results.
     */
    private UMShareAPI umShareAPI;

    /**
     * Returned by ButterKnife.bind in onCreateDialog and released in onDestroyView.
     */
    private Unbinder mUnbinder;

    private OnCallBackResult onCallBackResult;//分享日报

    public void setOnCallBackResult(OnCallBackResult onCallBackResult) {
        this.onCallBackResult = onCallBackResult;
    }

    /**
     * Holds the "hide" argument; only the exact string "hide" hides the dynamic share row, and a
     * null value from getString is handled by TextUtils.isEmpty.
     */
    private String hide = "";
    /**
     * Cleared at the start of initView so rebuilding the dialog does not add the same targets
     * twice.
     */
    private List<NewShareBean> shareBeans = new ArrayList<>();

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        mActivity = getActivity();
        View rootView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_share_live_room, null);

        Dialog dialog = new Dialog(mActivity, R.style.BottomViewTheme_Transparent);  //最后一个参数为了不同设备背景透明度
        // Binding must use rootView so the annotated buttons route to onClick; the list and rows
        // below are looked up by hand because no field binding covers them.
        mUnbinder = ButterKnife.bind(this, rootView);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);

        llDynamicShare = rootView.findViewById(R.id.ll_dynamic_share);
        rv_share = rootView.findViewById(R.id.rv_share);
        ll_old_share = rootView.findViewById(R.id.ll_old_share);

        Window dialogWindow = dialog.getWindow();
        // The global dynamic switch sets the row's first visibility; initView can still hide it
        // when the "hide" argument is given.
        llDynamicShare.setVisibility(AppInitDataUtil.Companion.getInstant().getDynamicSwitch() ? View.VISIBLE : View.GONE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);  //用来消除显示边距
        // Pins the window to the bottom edge at full screen width, with height following the
        // content.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setAttributes(lp);

        // Called after the views are found, because initView sets their visibility and adapter.
        initView(dialog);
        return dialog;
    }

    LinearLayout llDynamicShare;
    private LinearLayout ll_old_share;
    private RecyclerView rv_share;
    NewShareAdapter newShareAdapter;
    /**
     * Defaults to -1 when the argument is missing; only values above 0 add the save entry and swap
     * the old button row for the list.
     */
    private int isShowSave;    //是否显示保存按钮 -1 不显示
    /**
     * Copied from the response; when true the image at the response URL is shared instead of a
     * link card.
     */
    private boolean isShareImage = false; //是否分享图片样式


    private void initView(Dialog dialog) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mShareResponse = (ShareResponse) bundle.getSerializable("ShareResponse");
            hide = bundle.getString("hide");
            isShowSave = bundle.getInt("isShowSave", -1);
            if (mShareResponse != null) {
                isShareImage = mShareResponse.isShareImage();
            }
        }

        if (!TextUtils.isEmpty(hide) && hide.equals("hide")) {
            llDynamicShare.setVisibility(View.GONE);
        }

        shareBeans.clear();

        // For example isShowSave 1 yields five items with ids 1 to 5, while 0 or -1 yields four
        // with ids 2 to 5 and leaves both rows at their layout visibility.
        if (isShowSave > 0) {   //是否显示保存按钮
            rv_share.setVisibility(View.VISIBLE);
            ll_old_share.setVisibility(View.GONE);

            NewShareBean shareAd = new NewShareBean();
            shareAd.setId(1);
            shareAd.setName("保存");
            shareAd.setIcon(R.mipmap.icon_share_save_invite);
            shareBeans.add(shareAd);
        }
        // Ids, not positions, select the action below, so positions shift by one when the save
        // entry is absent.
        NewShareBean weixin = new NewShareBean();
        weixin.setId(2);
        weixin.setName("微信");
        weixin.setIcon(R.mipmap.icon_share_wx_invite);
        shareBeans.add(weixin);

        NewShareBean qq = new NewShareBean();
        qq.setId(3);
        qq.setName("QQ");
        qq.setIcon(R.mipmap.icon_share_qq_invite);
        shareBeans.add(qq);

        NewShareBean weixinCircle = new NewShareBean();
        weixinCircle.setId(4);
        weixinCircle.setName("朋友圈");
        weixinCircle.setIcon(R.mipmap.icon_share_circle_invite);
        shareBeans.add(weixinCircle);

        NewShareBean qZone = new NewShareBean();
        qZone.setId(5);
        qZone.setName("QQ空间");
        qZone.setIcon(R.mipmap.icon_share_space_invite);
        shareBeans.add(qZone);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_share.setLayoutManager(layoutManager);
        newShareAdapter = new NewShareAdapter();
        newShareAdapter.setNewData(shareBeans);
        rv_share.setAdapter(newShareAdapter);

        umShareAPI = UMShareAPI.get(mActivity);

        newShareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter item at the clicked position supplies the id that picks the branch.
                NewShareBean item = newShareAdapter.getItem(position);

                // A fresh link card is built on every click from the current response.
                UMWeb web = new UMWeb(mShareResponse.getUrl());
                UMImage thumb = null;

                // The thumbnail URL is the response URL itself in image mode, otherwise the first
                // comma-separated thumb entry; for example thumb "a.png,b.png" gives "a.png". With
                // an empty thumb and image mode off, thumb stays null.
                if (!TextUtils.isEmpty(mShareResponse.getThumb()) || isShareImage) {
                    String thumbUrl = isShareImage ? mShareResponse.getUrl() : mShareResponse.getThumb().split(",")[0];
                    thumb = new UMImage(mActivity, thumbUrl);
                    // The image's own thumbnail is a second UMImage of the same URL.
                    thumb.setThumb(new UMImage(mActivity, thumbUrl));
                    // PNG is the compression format applied to this image.
                    thumb.compressFormat = Bitmap.CompressFormat.PNG;
                }

                web.setThumb(thumb);
                if (!TextUtils.isEmpty(mShareResponse.getTitle())) {
                    web.setTitle(mShareResponse.getTitle());
                }
                if (!TextUtils.isEmpty(mShareResponse.getDescr())) {
                    web.setDescription(mShareResponse.getDescr());
                }

                switch (item.getId()) {

                    // Saving needs both storage permissions; without them a request with code 1 is
                    // made and this branch does not start the download itself.
                    case 1:    //保存图片
                        if (PermissionsMUtil.INSTANCE.isWhetherTherePermission(getContext(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        ) {
                            saveImg();
                        } else {
                            PermissionsMUtil.INSTANCE.applyPermission(getActivity(), 1,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                        }

                        // Only the save entry closes the dialog from the list; the share entries
                        // leave it open.
                        dismiss();
                        break;
                    case 2:   //微信
                        // Only WeChat checks that the app is installed before sharing; the other
                        // list entries call sharePlatform directly.
                        if (Util.isWeixinAvilible()) {
                            MyToast.INSTANCE.show(mActivity, "正在打开微信请稍后");
                            // Image mode passes the UMImage built above in place of the link card;
                            // the final argument tags the platform, here "wx".
                            if (isShareImage) {
                                UMengUtil.sharePlatform(mActivity, SHARE_MEDIA.WEIXIN, thumb, mShareResponse.getShare_key(), "wx");
                            } else {
                                UMengUtil.sharePlatform(mActivity, SHARE_MEDIA.WEIXIN, web, mShareResponse.getShare_key(), "wx");
                            }
                        } else {
                            MyToast.INSTANCE.show(mActivity, "你没有安装微信");

                        }
                        break;
                    case 3:    // qq
                        if (isShareImage) {
                            UMengUtil.sharePlatform(mActivity, SHARE_MEDIA.QQ, thumb, mShareResponse.getShare_key(), "qq");
                        } else {
                            UMengUtil.sharePlatform(mActivity, SHARE_MEDIA.QQ, web, mShareResponse.getShare_key(), "qq");
                        }
                        break;
                    case 4:    //微信朋友圈
                        if (isShareImage) {
                            UMengUtil.sharePlatform(mActivity, SHARE_MEDIA.WEIXIN_CIRCLE, thumb, mShareResponse.getShare_key(), "friends");
                        } else {
                            UMengUtil.sharePlatform(mActivity, SHARE_MEDIA.WEIXIN_CIRCLE, web, mShareResponse.getShare_key(), "friends");
                        }
                        break;
                    case 5:     //QQ空间
                        if (isShareImage) {
                            UMengUtil.sharePlatform(mActivity, SHARE_MEDIA.QZONE, thumb, mShareResponse.getShare_key(), "qzone");
                        } else {
                            UMengUtil.sharePlatform(mActivity, SHARE_MEDIA.QZONE, web, mShareResponse.getShare_key(), "qzone");
                        }
                        break;
                }

            }
        });

    }


    /**
     * Passes results to the UMShareAPI created in initView so the share flow started from this
     * fragment can finish.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        umShareAPI.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Handles the fixed button row; it always shares a link card, never the image, and uses the
     * first comma-separated thumb entry or no thumbnail at all.
     */
    @OnClick({R.id.ibtn_wxfriend, R.id.ibtn_circle, R.id.ibtn_cancel, R.id.ibtn_qq, R.id.ibtn_qqspace, R.id.ibtn_share_news})
    public void onClick(View v) {
        // With no response even the cancel button returns here without closing the dialog.
        if (mShareResponse == null) {
            return;
        }
        UMWeb web = new UMWeb(mShareResponse.getUrl());
        web.setThumb(TextUtils.isEmpty(mShareResponse.getThumb()) ? null : new UMImage(mActivity, mShareResponse.getThumb().split(",")[0]));
        if (!TextUtils.isEmpty(mShareResponse.getTitle())) {
            web.setTitle(mShareResponse.getTitle());
        }
        if (!TextUtils.isEmpty(mShareResponse.getDescr())) {
            web.setDescription(mShareResponse.getDescr());
        }
        switch (v.getId()) {
            case R.id.ibtn_wxfriend:
                if (Util.isWeixinAvilible()) {
                    MyToast.INSTANCE.show(mActivity, "正在打开微信请稍后");
                    UMengUtil.sharePlatform(mActivity, SHARE_MEDIA.WEIXIN, web, mShareResponse.getShare_key(), "wx");
                } else {
                    MyToast.INSTANCE.show(mActivity, "你没有安装微信");
                }
                break;
            case R.id.ibtn_circle:
                UMengUtil.sharePlatform(mActivity, SHARE_MEDIA.WEIXIN_CIRCLE, web, mShareResponse.getShare_key(), "friends");
                break;
            case R.id.ibtn_cancel:
                dismiss();
                break;
            case R.id.ibtn_qq:
                UMengUtil.sharePlatform(mActivity, SHARE_MEDIA.QQ, web, mShareResponse.getShare_key(), "qq");
                break;
            case R.id.ibtn_qqspace:
                UMengUtil.sharePlatform(mActivity, SHARE_MEDIA.QZONE, web, mShareResponse.getShare_key(), "qzone");
                break;
            case R.id.ibtn_share_news:
                // The news button only calls back to the host when a callback was set.
                if (onCallBackResult != null) {
                    onCallBackResult.result();
                }
                break;
        }
        // Every handled button closes the dialog here, including share buttons and cancel, which
        // has already called dismiss.
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder is set only in onCreateDialog, so the check covers a view destroyed before
        // binding.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * 保存图片
     */
    private void saveImg() {
        // Images are written under lorranor/picture at the root of external storage.
        DownloadImgTask downloadTask = new DownloadImgTask(Environment.getExternalStorageDirectory().getAbsolutePath() + "/lorranor/picture");

        // Failure shows a toast; success shows a toast and then broadcasts a media scan for
        // imgUrl, treating it as the path of the saved file.
        downloadTask.setDownloadImgListener(new DownloadImgListener() {
            @Override
            public void failure() {
                Log.d("axiba", "保存失败");
                MyToast.INSTANCE.show(mActivity, "保存失败");
            }

            @Override
            public void success(Bitmap bitmap, String imgUrl) {

                MyToast.INSTANCE.show(mActivity, "保存成功！");
                //保存完成，通知相册更新
                mActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(imgUrl))));

            }
        });

        // Downloads the response URL, the same value used as the share link and, in image mode, as
        // the shared image.
        downloadTask.execute(mShareResponse.getUrl());

    }


}
