/*
 * Collects feedback text and contact details, optionally uploads one image, and posts them to the
 * server. An image either comes from the album after a permission check, or arrives as a picker
 * result under request code 256 and goes through a UCrop crop first. Each upload first asks the
 * app API for a token, then puts the file with the upload manager, and a status-200 upload stores
 * the returned url in coverUrl. Submitting validates both fields and sends coverUrl, contact and
 * content, finishing the activity on success. A progress dialog is shown before each upload or
 * submit and dismissed on each success or error path.
 */
package com.lorranor.live.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.entity.response.ImageBean;
import com.lorranor.live.entity.response.QiniuTokenInfo;
import com.lorranor.live.listener.RecyclerItemClickListener;
import com.lorranor.live.ui.adapter.PhotoAdapter;
import com.lorranor.live.utils.AppManager;
import com.lorranor.live.utils.FileUtils;
import com.lorranor.live.view.new_view.MyToast;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.GlideEngine;
import com.star.baselibrary.util.L;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.yalantis.ucrop.UCrop;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private PhotoAdapter photoAdapter;
    /**
     * The adapter is built on this same list, so changes show after notifyDataSetChanged. Only a
     * cropped image is added, and the list is cleared first, so it holds at most one entry.
     */
    private List<ImageBean> selectedPhotos = new ArrayList<>();
    @BindView(R.id.rt_content)
    EditText mRtContent;//意见内容
    @BindView(R.id.ce_get_contact_type)
    EditText mGetContacttype;//联系方式
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    /**
     * coverUrl stays null until an upload completes with status 200. contact and content are read
     * from the inputs only when submit is tapped.
     */
    private String coverUrl, contact, content;
    /**
     * Files up to the 1 MiB threshold go up in one request; larger ones are split into 512 KiB
     * chunks, so a 1.5 MiB file is sent as three chunks.
     */
    Configuration config = new Configuration.Builder()
            .chunkSize(512 * 1024)        // 分片上传时，每片的大小
            .putThreshhold(1024 * 1024)   // 启用分片上传阀值
            .connectTimeout(10)           // 链接超时
            .useHttps(true)               // 是否使用https上传域名
            .responseTimeout(60)          // 服务器响应超时
            .build();
    UploadManager uploadManager = new UploadManager(config);

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public boolean isResetStatsBarColor() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A failed crop is handled before the switch, so the crop case below only sees successful
        // or cancelled crops.
        if (resultCode == UCrop.RESULT_ERROR && requestCode == UCrop.REQUEST_CROP) {
            MyToast.INSTANCE.show(this, UCrop.getError(data).getMessage());
            return;
        }
        switch (requestCode) {
            // 选择图片返回
            case 256:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<ImageFile> images = data.getParcelableArrayListExtra("ResultPickImage");
                    if (images.size() > 0) {
                        startPhotoZoom(Uri.fromFile(new File(images.get(0).getPath())));
                    }
                }
                break;
            case UCrop.REQUEST_CROP:
                Uri resultUri = null;
                if (data != null) {
                    resultUri = UCrop.getOutput(data);
                }
                // Without an output uri, as after a cancelled crop, nothing is uploaded or shown.
                if (resultUri != null) {
                    showDialog("上传中...", false);
                    // The preview replaces any earlier image at once, while coverUrl changes only
                    // when this upload succeeds.
                    getQiniuToken(new File(resultUri.getPath()));
                    selectedPhotos.clear();
                    ImageBean imageUri = new ImageBean();
                    imageUri.setImageUri(resultUri.getPath());
                    selectedPhotos.add(imageUri);
                    photoAdapter.notifyDataSetChanged();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Opens UCrop on the image with white bars, black toolbar icons, no crop frame and a max
     * bitmap size of 1024. The result returns to onActivityResult under UCrop.REQUEST_CROP.
     */
    public void startPhotoZoom(Uri uri) {
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.white));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.white));
        options.setToolbarWidgetColor(ActivityCompat.getColor(this, R.color.black));
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(80);
        options.setMaxBitmapSize(1024);
        options.setShowCropFrame(false);
        // The crop is written to a new file in the cache directory, so the picked file is kept. PNG
        // is lossless, so the quality of 80 has no effect.
        UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".png")))
                .withOptions(options)
                .start(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // A three-column grid. Clicks arrive through a touch listener and the item's view type
        // picks the action: type 1 opens the album behind the permission check, and any other type
        // opens that image in ImageDetailsActivity as a local source.
        photoAdapter = new PhotoAdapter(mthis, selectedPhotos);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mthis, 3));
        mRecyclerView.setAdapter(photoAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(mthis, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                int viewType = photoAdapter.getItemViewType(position);
                if (viewType == 1) {
                    // 打开图库
                    FeedBackActivityPermissionsDispatcher.postimageWithPermissionCheck(FeedBackActivity.this);
                } else {
                    Intent intent = new Intent(FeedBackActivity.this, ImageDetailsActivity.class);
                    intent.putExtra("sourceImage", "loc");
                    // position indexes selectedPhotos directly, so image items must sit at the
                    // same positions in the adapter as in this list.
                    intent.putExtra(getString(R.string.id_image_uri), selectedPhotos.get(position).getImageUri());
                    ActivityCompat.startActivity(FeedBackActivity.this, intent, null);
                }
            }
        }));
    }

    /**
     * Package-private so the permission dispatcher can call it once the permissions are held. The
     * FileProvider authority must match the provider the app declares, or camera captures from the
     * album cannot be shared.
     */
    void postimage() {
        EasyPhotos.createAlbum(this, true, false, GlideEngine.getInstance())
                .setFileProviderAuthority("com.lorranor.live.provider")
                .setOriginalMenu(false, true, "该功能为VIP会员特权功能")
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        // This assumes at least one photo. The first photo is uploaded as picked,
                        // without cropping and without being added to the grid; the dialog stays
                        // until the upload ends.
                        L.d(photos.get(0).toString());
                        showDialog("上传中...", false);
                        getQiniuToken(new File(photos.get(0).path));
                    }

                    @Override
                    public void onCancel() {
                        L.d("取消选择图片");
                    }
                });
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Content is checked before contact, and the first empty one stops with a toast. An image
        // is optional; if no upload has finished, cover_url is sent as null.
        switch (v.getId()) {
            case R.id.tv_submit:
                content = mRtContent.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    MyToast.INSTANCE.show(mthis, "请写点内容再提交吧！");
                    return;
                }
                contact = mGetContacttype.getText().toString();
                if (TextUtils.isEmpty(contact)) {
                    MyToast.INSTANCE.show(mthis, "请留下您的联系方式！");
                    return;
                }
                showDialog("正在反馈中……", false);
                getData();
                break;
            default:
                break;
        }

    }

    /**
     * Requests an upload token for this file's name under type images. A response with data hands
     * the file, key, token and final url to upLoadServer; otherwise the dialog closes with a
     * failure toast.
     */
    private void getQiniuToken(File mImgUrl) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", "images");
        params.put("filename", mImgUrl.getName());
        AppApiService.getInstance().getQiniuToken(params, new NetObserver<BaseResponse<QiniuTokenInfo>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<QiniuTokenInfo> response) {
                if (response.getData() != null) {
                    QiniuTokenInfo qiniuTokenInfo = response.getData();
                    String token = qiniuTokenInfo.getToken();
                    // 图片上传
                    upLoadServer(mImgUrl, qiniuTokenInfo.getKey(), token, qiniuTokenInfo.getUrl());
                } else {
                    MyToast.INSTANCE.show(mthis, "图片上传失败");
                    dismissDialog();
                }
            }

            @Override
            public void onError(int code, String error) {
                dismissDialog();
                MyToast.INSTANCE.show(mthis, "图片上传失败");
            }
        });
    }

    /**
     * 上传图片到七牛，成功后记录图片地址
     */
    private void upLoadServer(File filePath, String key, String qiniuToken, final String guid) {
        // The key passed to complete shadows the parameter. Only status 200 counts as success, and
        // then guid, the url from the token response, becomes coverUrl; a null options argument
        // leaves the upload options at the library defaults.
        uploadManager.put(filePath, key, qiniuToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                if (info.statusCode == 200) {
                    dismissDialog();
                    coverUrl = guid;
                } else {
                    dismissDialog();
                    MyToast.INSTANCE.show(mthis, info.error);
                }
            }
        }, null);
    }

    /**
     * 反馈信息
     */
    private void getData() {
        // On error the activity stays open with its input intact, so the user can submit again.
        Map<String, Object> params = new HashMap<>();
        params.put("cover_url", coverUrl);
        params.put("contact", contact);
        params.put("content", content);
        AppApiService.getInstance().viewBack(params, new NetObserver<BaseResponse>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                dismissDialog();
                MyToast.INSTANCE.show(mthis, "意见反馈成功");
                FeedBackActivity.this.finish();
            }

            @Override
            public void onError(int code, String error) {
                dismissDialog();
                MyToast.INSTANCE.show(mthis, "意见反馈失败");
            }
        });
    }

    void showDeniedByCamera() {
        MyToast.INSTANCE.show(this, "该功能需要访问相关权限，不开启将无法正常工作！");
    }

    /**
     * Reached from the dispatcher when a permission is denied and the system will show no
     * rationale.
     */
    void showNotAskForPostcover() {
        AppManager.getInstance().showMissingPermissionDialog(this, true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can open the album or handle a denial.
        FeedBackActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FileUtils.deleteFolder(new File(FileUtils.getSystemDirectory() + File.separator + "bugulive"));
    }
}
