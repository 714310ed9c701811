/*
 * Collects a real-name verification: a name, a document number, a document type and three photos
 * (hand-held, front and back). Each photo takes the same path: getQiniuToken asks the app server
 * for an upload key, token and final URL, then upLoadServer sends the file through the shared
 * uploadManager and, on success, stores that URL in the matching cards slot and shows it. The
 * submit button runs isVeryEmpty and then submit, which posts the text fields, idcardType and
 * cards[0..2]. The isApplyAnchor flag read in parseInt adds is_anchor to the request, opens the
 * audit status screen after success, and makes finish open MainActivity. initData must allocate
 * cards before any upload completes.
 */
package com.lorranor.live.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.dialog.widget.ActionSheetDialog;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.dialog.AuthResultDialog;
import com.lorranor.live.entity.response.QiniuTokenInfo;
import com.lorranor.live.ui.live.activity.AuditAnchorStatsActivity;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.RegexUtil;
import com.lorranor.live.utils.ScreenUtils;
import com.lorranor.live.view.new_view.MyToast;
import com.lorranor.live.view.new_view.TitleBar;
import com.lorranor.live.view.new_view.TitleBarClickListener;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.GlideEngine;
import com.star.baselibrary.util.L;
import com.star.baselibrary.util.SizeUtils;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.wildma.idcardcamera.camera.IDCardCamera;
import com.yalantis.ucrop.UCrop;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AuthActivity extends BaseActivity {

    @BindView(R.id.et_real_name)
    EditText etRealName;
    @BindView(R.id.et_id_card)
    EditText etIdCard;
    @BindView(R.id.fb_auth_immediate)
    TextView fbAuthImmediate;
    @BindView(R.id.text_cardType)
    TextView textCardType;
    @BindView(R.id.iv_handCard)
    ImageView ivHandCard;
    @BindView(R.id.iv_cardFront)
    ImageView ivCardFront;
    @BindView(R.id.iv_cardBehind)
    ImageView ivCardBehind;
    @BindView(R.id.tb_bar)
    TitleBar tbBar;
    @BindView(R.id.icon_handTemplate)
    ImageView iconHandTemplate;
    /**
     * Built once in initData and reused by every upload in upLoadServer, so it is null until
     * initData has run.
     */
    private UploadManager uploadManager;
    /**
     * Code sent as idcard_type. It starts as "SFZ", which is also the only type whose number must
     * pass the ID-card regex in isVeryEmpty. selectCardType changes it.
     */
    private String idcardType = "SFZ";
    /**
     * Name of the crop output file in the external storage root. Every crop writes to this same
     * file, so a new crop replaces the previous one.
     */
    private String CROP_IMAGE_FILE_NAME = "cropImage.png";
    /**
     * When true, the request carries is_anchor=1, a successful submit opens the audit status
     * screen, and finish also starts MainActivity.
     */
    private boolean isApplyAnchor = false;
    /**
     * Upload URLs by slot: 0 hand-held, 1 front, 2 back. upLoadServer fills them, and submission
     * needs all three to be non-empty.
     */
    private String[] cards;

    @Override
    protected void parseInt(Bundle savedInstanceState) {
        // getBoolean yields false when the key is absent, so the screen then behaves as a plain
        // verification.
        isApplyAnchor = savedInstanceState.getBoolean("isApplyAnchor");
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_auth;
    }

    @Override
    protected void initView() {
        super.initView();
        // Worked example: screen width 1080 px at density 3 gives 1080 - 132 = 948, width 474 and
        // height 948 * 2 / 3 / 2 = 316, so each image is half the remaining width at a 3:2 ratio.
        int elseWidth = ScreenUtils.getScreenWidth(this) - SizeUtils.dp2px(44);
        int width = elseWidth/2;
        int height = (int) (elseWidth * 2f/3f/2);
        // The hand-held and front images share one params object with a 6 dp right margin. The
        // back image and the template share the other, with a 6 dp left margin, which leaves 12 dp
        // between the two images of each row.
        LinearLayout.LayoutParams handLayoutParams = new LinearLayout.LayoutParams(width, height);
        handLayoutParams.rightMargin = SizeUtils.dp2px(6);
        ivHandCard.setLayoutParams(handLayoutParams);
        ivCardFront.setLayoutParams(handLayoutParams);
        LinearLayout.LayoutParams behindLayoutParams = new LinearLayout.LayoutParams(width, height);
        behindLayoutParams.leftMargin = SizeUtils.dp2px(6);
        ivCardBehind.setLayoutParams(behindLayoutParams);
        iconHandTemplate.setLayoutParams(behindLayoutParams);
        // The remark dialog appears only when the stored property equals "3" and a non-empty
        // remark is stored.
        if (MyApplication.getInstance().getProperty("verified").equals("3")) {
            String verifiedRemark = MyApplication.getInstance().getProperty("verified_remark");
            if (!TextUtils.isEmpty(verifiedRemark)) {
                AuthResultDialog remarkDialog = new AuthResultDialog();
                Bundle bundle = new Bundle();
                bundle.putString("content", verifiedRemark);
                remarkDialog.setArguments(bundle);
                remarkDialog.show(getSupportFragmentManager(), "authResult");
            }
        }

    }

    @Override
    protected void initData() {
        super.initData();
        // All three slots start null, and isVeryEmpty treats null as a missing photo.
        cards = new String[3];
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)        //分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时（秒）
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(60)          // 服务器响应超时（秒）
                .build();
        uploadManager = new UploadManager(config);

        // Back in the title bar goes through finish, so the MainActivity redirect in finish
        // applies here as well.
        tbBar.setClickListener(new TitleBarClickListener() {
            @Override
            public boolean back() {
                finish();
                return false;
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    /**
     * The name is sent as typed, while the number is trimmed. On success the toast shows the
     * server message and the screen finishes, which while applying as anchor starts both
     * AuditAnchorStatsActivity and MainActivity. On error only a toast is shown and the form keeps
     * its input.
     */
    private void submit() {
        Map<String, Object> params = new HashMap<>();
        params.put("name", etRealName.getText().toString());
        params.put("card_num", etIdCard.getText().toString().trim());
        params.put("hand_idcard", cards[0]);
        params.put("front_idcard", cards[1]);
        params.put("back_idcard", cards[2]);
        params.put("idcard_type", idcardType);
        if (isApplyAnchor) {
            params.put("is_anchor", 1);
        }
        AppApiService.getInstance().getverification(params, new NetObserver<BaseResponse<Object>>(mthis, false) {

            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<Object> result) {
                MyToast.INSTANCE.show(mthis, result.getMsg());
                if (isApplyAnchor) {
                    startActivity(AuditAnchorStatsActivity.class);
                }
                finish();
            }

            @Override
            public void onError(int errorCode, String msg) {
                MyToast.INSTANCE.show(mthis, msg);
            }
        });
    }

    /**
     * Returns true when the form cannot be sent. It stops at the first failure, in the order name,
     * number, then photos, showing a toast and focusing the offending field. Example: type "HZ"
     * with "  " entered trims to empty and fails the third check; type "SFZ" with the same input
     * already fails the regex check.
     */
    private boolean isVeryEmpty() {
        if (TextUtils.isEmpty(etRealName.getText().toString())) {
            MyToast.INSTANCE.show(this, getString(R.string.input_your_real_name));
            etRealName.requestFocus();
            return true;
        }
        if (!RegexUtil.getRegexUtilManager().checkIdCard(etIdCard.getText().toString().trim()) && "SFZ".equals(idcardType)) {
            MyToast.INSTANCE.show(this, getString(R.string.input_id_card));
            etIdCard.requestFocus();
            return true;
        }
        if (!"SFZ".equals(idcardType) && TextUtils.isEmpty(etIdCard.getText().toString().trim())) {
            MyToast.INSTANCE.show(this, getString(R.string.input_zhengjian_id_card));
            etIdCard.requestFocus();
            return true;
        }
        // Any null or empty slot fails. No field is focused, because photos are not text inputs.
        for (String card : cards) {
            if (TextUtils.isEmpty(card)) {
                MyToast.INSTANCE.show(this, getString(R.string.card_picture_err));
                return true;
            }
        }
        return false;
    }

    /**
     * The hand-held photo goes through the permission dispatcher to the album picker. Front and
     * back open the ID-card camera directly, using the side as the request code that
     * onActivityResult later matches.
     */
    @OnClick({R.id.fb_auth_immediate, R.id.text_cardType, R.id.iv_handCard, R.id.iv_cardFront, R.id.iv_cardBehind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fb_auth_immediate:
                //提交
                if (isVeryEmpty()) {
                    return;
                }
                submit();
                break;
            case R.id.text_cardType:
                //类型选择
                selectCardType();
                break;
            case R.id.iv_handCard:
                //手持身份证
                AuthActivityPermissionsDispatcher.upUpdateCoverWithPermissionCheck(this);
                break;
            case R.id.iv_cardFront:
                //身份证正面照
                IDCardCamera.create(this).openCamera(IDCardCamera.TYPE_IDCARD_FRONT);
                break;
            case R.id.iv_cardBehind:
                //身份证反面照
                IDCardCamera.create(this).openCamera(IDCardCamera.TYPE_IDCARD_BACK);
                break;
        }
    }

    /**
     * Package-private so AuthActivityPermissionsDispatcher can call it once permissions are held.
     * It uploads the first selected photo as "handCard" directly, without cropping.
     */
    void upUpdateCover() {
        EasyPhotos.createAlbum(this, true, false, GlideEngine.getInstance())//上下文，显示相机按钮，不使用宽高数据，Glide加载引擎
                .setFileProviderAuthority("com.lorranor.live.provider")
                .setOriginalMenu(false, true, "该功能为VIP会员特权功能")
                .setPuzzleMenu(false)//不显示拼图按钮
                .setCleanMenu(false)//不显示清空按钮
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        L.d(photos.get(0).toString());
                        getQiniuToken(new File(photos.get(0).path), "handCard");

                    }

                    @Override
                    public void onCancel() {
                        L.d("取消选择图片");
                    }
                });
    }

    /**
     * Positions 0 to 5 map to type codes. The label is always taken from the array at the clicked
     * position. Switching type does not clear the number already entered.
     */
    private void selectCardType() {
        final String[] selectCardTypes = getResources().getStringArray(R.array.select_card_type);
        ActionSheetDialog dialog = new ActionSheetDialog(mthis, selectCardTypes, null);
        dialog.isTitleShow(false)
                .itemTextColor(getResources().getColor(R.color.main_blue))
                .cancelText(getResources().getColor(R.color.black))
                .show();
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            dialog.dismiss();
            textCardType.setText(selectCardTypes[position]);
            switch (position) {
                case 0:
                    idcardType = "SFZ";
                    break;
                case 1:
                    idcardType = "HZ";
                    break;
                case 2:
                    idcardType = "TXZ";
                    break;
                case 3:
                    idcardType = "TW";
                    break;
                case 4:
                    idcardType = "WAIGUOREN";
                    break;
                case 5:
                    idcardType = "HKMOJUMIN";
                    break;
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked before the request codes. With the camera's result code, the front side's request
        // code fills the front and the back side's fills the back. An empty path uploads nothing.
        if (resultCode == IDCardCamera.RESULT_CODE) {
            //获取拍摄的证件照路径并上传
            String path = IDCardCamera.getImagePath(data);
            if (!TextUtils.isEmpty(path)) {
                if (requestCode == IDCardCamera.TYPE_IDCARD_FRONT) {
                    getQiniuToken(new File(path), "cardFront");
                } else if (requestCode == IDCardCamera.TYPE_IDCARD_BACK) {
                    getQiniuToken(new File(path), "cardBehind");
                }
            }
        } else if (requestCode == 256 && resultCode == RESULT_OK) {
            ArrayList<ImageFile> fileList = data.getParcelableArrayListExtra("ResultPickImage");
            if (fileList.size() > 0) {
                ImageFile imageFile = fileList.get(0);
                startPhotoZoom(Uri.fromFile(new File(imageFile.getPath())));
            }
        } else if (requestCode == UCrop.REQUEST_CROP) {
            // The crop branch does not check the result code. It uploads only when an output Uri
            // is present, so a crop with no data uploads nothing.
            final Uri resultUri = data != null ? UCrop.getOutput(data) : null;
            if (resultUri != null) {
                getQiniuToken(new File(resultUri.getPath()), "handCard");
            }
        }
    }

    /**
     * 裁剪图片
     */
    public void startPhotoZoom(Uri uri) {
        // Writes a PNG at quality 80, with the bitmap limited to 1024, into CROP_IMAGE_FILE_NAME.
        // The result reaches onActivityResult under UCrop.REQUEST_CROP.
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.white));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.white));
        options.setToolbarWidgetColor(ActivityCompat.getColor(this, R.color.black));
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(80);
        options.setMaxBitmapSize(1024);
        options.setShowCropFrame(false);
        UCrop.of(uri, Uri.fromFile(new File(Environment.getExternalStorageDirectory().getAbsolutePath(),
                CROP_IMAGE_FILE_NAME)))
                .withOptions(options)
                .start(this);
    }

    /**
     * 获取七牛云token
     */
    private void getQiniuToken(File file, String type) {
        // Shows a non-cancellable progress dialog. Every outcome must dismiss it: here on missing
        // data or error, and in upLoadServer's handler once the upload ends.
        showDialog("上传中……", false);
        Map<String, Object> objectMap = new HashMap<>();
        // The server is asked for a token for the "id_card" category under the file's own name.
        // The type argument is not sent and only travels on to pick the slot.
        objectMap.put("type", "id_card");
        objectMap.put("filename", file.getName());
        AppApiService.getInstance()
                .getQiniuToken(objectMap, new NetObserver<BaseResponse<QiniuTokenInfo>>(mthis, false) {
                    @Override
                    public void disposable(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<QiniuTokenInfo> result) {
                        if (result.getData() != null) {
                            QiniuTokenInfo qiniuToken = result.getData();
                            String token = qiniuToken.getToken();
                            upLoadServer(file, qiniuToken.getKey(), token, qiniuToken.getUrl(), type);
                        } else {
                            MyToast.INSTANCE.show(mthis, "图片上传失败");
                            dismissDialog();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        dismissDialog();
                    }
                });
    }

    /**
     * 上传图片到七牛云，成功后按类型记录地址并显示图片
     */
    private void upLoadServer(File data, String key, String token, String newImagePath, String type) {
        // Dismisses the progress dialog first in every outcome. On success it stores newImagePath,
        // the URL from the token response, and not anything from the upload reply. A type that
        // matches no case stores nothing.
        UpCompletionHandler handler = (key1, info, res) -> {
            dismissDialog();
            if (info.isOK()) {
                switch (type){
                    case "handCard":
                        cards[0] = newImagePath;
                        GlideUtil.getInstance().loadRectangleWHDefaultCorner(this, newImagePath, ivHandCard);
                        break;
                    case "cardFront":
                        cards[1] = newImagePath;
                        GlideUtil.getInstance().loadRectangleWHDefaultCorner(this, newImagePath, ivCardFront);
                        break;
                    case "cardBehind":
                        cards[2] = newImagePath;
                        GlideUtil.getInstance().loadRectangleWHDefaultCorner(this, newImagePath, ivCardBehind);
                        break;
                }

            } else {
                mthis.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyToast.INSTANCE.show(mthis, info.error);

                    }
                });
            }
        };

        // The key comes from the server, so the stored object name is chosen there and not from
        // the local file name.
        uploadManager.put(data, key, token, handler, null);
    }

    @Override
    public boolean isResetStatsBarColor() {
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets a granted camera and storage request continue into upUpdateCover.
        AuthActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void finish() {
        // Every way of leaving the screen goes through here, the title-bar back and a successful
        // submit included, so an anchor applicant is always sent to MainActivity.
        if (isApplyAnchor) {
            startActivity(MainActivity.class);
        }
        super.finish();
    }
}
