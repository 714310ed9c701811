/*
 * Shows an invite screen in one of two modes, chosen once by whether the "qrcode" extra is empty.
 * When it is empty, invite mode fetches invite details through getData and share settings through
 * getShareParams. The four share buttons then build a link from url plus the current anchor, and a
 * long press on the image lets the user enter another anchor to reload. When "qrcode" is set, the
 * screen only fetches the user's own code through generate and hides the share bar. Both success
 * paths fill the name, ID and square image, then arm the save button through saveQrImg. The anchor
 * field is shared state: responses and the dialog write it, and onClick reads it.
 */
package com.lorranor.live.ui.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.entity.response.InviteFriendResponse;
import com.lorranor.live.entity.response.MyCodeResponse;
import com.lorranor.live.entity.response.ShareResponse;
import com.lorranor.live.utils.AppInitDataUtil;
import com.lorranor.live.utils.DimensUtil;
import com.lorranor.live.utils.FileUtils;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.UMengUtil;
import com.lorranor.live.utils.Util;
import com.lorranor.live.view.InviteFriendDialog;
import com.lorranor.live.view.new_view.MyToast;
import com.star.baselibrary.entity.BaseResponse;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

//邀请好友
public class InviteFriendActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Screen width in pixels, read once in initView and used only to size the square image.
     */
    private int width;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title_txt)
    TextView mTitleTv;
    @BindView(R.id.nickName)
    TextView mNickName;
    @BindView(R.id.tv_bugu_num)
    TextView mTvBuguNum;
    @BindView(R.id.squareImageView)
    ImageView mSquareIv;
    @BindView(R.id.tv_wx)
    TextView mTvWx;
    @BindView(R.id.tv_circle)
    TextView mTvCircle;
    @BindView(R.id.tv_qq)
    TextView mTvQq;
    @BindView(R.id.tv_qq_zone)
    TextView mTvQqZone;
    @BindView(R.id.tv_bar_right)
    TextView tv_bar_right;

    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.ll_bottom)
    View ll_bottom;

    private String qrcode;
    private String url;
    private String thumb;
    private String title;
    private String descr;
    /**
     * Starts as an empty string, so the first getData and share-params requests send an empty
     * anchor. After that it holds the user id from the latest response, or the text typed into the
     * dialog.
     */
    private String anchor = "";
    private String inviteAppplyUrl;//邀请书规则
    private int invitePeopleNum;//已邀请好友
    private int reward_millet; //已赚卯币

    private UMShareAPI umShareAPI;
    /**
     * Side length in pixels of the square image view, derived in initView.
     */
    private int image_width = 0;
    /**
     * Passed unchanged to every UMengUtil.sharePlatform call. It stays null until getShareParams
     * succeeds.
     */
    private String shareKey;//分享唯一标示

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_invitefriend;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so it can finish a share that returns through another
        // app's activity.
        umShareAPI.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color._121A1E)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.white)
                .init();

    }


    @Override
    protected void parseInt(Bundle bundle) {
        super.parseInt(bundle);
        // A non-empty value here switches every later setup step into the own-code mode.
        qrcode = bundle.getString("qrcode");
    }

    @Override
    protected void initView() {
        super.initView();
        if (TextUtils.isEmpty(qrcode)) {
            setUpBackToolbar(getString(R.string.invite_friend));
            tv_bar_right.setTextColor(getResources().getColor(R.color._A8AFAF));
            tv_bar_right.setVisibility(View.VISIBLE);
            tv_bar_right.setText("我的邀请");
            // The share API is created only in invite mode, which is why onDestroy checks it for
            // null.
            umShareAPI = UMShareAPI.get(this);
        } else {
            setUpBackToolbar("我的" + AppInitDataUtil.Companion.getInstant().getAppPrefixName() + "码");
            // INVISIBLE rather than GONE keeps the bottom bar's space in the layout, so the square
            // image stays in the same place in both modes.
            ll_bottom.setVisibility(View.INVISIBLE);
        }
        mToolbar.setBackgroundColor(getResources().getColor(R.color._121A1E));
        mTitleTv.setTextColor(getResources().getColor(R.color.white));

        width = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth();

        // The image is the screen width minus 160dp of margin. For example, on a 1080-pixel-wide
        // screen where dp2px returns 480, the image is 600 by 600.
        image_width = width - DimensUtil.dp2px(this, 160);

        // Equal width and height keep the view square whatever the image's own aspect ratio.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(image_width, image_width);
        mSquareIv.setLayoutParams(layoutParams);

    }

    @Override
    protected void initData() {
        super.initData();
        if (TextUtils.isEmpty(qrcode)) {
            // Runs in parallel with the share-params request below. Neither call waits for the
            // other, and both send the still-empty anchor.
            getData(anchor);
            Map<String, Object> map = new HashMap<>();
            map.put("type", "invite");
            map.put("anchor", anchor);
            AppApiService.getInstance().getShareParams(map, new NetObserver<BaseResponse<ShareResponse>>(mthis, false) {
                @Override
                public void disposable(Disposable disposable) {
                    addDisposable(disposable);
                }

                @Override
                public void onSuccess(BaseResponse<ShareResponse> response) {
                    ShareResponse shareResponse = response.getData();
                    title = shareResponse.getTitle();
                    descr = shareResponse.getDescr();
                    url = shareResponse.getUrl();
                    thumb = shareResponse.getThumb();
                    // Together these fields make up the share card built in onClick. If this
                    // request fails, onError leaves them all null.
                    shareKey = shareResponse.getShare_key();
                }

                @Override
                public void onError(int code, String msg) {
                }
            });
        } else {
            //我的邀请码
            AppApiService.getInstance().generate(null, new NetObserver<BaseResponse<MyCodeResponse>>(mthis, false) {
                @Override
                public void disposable(Disposable disposable) {
                    addDisposable(disposable);
                }

                @Override
                public void onSuccess(BaseResponse<MyCodeResponse> response) {
                    MyCodeResponse myCodeResponse = response.getData();
                    mNickName.setText(myCodeResponse.getNickname());
                    anchor = myCodeResponse.getUser_id();
                    // The displayed ID is the app prefix plus the server's user id. The same value
                    // becomes anchor, even though own-code mode never uses anchor for sharing.
                    mTvBuguNum.setText(AppInitDataUtil.Companion.getInstant().getAppPrefixName() + "ID：" + anchor);
                    GlideUtil.getInstance().loadSquareCustomCorner(mthis, myCodeResponse.getImg_url(), mSquareIv, 1);
                    if (!TextUtils.isEmpty(myCodeResponse.getImg_url())) {
                        saveQrImg(myCodeResponse.getImg_url());
                    }
                }

                @Override
                public void onError(int code, String msg) {

                }
            });
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTvWx.setOnClickListener(this);
        mTvCircle.setOnClickListener(this);
        mTvQq.setOnClickListener(this);
        mTvQqZone.setOnClickListener(this);
        tv_bar_right.setOnClickListener(this);
        // The manual anchor entry is offered only in invite mode.
        if (TextUtils.isEmpty(qrcode)) {
            mSquareIv.setOnLongClickListener(v -> {
                InviteFriendDialog dialog = new InviteFriendDialog(mthis);
                dialog
                        .setPositiveButton(v1 -> {
                            // anchor is overwritten before the emptiness check, so an empty entry
                            // still clears it while the toast asks for input.
                            anchor = dialog.mTxtEdit.getText().toString();
                            if (!TextUtils.isEmpty(anchor)) {
                                // On success, getData replaces the typed anchor with the user id
                                // the server returns.
                                getData(anchor);
                                dialog.dismiss();
                            } else {
                                MyToast.INSTANCE.show(mthis, getString(R.string.not_fill_in));
                            }
                        })
                        .setNegativeButton(v1 -> {
                            dialog.dismiss();
                        });
                dialog.show();
                // Returning true consumes the long press so no ordinary click follows it.
                return true;
            });
        }
    }

    /**
     * 获取邀请的详情
     *
     * @param anchorId
     */
    private void getData(String anchorId) {
        //邀请好友
        Map<String, Object> map = new HashMap<>();
        map.put("anchor", anchorId);
        AppApiService.getInstance().inviteGenerate(map, new NetObserver<BaseResponse<InviteFriendResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<InviteFriendResponse> response) {
                InviteFriendResponse inviteFriendResponse = response.getData();
                mNickName.setText(inviteFriendResponse.getNickname());
                // anchor is replaced by the server's user id, so later shares carry that id rather
                // than the raw input.
                anchor = inviteFriendResponse.getUser_id();
                mTvBuguNum.setText(AppInitDataUtil.Companion.getInstant().getAppPrefixName() + "ID：" + anchor);
                GlideUtil.getInstance().loadSquareCustomCorner(mthis, inviteFriendResponse.getImg_url(), mSquareIv, 1);
                //已邀请
                invitePeopleNum = inviteFriendResponse.getInvite_people_num();
                //已赚
                reward_millet = inviteFriendResponse.getReward_millet();
                //规则
                inviteAppplyUrl = inviteFriendResponse.getInvite_apply_url();
                // The save button is armed only when an image URL came back. Otherwise it keeps
                // whatever listener an earlier response set.
                if (!TextUtils.isEmpty(inviteFriendResponse.getImg_url())) {
                    saveQrImg(inviteFriendResponse.getImg_url());
                }
            }

            @Override
            public void onError(int code, String msg) {
                Log.d("dev_log", "邀请好友失败" + msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The share link appends "&anchor=" directly, which assumes url already carries a query
        // string. For example, "…?type=invite" with anchor 123 becomes "…?type=invite&anchor=123".
        // It is built on every click, including the "my invites" button.
        String shareUrl = url + "&anchor=" + anchor;
        UMWeb umWeb = new UMWeb(shareUrl);
        // The thumbnail is a remote image when thumb is set. Otherwise it is explicitly cleared to
        // null.
        umWeb.setThumb(!TextUtils.isEmpty(thumb) ? new UMImage(mthis, thumb) : null);
        if (!TextUtils.isEmpty(title)) {
            umWeb.setTitle(title);
        }
        if (!TextUtils.isEmpty(descr)) {
            umWeb.setDescription(descr);
        }
        switch (v.getId()) {
            case R.id.tv_wx:
                // Only the WEIXIN target checks for the app first. The other three platforms are
                // handed to sharePlatform directly.
                if (Util.isWeixinAvilible()) {
                    MyToast.INSTANCE.show(mthis, "正在打开微信请稍后");
                    UMengUtil.sharePlatform(mthis, SHARE_MEDIA.WEIXIN, umWeb, shareKey, "wx");
                } else {
                    MyToast.INSTANCE.show(mthis, "你没有安装微信");
                }
                break;

            case R.id.tv_circle:
                UMengUtil.sharePlatform(mthis, SHARE_MEDIA.WEIXIN_CIRCLE, umWeb, shareKey, "friends");
                break;

            case R.id.tv_qq:
                UMengUtil.sharePlatform(mthis, SHARE_MEDIA.QQ, umWeb, shareKey, "qq");
                break;

            case R.id.tv_qq_zone:
                UMengUtil.sharePlatform(mthis, SHARE_MEDIA.QZONE, umWeb, shareKey, "qzone");
                break;

            case R.id.tv_bar_right://我的邀请
                Bundle bundle = new Bundle();
                // Forwards the counts and rule URL from the last getData success. Before any
                // success they are 0, 0 and null.
                bundle.putInt("invite_people_num", invitePeopleNum);
                bundle.putInt("reward_millet", reward_millet);
                bundle.putString("invite_apply_url", inviteAppplyUrl);
                gotoActivity(InviteFriendListActivity.class, false, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * Each call replaces the save button's listener, so the button always saves the most recently
     * returned image URL. Nothing is downloaded until the button is pressed.
     */
    private void saveQrImg(String qrImg) {
        mTvSave.setOnClickListener(v -> {
            Flowable.create(new FlowableOnSubscribe<File>() {
                @Override
                public void subscribe(FlowableEmitter<File> emitter) throws Exception {
                    // Glide's downloadOnly(...).get() blocks until the file is in Glide's disk
                    // cache, which is why this runs on the io scheduler. SIZE_ORIGINAL fetches the
                    // image without resizing.
                    emitter.onNext(Glide.with(mthis).asFile().apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).load(qrImg).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get());
                    emitter.onComplete();
                }
            }, BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.io())// 指定subscribe()发生在IO线程
                    .observeOn(Schedulers.newThread())// 指定Subscriber的回调发生在新线程
                    .subscribe(new Consumer<File>() {
                        @Override
                        public void accept(File file) {
                            try {
                                // The copy goes under DCIM/Camera on external storage, and the
                                // folder is created if it does not exist.
                                File galleryPath = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator);
                                if (!galleryPath.exists()) {
                                    galleryPath.mkdirs();
                                }
                                // A millisecond timestamp name gives each save its own file, for
                                // example 1700000000000.jpg.
                                String photoName = System.currentTimeMillis() + ".jpg";
                                File photoFile = new File(galleryPath, photoName);
                                if (FileUtils.copyFile(file, photoFile)) {
                                    // The capacity of 2 matches the two columns inserted, which
                                    // register the copied file in the MediaStore so gallery apps
                                    // list it.
                                    ContentValues values = new ContentValues(2);
                                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                                    values.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                                    getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                                    // The consumer runs on a fresh non-UI thread, so a looper is
                                    // prepared on that thread before the toast is shown from it.
                                    Looper.prepare();
                                    MyToast.INSTANCE.show(mthis, "保存成功！");
                                    Looper.loop();
                                } else {
                                    Looper.prepare();
                                    MyToast.INSTANCE.show(mthis, "保存失败！");
                                    Looper.loop();
                                }
                            } catch (Exception e) {
                                Looper.prepare();
                                MyToast.INSTANCE.show(mthis, "保存失败！");
                                Looper.loop();
                            }
                        }
                    }, throwable -> runOnUiThread(() -> MyToast.INSTANCE.show(mthis, "保存失败！")));
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (umShareAPI != null) {
            // Releases the share SDK only when invite mode created it.
            umShareAPI.release();
        }
    }
}
