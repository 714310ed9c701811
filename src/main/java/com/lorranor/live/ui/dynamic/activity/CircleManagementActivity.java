/*
 * Shows one circle's name, description, cover, background, creation time and edit-interval tip,
 * and lets the user edit each item or disband the circle. The circle arrives as a Serializable
 * intent extra in initView. onResume then replaces it with the server copy through detailCircle,
 * and iniView redraws the views after each load. Name and description edits open
 * ModifyNameOrDepictActivity. Cover and background edits go through picker, crop, local preview
 * and upload through QiNiuViewModel, and saveCircle runs once the uploaded path reaches the
 * observer set up in initListener; disbanding goes through the confirm dialog to dismissCircle.
 */
package com.lorranor.live.ui.dynamic.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.dialog.CircleDissDialog;
import com.lorranor.live.event.MassageEvent;
import com.lorranor.live.ui.live.entity.CircleInfoBean;
import com.lorranor.live.ui.live.viewmodel.AddImageViewModel;
import com.lorranor.live.ui.live.viewmodel.QiNiuViewModel;
import com.lorranor.live.utils.AppManager;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.GsonUtils;
import com.lorranor.live.utils.SelectImageManager;
import com.lorranor.live.view.new_view.TitleBar;
import com.sobot.chat.utils.ToastUtil;
import com.star.baselibrary.entity.BaseResponse;
import com.yalantis.ucrop.UCrop;

