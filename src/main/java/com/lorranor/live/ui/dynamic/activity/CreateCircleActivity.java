/*
 * Screen for creating a circle. The user enters a name and a description and picks a cover image
 * and a background image. Each picked image comes back through onActivityResult, is shown from its
 * local file and is uploaded through QiNiuViewModel, whose LiveData returns the remote path that
 * goes into circle_cover_img or circle_background_img. upType and uploadingType carry the chosen
 * slot across the picker, crop and upload callbacks. Create checks all four values, sends them
 * with the access token through AppApiService.createCircle, and on success posts a refresh event
 * on EventBus and closes the screen.
 */
package com.lorranor.live.ui.dynamic.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.event.MassageEvent;
import com.lorranor.live.ui.live.viewmodel.AddImageViewModel;
import com.lorranor.live.ui.live.viewmodel.QiNiuViewModel;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.SelectImageManager;
import com.lorranor.live.view.new_view.MyToast;
import com.lorranor.live.view.new_view.TitleBar;
import com.shuyu.textutillib.RichEditText;
import com.sobot.chat.utils.ToastUtil;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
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

public class CreateCircleActivity extends BaseActivity {

    @BindView(R.id.tb_bar)
    TitleBar tbBar;
    @BindView(R.id.tx_circlename)
    TextView txCirclename;
    @BindView(R.id.edit_publish_name)
    RichEditText editPublishName;
    @BindView(R.id.tx_circledescription)
    TextView txCircledescription;
    @BindView(R.id.edit_publish_description)
    RichEditText editPublishDescription;
    @BindView(R.id.tx_upcover)
    TextView txUpcover;
    @BindView(R.id.rl_upcover)
    RelativeLayout rlUpcover;
    @BindView(R.id.img_up_right)
    ImageView imgUpRight;
    @BindView(R.id.img_confession_background)
    ImageView imgConfessionBackground;
    @BindView(R.id.img_confession_cover)
    ImageView imgConfessionCover;
    @BindView(R.id.img_circle_cover)
    ImageView imgCircleCover;
    @BindView(R.id.tx_upbg)
    TextView txUpbg;
    @BindView(R.id.rl_upbg)
    RelativeLayout rlUpbg;
    @BindView(R.id.img_up_right_bg)
    ImageView imgUpRightBg;
    @BindView(R.id.tx_create)
    TextView txCreate;
    @BindView(R.id.tx_circle_name)
    TextView txCircleName;
    @BindView(R.id.tx_circle_description)
    TextView txCircleDescription;
    @BindView(R.id.tx_circle_other)
    TextView txCircleOther;
    @BindView(R.id.constraint)
    ConstraintLayout constraint;
    private AddImageViewModel addImageViewModel;
    private QiNiuViewModel qiNiuViewModel;
    /**
     * An empty string means not yet set. canCreateCirlce rejects an empty value, so these four
     * fields act as the form's state.
     */
    private String circle_name = "";
    private String circle_describe = "";
    private String circle_cover_img = "";
    private String circle_background_img = "";
    /**
     * "1" means the cover slot and "2" the background slot. It is set on each pick and read when
     * the crop result arrives.
     */
    private String upType = "";
    /**
     * Slot of the upload that was last started, read when the upload result arrives.
     */
    private String uploadingType = "";

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_create_circle;
    }

    @Override
    protected void initView() {
        // qiNiuViewModel is created here, and it must exist before initListener subscribes to its
        // LiveData.
        super.initView();
        imageModel();
        qiNiuVIewModels();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The observer is tied to this activity's lifecycle, so results arrive only while the
        // screen is active and the observer is dropped when the screen is destroyed.
        qiNiuViewModel.getImagePathLiveData().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> list) {
                // uploadingType holds the slot recorded when the upload started.
                // Only the first path is used, because each upload sends a single image.
                if (uploadingType.equals("1")) {
                    circle_cover_img = list.get(0);
                    // The cover's remote path is also loaded into imgCircleCover with rounded
                    // corners. The background keeps only the local preview set in
                    // onActivityResult.
                    GlideUtil.getInstance().loadWebpDefaultCorner(CreateCircleActivity.this, circle_cover_img, imgCircleCover);

                }
                if (uploadingType.equals("2")) {
                    circle_background_img = list.get(0);
                }

            }
        });
    }

    /**
     * Checks run in order and stop at the first failure, so one toast shows at a time. For
     * example, with name and description filled but no cover uploaded yet, the third branch shows
     * its toast and returns false.
     */
    private boolean canCreateCirlce() {
        if (TextUtils.isEmpty(editPublishName.getRealText())) {
            ToastUtil.showToast(this, "圈子名称不能为空！");
            return false;
        } else if (TextUtils.isEmpty(editPublishDescription.getRealText())) {
            ToastUtil.showToast(this, "圈子描述不能为空！");
            return false;
        } else if (TextUtils.isEmpty(circle_cover_img)) {
            ToastUtil.showToast(this, "圈子封面不能为空！");
            return false;
        } else if (TextUtils.isEmpty(circle_background_img)) {
            ToastUtil.showToast(this, "圈子背景不能为空！");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Many ids are bound, but only tx_create, img_up_right and img_up_right_bg have cases; a click
     * on any other id matches no case and does nothing.
     */
    @OnClick({R.id.tb_bar, R.id.img_confession_background, R.id.img_confession_cover, R.id.img_up_right, R.id.img_circle_cover, R.id.img_up_right_bg, R.id.rl_upcover, R.id.rl_upbg, R.id.tx_upcover, R.id.tx_upbg, R.id.tx_create, R.id.tx_circle_name, R.id.tx_circlename, R.id.tx_circledescription, R.id.tx_circle_description, R.id.tx_circle_other, R.id.constraint, R.id.edit_publish_description, R.id.edit_publish_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tx_create:
                if (canCreateCirlce()) {
                    // Text is copied into the fields only after validation, so createCircle sends
                    // exactly the values that were checked.
                    circle_name = editPublishName.getRealText();
                    circle_describe = editPublishDescription.getRealText();
                    createCircle();
                }
                break;
            case R.id.img_up_right:
                upType = "1";
                // Records the cover slot before opening the single-image picker, because the crop
                // result handled later reads upType to decide where the image goes.
                SelectImageManager.Companion.getINSTANCE().getSelectImage().invoke(this, 1);
                break;
            case R.id.img_up_right_bg:
                upType = "2";
                SelectImageManager.Companion.getINSTANCE().getSelectImage().invoke(this, 1);
                break;
        }
    }

    private void createCircle() {
        // The map keys are the parameter names sent to the server, together with the stored token.
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", AppConfig.getAppConfig().getToken(getBaseContext()));
        map.put("circle_name", circle_name);
        map.put("circle_describe", circle_describe);
        map.put("circle_cover_img", circle_cover_img);
        map.put("circle_background_img", circle_background_img);
        AppApiService.getInstance().createCircle(map, new NetObserver<BaseResponse<Object>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                ToastUtil.showToast(CreateCircleActivity.this, "创建成功！");
                MassageEvent event = new MassageEvent();
                // The REFRESH_CIRCLE_LIST message lets any EventBus subscriber reload its circle
                // list before this screen closes.
                event.setMsg(event.getREFRESH_CIRCLE_LIST());
                EventBus.getDefault().post(event);
                CreateCircleActivity.this.finish();

            }

            @Override
            public void onError(int code, String message) {
                // On error the server's message is shown and the screen stays open, with all
                // fields kept, so the user can try again.
                MyToast.INSTANCE.show(CreateCircleActivity.this, message);
            }

            @Override
            public void disposable(Disposable disposable) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or crop returns here without changing any slot or path.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // image picker result
            case 256:
                // Passes the picker's data to SelectImageManager's compress step, which receives
                // this activity.
                SelectImageManager.Companion.getINSTANCE().getGetCompressImage().invoke(this, 1.0f, 1.0f, data);
                break;
            case UCrop.REQUEST_CROP:
                // Copies the slot at crop time, so the upload result is filed under the slot it
                // was started for. For example, picking through img_up_right_bg gives "2", and the
                // returned path then goes to circle_background_img.
                uploadingType = upType;
                if (upType.equals("1")) {
                    imgConfessionCover.setVisibility(View.VISIBLE);
                    List<String> pathlist = new ArrayList<>();
                    // The crop output path is used both for the local preview below and as the
                    // one-item list to upload.
                    pathlist.add(UCrop.getOutput(data).getPath());
                    final Bitmap loacalBitmap = getLoacalBitmap(UCrop.getOutput(data).getPath());
                    imgConfessionCover.setImageBitmap(loacalBitmap);
                    qiNiuViewModel.getUploadImage().invoke(pathlist, "friend_images", CreateCircleActivity.this);
                }
                if (upType.equals("2")) {
                    imgConfessionBackground.setVisibility(View.VISIBLE);
                    List<String> pathlist = new ArrayList<>();
                    pathlist.add(UCrop.getOutput(data).getPath());
                    final Bitmap loacalBitmap = getLoacalBitmap(UCrop.getOutput(data).getPath());
                    imgConfessionBackground.setImageBitmap(loacalBitmap);
                    qiNiuViewModel.getUploadImage().invoke(pathlist, "friend_images", CreateCircleActivity.this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * try-with-resources closes the stream on every path. A missing file is a
     * FileNotFoundException, which is an IOException, so it also returns null.
     * BitmapFactory.decodeStream itself returns null when the file cannot be decoded.
     */
    public static Bitmap getLoacalBitmap(String url) {
        try (FileInputStream fis = new FileInputStream(url)) {
            return BitmapFactory.decodeStream(fis);  // 把流转化为Bitmap图片
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void imageModel() {
        // AndroidViewModelFactory.create builds a new instance on each call and does not keep it
        // in the activity's ViewModelStore, so a recreated activity gets a fresh model.
        addImageViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(AddImageViewModel.class);
    }

    private void qiNiuVIewModels() {
        // Built the same way, so upload state is not kept when the activity is recreated.
        qiNiuViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(QiNiuViewModel.class);
    }

}