import io.reactivex.disposables.Disposable;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CircleManagementActivity extends BaseActivity {
    @BindView(R.id.tb_bar)
    TitleBar tbBar;
    @BindView(R.id.tv_circle_name)
    TextView tvCircleName;
    @BindView(R.id.img_circle_name_right)
    ImageView imgCircleNameRight;
    @BindView(R.id.rl_circle_name)
    RelativeLayout rlCircleName;
    @BindView(R.id.tv_circle_depict)
    TextView tvCircleDepict;
    @BindView(R.id.img_circle_depict_right)
    ImageView imgCircleDepictRight;
    @BindView(R.id.rl_circle_depict)
    RelativeLayout rlCircleDepict;
    @BindView(R.id.img_circle_cover)
    ImageView imgCircleCover;
    @BindView(R.id.img_circle_cover_right)
    ImageView imgCircleCoverRight;
    @BindView(R.id.rl_circle_cover)
    RelativeLayout rlCircleCover;
    @BindView(R.id.img_circle_background_right)
    ImageView imgCircleBackgroundRight;
    @BindView(R.id.rl_circle_background)
    RelativeLayout rlCircleBackground;
    @BindView(R.id.tv_circle_creation_time)
    TextView tvCircleCreationTime;
    @BindView(R.id.rl_circle_creation_time)
    RelativeLayout rlCircleCreationTime;
    @BindView(R.id.tv_modify_prompt)
    TextView tvModifyPrompt;
    @BindView(R.id.tv_disband_circle)
    TextView tvDisbandCircle;
    @BindView(R.id.img_circle_bg)
    ImageView imgCircleBg;


    /**
     * Current circle data. Each detailCircle success replaces it whole, and saveCircle reads from
     * it the fields that a single image change leaves as they are.
     */
    private CircleInfoBean circleInfoBean;
    private QiNiuViewModel qiNiuViewModel;
    private Intent intent;
    private AddImageViewModel addImageViewModel;
    /**
     * "1" means the cover is being replaced and "2" means the background. It is set when a row is
     * tapped, before the picker opens. onActivityResult reads it to decide which image the crop
     * belongs to.
     */
    private String circleImgType;
    /**
     * Slot of the upload that was last started, read when the upload result arrives.
     */
    private String uploadingType = "";
    /**
     * Built once in initView, so its message holds the circle name known at that moment.
     */
    private CircleDissDialog circleDissDialog;
    /**
     * "1" makes the confirm button of the dialog built in initView disband the circle.
     */
    private String dialog_type = "1";

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true).init();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick rows against the window's decor view; no view
        // field can be used before this.
        ButterKnife.bind(this);


    }

    //初始化view
    private void iniView() {
        // Redraws every view from circleInfoBean. It runs from initView, after each detailCircle
        // success, and from saveCircle's error path, where it replaces a local preview with the
        // stored images.
        tvCircleName.setText(circleInfoBean.getCircle_name());
        tvCircleDepict.setText(circleInfoBean.getCircle_describe());
        GlideUtil.getInstance().loadWebpDefaultCornerDefaultImg(this, circleInfoBean.getCircle_cover_img(), imgCircleCover, R.mipmap.default_livr_mine);
        GlideUtil.getInstance().loadWebpDefaultCornerDefaultImg(this, circleInfoBean.getCircle_background_img(), imgCircleBg, R.mipmap.default_livr_mine);
        tvCircleCreationTime.setText(circleInfoBean.getCtime());

        // TextUtils.isEmpty covers both null and "", and either one puts 0 into the tip; a value
        // of "7" puts 7 into the same sentence.
        if (!TextUtils.isEmpty(circleInfoBean.getCircle_update_day())) {
            tvModifyPrompt.setText("提示：" + circleInfoBean.getCircle_update_day() + "天内仅能修改一次街区信息");
        } else {
            tvModifyPrompt.setText("提示：0天内仅能修改一次街区信息");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        imageModel();
        qiNiuVIewModels();
        // Read under the key "CircleManagement". The lines below, detailCircle and every request
        // dereference circleInfoBean, so the extra has to be present.
        circleInfoBean = (CircleInfoBean) getIntent().getSerializableExtra("CircleManagement");


        Log.e("CircleInfoBean", "///" + GsonUtils.getInsatance().beanToJson(circleInfoBean));
        iniView();

        circleDissDialog = new CircleDissDialog(this, "是否解散" + circleInfoBean.getCircle_name() + "圈子?");
        circleDissDialog.setTextOrButton(true, "#8C8C8C", "取消", "确定", 16, false);
        circleDissDialog.setDialogListener(new CircleDissDialog.onCustomDialogListener() {
            @Override
            public void onSureListener() {
                if (dialog_type.equals("1")) {
                    //解散圈子
                    dismissCircle();
                }
                if (dialog_type.equals("2")) {

                }
            }
        });

    }

    @Override
    protected void initListener() {
        super.initListener();
        // As a LiveData observer bound to this lifecycle owner, it gets updates only while the
        // activity is at least started. onActivityResult uploads a one-element list, and index 0
        // is taken as the new image. The other image comes from circleInfoBean, so only one slot
        // changes: a cover upload yielding [p] calls saveCircle(p, current background).
        qiNiuViewModel.getImagePathLiveData().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> strings) {

                // uploadingType stays "" until a crop finishes, and in that state neither branch
                // runs.
                if (uploadingType.equals("1")) {
                    //封面
                    saveCircle(strings.get(0), circleInfoBean.getCircle_background_img());
                }
                if (uploadingType.equals("2")) {

                    //背景
                    saveCircle(circleInfoBean.getCircle_cover_img(), strings.get(0));
                }


            }
        });
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_circle_management;
    }


    //点击事件
    @OnClick({R.id.tb_bar, R.id.rl_circle_name, R.id.rl_circle_depict, R.id.rl_circle_cover, R.id.rl_circle_background, R.id.rl_circle_creation_time, R.id.tv_disband_circle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_bar:
                break;
            case R.id.rl_circle_name:

                //修改名字
                intent = new Intent(this, ModifyNameOrDepictActivity.class);
                // Passes the current bean under "circlrInfo" with "type" "1". When this activity
                // comes back to the front, onResume reloads it from the server.
                intent.putExtra("circlrInfo", circleInfoBean);
                intent.putExtra("type", "1");
                startActivity(intent);

                break;
            case R.id.rl_circle_depict:
                //修改描述
                intent = new Intent(this, ModifyNameOrDepictActivity.class);
                intent.putExtra("circlrInfo", circleInfoBean);
                // Opens the same screen with "type" "2" instead of "1".
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.rl_circle_cover:
                //修改封面
                circleImgType = "1";
                // Opens the picker after circleImgType is set. If the pick is cancelled,
                // circleImgType keeps its value but nothing is uploaded.
                SelectImageManager.Companion.getINSTANCE().getSelectImage().invoke(this, 1);

                break;
            case R.id.rl_circle_background:
                //修改背景
                circleImgType = "2";
                SelectImageManager.Companion.getINSTANCE().getSelectImage().invoke(this, 1);
                break;
            case R.id.rl_circle_creation_time:
                break;
            case R.id.tv_disband_circle:
                //解散圈子
                showDialogDiss();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return to this screen, such as from the name or
        // description screen, so the views show the server copy. It needs circleInfoBean to
        // already hold the circle id.
        detailCircle();
    }

    //解散圈子
    private void dismissCircle() {
        Map<String, Object> map = new HashMap<>();

        // Only the id is sent.
        map.put("circle_id", circleInfoBean.getCircle_id());

        AppApiService.getInstance().dismissCircle(map, new NetObserver<BaseResponse<Object>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                // A success callback with a non-zero code does nothing: there is no toast and the
                // screen stays open.
                if (response.getCode() == 0) {
                    // Closes the circle detail screen, posts REFRESH_CIRCLE_LIST on EventBus for
                    // list screens, then closes this one.
                    AppManager.getInstance().finishActivity(TipsCircleDetailActivity.class);
                    ToastUtil.showToast(CircleManagementActivity.this, "解散圈子成功!");
                    MassageEvent massageEvent = new MassageEvent();
                    massageEvent.setMsg(massageEvent.getREFRESH_CIRCLE_LIST());
                    EventBus.getDefault().post(massageEvent);
                    CircleManagementActivity.this.finish();
                }

            }

            @Override
            public void disposable(Disposable disposable) {

            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.showToast(CircleManagementActivity.this, msg);
            }
        });

    }

    //圈子详情
    private void detailCircle() {
        Map<String, Object> map = new HashMap<>();

        map.put("circle_id", circleInfoBean.getCircle_id());

        AppApiService.getInstance().detailCircle(map, new NetObserver<BaseResponse<CircleInfoBean>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<CircleInfoBean> response) {
                // Replaces the whole bean, images included, so the server's images overwrite any
                // local preview from onActivityResult.
                circleInfoBean = response.getData();
                iniView();
            }

            // Failures show nothing, and the views keep their last values.
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void disposable(Disposable disposable) {
            }
        });
    }

    //修改圈子
    private void saveCircle(String cover, String background) {
        Map<String, Object> map = new HashMap<>();

        // Name and description are sent again unchanged from circleInfoBean, so only the two image
        // arguments can differ from the current state.
        map.put("circle_id", circleInfoBean.getCircle_id());
        map.put("circle_name", circleInfoBean.getCircle_name());
        map.put("circle_describe", circleInfoBean.getCircle_describe());
        map.put("circle_cover_img", cover);
        map.put("circle_background_img", background);

        AppApiService.getInstance().saveCircle(map, new NetObserver<BaseResponse<Object>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                if (response.getCode() == 0) {
                    // Reloads from the server rather than patching circleInfoBean, so the bean
                    // ends up with the image paths the server stored.
                    detailCircle();
                    ToastUtil.showToast(CircleManagementActivity.this, "修改成功！");
                }

            }

            @Override
            public void disposable(Disposable disposable) {

            }

            @Override
            public void onError(int code, String msg) {

                // The views go back to the images held in circleInfoBean.
                iniView();
                // On code 3 the server message is shown in a new dialog. circleDissDialog is kept,
                // so later taps on the disband row still show the disband dialog.
                if (code == 3) {
                    CircleDissDialog tipDialog = new CircleDissDialog(CircleManagementActivity.this, msg);
                    tipDialog.setTextOrButton(true, "#8C8C8C", "取消", "确定", 16, true);
                    tipDialog.show();
                } else {
                    ToastUtil.showToast(CircleManagementActivity.this, msg);
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or crop skips everything below.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 256: {
                    // Data for request code 256 goes to SelectImageManager's compress step with
                    // 1f, 1f. The image that gets uploaded arrives under UCrop.REQUEST_CROP.
                    SelectImageManager.Companion.getINSTANCE().getGetCompressImage().invoke(this, 1f, 1f, data);
                    break;
                }
                case UCrop.REQUEST_CROP: {
                    // Copied when the upload is about to start, so the observer fills the slot of
                    // this upload.
                    uploadingType = circleImgType;
                    if (circleImgType.equals("1")) {

                        List<String> pathList = new ArrayList<>();
                        // UCrop.getOutput gives the cropped file's Uri, and its path feeds both
                        // the local preview and the upload.
                        pathList.add(UCrop.getOutput(data).getPath());
                        //本地加载图片
                        Bitmap bitmap = getLoacalBitmap(UCrop.getOutput(data).getPath());
                        // The preview shows before the upload ends. If saveCircle then fails, its
                        // onError redraws from circleInfoBean.
                        imgCircleCover.setImageBitmap(bitmap);
                        // The result arrives in the observer registered in initListener.
                        qiNiuViewModel.getUploadImage().invoke(pathList, "friend_images", this);
                    }
                    if (circleImgType.equals("2")) {
                        List<String> pathList = new ArrayList<>();
                        pathList.add(UCrop.getOutput(data).getPath());
                        //本地加载图片
                        Bitmap bitmap = getLoacalBitmap(UCrop.getOutput(data).getPath());
                        imgCircleBg.setImageBitmap(bitmap);
                        qiNiuViewModel.getUploadImage().invoke(pathList, "friend_images", this);
                    }

                    break;
                }
                default:
                    break;
            }

        }
    }

    private void showDialogDiss() {
        circleDissDialog.show();
    }

    private void imageModel() {
        addImageViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(this.getApplication()).create(AddImageViewModel.class);
    }

    private void qiNiuVIewModels() {
        // AndroidViewModelFactory.create builds a new instance on every call rather than fetching
        // one from a ViewModelStore.
        qiNiuViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(this.getApplication()).create(QiNiuViewModel.class);
    }

    public static Bitmap getLoacalBitmap(String url) {
        // try-with-resources closes the stream on both paths. The method returns null when the
        // file can't be opened, and BitmapFactory.decodeStream also returns null for data it can't
        // decode.
        try (FileInputStream fis = new FileInputStream(url)) {
            return BitmapFactory.decodeStream(fis);  ///把流转化为Bitmap图片

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
