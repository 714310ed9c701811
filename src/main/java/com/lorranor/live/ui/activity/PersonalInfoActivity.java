/*
 * Shows and edits the signed-in user's profile. On start it fetches the user record and fills the
 * avatar, cover, nickname, id, gender, region and signature views. Each row click opens an editor:
 * another screen, an action sheet, a date wheel or a three-level region picker. Field edits go
 * through saveInfo, which posts a partial map and, on success, copies the value into the
 * application's stored properties. Images take a longer chain: a permission check, an album pick,
 * getQiniuToken, upLoadServer, then saveAvatar or saveCover. The type field must be set before the
 * album opens, because it selects the progress label, the crop ratio and which save call runs.
 */
package com.lorranor.live.ui.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.entity.response.CityChooseResponse;
import com.lorranor.live.entity.response.QiniuTokenInfo;
import com.lorranor.live.entity.response.User;
import com.lorranor.live.event.UpdatePersonalAvatar;
import com.lorranor.live.event.UpdatePersonalInfoEvent;
import com.lorranor.live.utils.AppInitDataUtil;
import com.lorranor.live.utils.AppManager;
import com.lorranor.live.utils.DimensUtil;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.LocationManager;
import com.lorranor.live.utils.ScreenUtils;
import com.lorranor.live.view.new_view.MyToast;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.DeviceUtils;
import com.star.baselibrary.util.GlideEngine;
import com.star.baselibrary.util.L;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.yalantis.ucrop.UCrop;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.user_avatar)
    ImageView mUserAvatar;
    @BindView(2131366860)
    TextView mNickName;
    @BindView(R.id.ib_set)
    ImageButton mIbset;
    @BindView(R.id.rv_mine_nickname)
    RelativeLayout mRvMineNickname;
    @BindView(R.id.rv_bugunumber)
    RelativeLayout mRvBugunumber;
    @BindView(R.id.tv_sign)
    TextView mTvSign;
    @BindView(R.id.rv_sign)
    RelativeLayout mRvSign;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.rv_sex)
    RelativeLayout mRvSex;
    @BindView(R.id.tv_birth)
    TextView mTvBirth;
    @BindView(R.id.rv_birth)
    RelativeLayout mRvBirth;
    /**
     * Holds the user_id returned by getUserInfo; the tv_copy click copies this view's text, not a
     * separately stored value.
     */
    @BindView(R.id.tv_bugunumbe)
    TextView mTvBuguNumber;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.rv_location)
    RelativeLayout mRvLocation;
    @BindView(R.id.personal_iv)
    ImageView mPersonalIv;
    @BindView(R.id.ib_update_bg)
    ImageButton mIbUpdateBg;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    /**
     * Filled once in initView from AppInitDataUtil, independent of the user record fetched in
     * initData.
     */
    @BindView(R.id.text_copyNum)
    TextView textCopyNum;

    private String imei;
    private int version;


    /**
     * The only message code handleMessage acts on; posting it to handler opens the region picker.
     */
    private static final int MSG_LOAD_SUCCESS = 2;

    /**
     * The three picker lists are parallel: items2.get(i) holds the cities of province i, and
     * items3.get(i).get(j) holds the areas of city j in province i. The picker's three indexes are
     * used against all three lists, so they must come from the same LocationManager load, as
     * onClick does.
     */
    private List<CityChooseResponse> items1;
    private List<List<CityChooseResponse.CityBean>> items2 = new ArrayList<>();
    private List<List<List<CityChooseResponse.CityBean.AreaBean>>> items3 = new ArrayList<>();
    /**
     * Built lazily on the first showLocationPicker call and reused afterwards.
     */
    private OptionsPickerView pvOptions;//地区选择器

    /**
     * Built in initView through initDatePicker; onClick null-checks it before showing.
     */
    private TimePickerView pvTime;

    /**
     * Request codes for ReviseUserInfoActivity: NICKNAME is 291 and SIGN is 292. They must stay
     * distinct from each other and from the 69 and 256 cases in onActivityResult, or a result
     * would be handled twice.
     */
    private int NICKNAME = 291;
    private int SIGN = NICKNAME + 1;
    private String IMAGE_FILE_NAME = "cameraImage.png";
    /**
     * startPhotoZoom writes every crop to this one fixed name under the external storage root, so
     * each crop replaces the previous file.
     */
    private String CROP_IMAGE_FILE_NAME = "cropImage.png";
    private File mCameraFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), IMAGE_FILE_NAME);

    /**
     * Empty until choosePicsDialog sets "avatar" or upUpdateCover sets "cover". getQiniuToken
     * sends it to the server, and startPhotoZoom and upLoadServer branch on it.
     */
    private String type = "";
    /**
     * Created in initView, bound to this activity; messages it delivers arrive in handleMessage.
     */
    private BaseActivity.MyHandler<PersonalInfoActivity> handler;

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Any code other than MSG_LOAD_SUCCESS is ignored here after the base class has seen it.
        switch (msg.what) {
            case MSG_LOAD_SUCCESS:

                showLocationPicker();
                break;
        }
    }


    /**
     * 选择地区
     */
    public void showLocationPicker() {
        // Creating the view only once keeps a single picker; the data is rebound on every call at
        // the setPicker line.
        if (pvOptions == null) {
            pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // The three picker indexes select a province, one of its cities and one of
                    // that city's areas from the parallel lists.
                    String provincename = items1.get(options1).getProvincename();
                    String cityname = items2.get(options1).get(options2).getCityname();
                    String areaname = items3.get(options1).get(options2).get(options3).getAreaname();
                    String fullName = provincename + cityname + areaname;

                    User user = new User();
                    user.setProvince_name(provincename);
                    user.setCity_name(cityname);
                    user.setDistrict_name(areaname);
                    int province_id = items1.get(options1).getId();
                    int city_id = items2.get(options1).get(options2).getId();
                    int district_id = items3.get(options1).get(options2).get(options3).getId();
                    user.setProvince_id(province_id);
                    user.setCity_id(city_id);
                    user.setDistrict_id(district_id);

                    // When the city name already includes the province name, the province is
                    // dropped from the label. For example, province "X" with city "X City" shows
                    // "X City-area" instead of "X-X City-area".
                    if (cityname.contains(provincename)) {
                        mTvLocation.setText(cityname + "-" + areaname);
                    } else {
                        mTvLocation.setText(provincename + "-" + cityname + "-" + areaname);
                    }

                    // Only the three ids go to the server. The names stored locally in saveInfo
                    // case 3 come from the user object in the server's reply.
                    Map<String, Object> map = new HashMap<>();
                    map.put("province_id", province_id);
                    map.put("city_id", city_id);
                    map.put("district_id", district_id);
                    saveInfo(map, 3);
                }
            }).setTitleText("所在地")
                    .setDividerColor(Color.BLACK)
                    .setSubmitColor(getResources().getColor(R.color.textColor7))
                    .setTextColorCenter(getResources().getColor(R.color.main_blue))
                    .setCancelColor(getResources().getColor(R.color.gray))
                    .setContentTextSize(20)
                    //设置默认选中项
                    .setSelectOptions(0, 0, 0)
                    .setOutSideCancelable(true)
                    .build();
        }
        // Rebinds the lists on every show, because onClick may have replaced items1, items2 and
        // items3 since the view was built.
        pvOptions.setPicker(items1, items2, items3);//三级选择器
        pvOptions.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result returns before any request code is looked at.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        // A crop failure shows the error text from UCrop's result Intent and skips every other
        // branch.
        if (resultCode == UCrop.RESULT_ERROR && requestCode == UCrop.REQUEST_CROP) {
            final Throwable cropError = UCrop.getError(data);
            MyToast.INSTANCE.show(this, cropError.getMessage());
            return;
        }

        // The nickname and signature editors are not read from the returned Intent. This screen
        // rereads the application's stored properties, so the editor is expected to have saved the
        // new value under "nickname" or "sign" first.
        if (requestCode == NICKNAME) {
            String nickname = MyApplication.getInstance().getProperty("nickname");
            mNickName.setText(nickname);
        } else if (requestCode == SIGN) {
            String sign = MyApplication.getInstance().getProperty("sign");
            mTvSign.setText(sign);
        }
        switch (requestCode) {
            // Code 69 carries the cropped image: UCrop.getOutput gives the output Uri, and its
            // path is uploaded. A null Intent or null Uri ends the case without a message.
            case 69:
                Uri uri = null;
                if (data != null) {
                    uri = UCrop.getOutput(data);
                }
                if (uri != null) {
                    getQiniuToken(new File(uri.getPath()));
                }
                break;
            // Code 256 carries a list of ImageFile objects under "ResultPickImage". The first one
            // is sent to startPhotoZoom, which starts UCrop; its result comes back through this
            // method again.
            case 256:
                if (resultCode == RESULT_OK) {
                    ArrayList<Parcelable> list = data.getParcelableArrayListExtra("ResultPickImage");
                    if (list.size() > 0) {
                        startPhotoZoom(Uri.fromFile(new File(((ImageFile) list.get(0)).getPath())));
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        // Created first in initView, so anything later in the lifecycle can post to it.
        handler = new BaseActivity.MyHandler<>(this);
        setUpBackToolbar(getString(R.string.personal_data));
        // Must run during initView, since the birth row's click depends on pvTime and the birth
        // label is filled from the stored birthday here.
        initDatePicker();//加载日期选择器
        // Sizes the cover to screen width by width*7.7/16, the same 16:7.7 ratio startPhotoZoom
        // uses for cover crops. For example, a width of 1080 gives 1080*7.7/16 = 519.75, cast to a
        // height of 519.
        int getwidthPixels = DimensUtil.getInsatance().getwidthPixels(mthis);
        ViewGroup.LayoutParams param = mPersonalIv.getLayoutParams();
        param.width = getwidthPixels;
        param.height = (int) (getwidthPixels * 7.7 / 16);
        mPersonalIv.setLayoutParams(param);


        textCopyNum.setText(AppInitDataUtil.Companion.getInstant().getAppAccountName());
    }

    @Override
    protected void initData() {
        super.initData();
        imei = DeviceUtils.getInsatance().getDeviceId(mthis);
        version = DeviceUtils.getInsatance().getVersion(mthis);

        // The logged-in id from the application is the only parameter of the profile request.
        String userId2 = MyApplication.getInstance().getLoginUserId();

        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId2);
        AppApiService.getInstance().getUserInfo(map, new NetObserver<BaseResponse<User>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                // Hands the subscription to the base activity's disposable collection.
                addDisposable(d);
            }
            @Override
            public void onSuccess(BaseResponse<User> response) {
                dismissDialog();
                User user = response.getData();

                String avatar = user.getAvatar();
                GlideUtil.getInstance().loadRound(mthis, avatar, mUserAvatar);

                // With no cover URL, a bundled default background is shown instead.
                if (TextUtils.isEmpty(user.getCover())) {
                    mPersonalIv.setImageResource(R.mipmap.my_bg_1);
                } else {
                    GlideUtil.getInstance().loadRectangleHWCustomCorner(mthis, user.getCover(), mPersonalIv, 1);
                }

                String nickname = user.getNickname();
                mNickName.setText(nickname);

                String bugunumbe = user.getUser_id();
                mTvBuguNumber.setText(bugunumbe);
                String gender = user.getGender();
                // Gender "1" shows the male label and "2" the female label. Any other value,
                // including null, shows the third "secret" label.
                if ("1".equals(gender)) {
                    mTvSex.setText("男");
                } else if ("2".equals(gender)) {
                    mTvSex.setText("女");
                } else {
                    mTvSex.setText("保密");
                }
                String province_name = user.getProvince_name();
                String city_name = user.getCity_name();
                String district_name = user.getDistrict_name();
                // The region line is written only when a province name exists; otherwise the
                // layout's default text stays.
                if (!TextUtils.isEmpty(province_name)) {
                    mTvLocation.setText(province_name + "-" + city_name + "-" + district_name);
                }
                String sign = user.getSign();
                mTvSign.setText(sign);
            }
            @Override
            public void onError(int code, String msg) {
                MyToast.INSTANCE.show(mthis, msg);
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Every registered view reports to onClick, which dispatches on the view id.
        mRvSex.setOnClickListener(this);
        mIbset.setOnClickListener(this);
        mIbUpdateBg.setOnClickListener(this);
        mRvBirth.setOnClickListener(this);
        mRvLocation.setOnClickListener(this);
        mRvMineNickname.setOnClickListener(this);
        mRvSign.setOnClickListener(this);
        mUserAvatar.setOnClickListener(this);
        tvCopy.setOnClickListener(this);
        mRvBugunumber.setOnClickListener(this);
    }


    /**
     * Runs when a storage permission was denied with "don't ask again"; a shared dialog then
     * points the user to settings.
     */
    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void showNotAskForPostcover() {
        AppManager.getInstance().showMissingPermissionDialog(this, true);
    }


    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_personal;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rv_mine_nickname://昵称
                // Passes the current label text as "username" so the editor starts from it. The
                // result comes back under NICKNAME.
                String userName = mNickName.getText().toString();
                Bundle bundle = new Bundle();
                bundle.putString("username", userName);
                gotoActivity(ReviseUserInfoActivity.class, false, bundle, NICKNAME);
                break;
            case R.id.rv_sex://性别
                showDialog();
                break;
            case R.id.rv_birth://出生日期
                // Guarded because pvTime only exists after initDatePicker has run.
                if (pvTime != null) {
                    pvTime.show();
                }
                break;
            case R.id.rv_sign://个性签名
                String autograph = mTvSign.getText().toString();
                Bundle bundle1 = new Bundle();
                bundle1.putString("sign", autograph);
                gotoActivity(ReviseUserInfoActivity.class, false, bundle1, SIGN);
                break;
            case R.id.rv_location:
                // If LocationManager already holds region data, the lists are read at once and the
                // picker opens. Otherwise getLocation is observed: a true result reloads the lists
                // and opens the picker, an empty province list shows a toast, and false does
                // nothing.
                boolean checkData = LocationManager.Companion.get().getCheckData().invoke();
                if (checkData) {
                    items1 = LocationManager.Companion.get().getGetProvinceList().invoke();
                    items2 = LocationManager.Companion.get().getGetCityList().invoke();
                    items3 = LocationManager.Companion.get().getGetAreaList().invoke();
                    showLocationPicker();
                } else {
                    LocationManager.Companion.get().getLocation(getApplication(), true, this).observe(this, new Observer<Boolean>() {
                        @Override
                        public void onChanged(Boolean aBoolean) {
                            if (aBoolean) {
                                items1 = LocationManager.Companion.get().getGetProvinceList().invoke();
                                items2 = LocationManager.Companion.get().getGetCityList().invoke();
                                items3 = LocationManager.Companion.get().getGetAreaList().invoke();
                                if (items1 == null || items1.size() == 0) {
                                    MyToast.INSTANCE.show(PersonalInfoActivity.this, "数据异常");
                                } else {
                                    showLocationPicker();
                                }
                            }
                        }
                    });
                }
                break;
            case R.id.ib_set:
                // The generated dispatcher checks the storage permissions and then calls
                // choosePicsDialog. A denial leads to showDeniedByCamera, and a permanent denial
                // leads to showNotAskForPostcover.
                PersonalInfoActivityPermissionsDispatcher.choosePicsDialogWithPermissionCheck(this);
                break;
            case R.id.ib_update_bg:
                PersonalInfoActivityPermissionsDispatcher.upUpdateCoverWithPermissionCheck(this);
                break;
            case R.id.tv_copy:
                // Copies the id shown in mTvBuguNumber to the clipboard as plain text under the
                // label "copyCode".
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("copyCode", mTvBuguNumber.getText().toString());
                cm.setPrimaryClip(mClipData);
                MyToast.INSTANCE.show(mthis, "复制成功！");
                break;
        }
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void showDeniedByCamera() {
        // Shown when the storage permission is refused this time; the album is not opened.
        MyToast.INSTANCE.show(this, "该功能需要访问相关权限，不开启将无法正常工作！");
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void choosePicsDialog() {
        // type must be set before the album opens, because the asynchronous upload chain reads it
        // later to pick the label and saveAvatar. The picked photo goes straight to upload without
        // cropping, and only the first photo is used.
        type = "avatar";
        EasyPhotos.createAlbum(this, true, false, GlideEngine.getInstance())
                .setFileProviderAuthority("com.lorranor.live.provider")
                .setOriginalMenu(false, true, "该功能为VIP会员特权功能")
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        L.d(photos.get(0).toString());
                        getQiniuToken(new File(photos.get(0).path));
                    }

                    @Override
                    public void onCancel() {
                        L.d("取消选择图片");
                    }
                });
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void upUpdateCover() {
        // Same flow as choosePicsDialog, but "cover" makes getQiniuToken show the cover label and
        // upLoadServer call saveCover.
        type = "cover";
        EasyPhotos.createAlbum(this, true, false, GlideEngine.getInstance())
                .setFileProviderAuthority("com.lorranor.live.provider")
                .setOriginalMenu(false, true, "该功能为VIP会员特权功能")
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        L.d(photos.get(0).toString());
                        getQiniuToken(new File(photos.get(0).path));
                    }

                    @Override
                    public void onCancel() {
                        L.d("取消选择图片");
                    }
                });
    }

    /**
     * 选择性别
     */
    private void showDialog() {
        // The action sheet items come from a string array, and the tapped position indexes it
        // directly for the label.
        final String[] stringItems = getResources().getStringArray(R.array.select_sex_item);
        final ActionSheetDialog dialog = new ActionSheetDialog(mthis, stringItems, null);
        dialog.isTitleShow(false)
                .itemTextColor(getResources().getColor(R.color.main_blue))
                .cancelText(getResources().getColor(R.color.black))
                .show();

        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            mTvSex.setText(stringItems[position]);
            dialog.dismiss();
            Map<String, Object> map = new HashMap<>();
            // Positions map to server gender codes as 0→1, 1→2 and 2→0. The third choice passes -1
            // to saveInfo, so its switch updates no stored property and posts no event.
            if (position == 2) {
                map.put("gender", 0);
            } else {
                map.put("gender", position + 1);
            }
            saveInfo(map, position == 2 ? -1 : position);
        });
    }

    public void startPhotoZoom(Uri uri) {
        float aspect_ratio_x = 1f;
        float aspect_ratio_y = 1f;
        // Cover crops use a 16:7.7 frame to match the header sized in initView; avatar crops use a
        // square.
        if (type.equals("cover")) {
            aspect_ratio_x = 16f;
            aspect_ratio_y = 7.7f;
        } else {
            aspect_ratio_x = 1f;
            aspect_ratio_y = 1f;
        }

        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.white));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.white));
        options.setToolbarWidgetColor(ActivityCompat.getColor(this, R.color.black));
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(80);
        // Caps the size of the bitmap UCrop decodes for editing at 1024.
        options.setMaxBitmapSize(1024);

        // Output goes to the fixed crop file, and the result is limited to the screen's width and
        // height in pixels.
        UCrop.of(uri, Uri.fromFile(new File(Environment.getExternalStorageDirectory().getAbsolutePath(), CROP_IMAGE_FILE_NAME))
        )
                .withOptions(options)
                .withAspectRatio(aspect_ratio_x, aspect_ratio_y)
                .withMaxResultSize(ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenHeight(this))
                .start(this);
    }


    /**
     * 初始化日期选择器
     */
    private void initDatePicker() {
        // Today's date is formatted only to seed the "nowTime" property when no birthday is
        // stored.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String date = sdf.format(new Date());
        String birthday = MyApplication.getInstance().getProperty("birthday");//获取之前保存的生日

        if (!TextUtils.isEmpty(birthday)) {
            mTvBirth.setText(birthday);
        } else {//设置默认日期
            // Splitting on the space keeps only the yyyy-MM-dd part of the formatted "yyyy-MM-dd
            // HH:mm" string.
            MyApplication.getInstance().setProperty("nowTime", date.split(" ")[0]);
            mTvBirth.setText("未设置");
        }

        // On confirm, the label and the request both use getTime's yyyy-MM-dd text. saveInfo case
        // 2 later stores that label as "birthday" along with the server's age.
        pvTime = new TimePickerBuilder(mthis, (selectedDate, v) -> {
            mTvBirth.setText(getTime(selectedDate));
            Map<String, Object> map = new HashMap<>();
            map.put("birthday", getTime(selectedDate));
            saveInfo(map, 2);
        }).setType(new boolean[]{true, true, true, false, false, false}).setCancelText("取消")//取消按钮文字
                .setTitleText("请选择出生日期")
                .setSubmitText("确定")//确认按钮文字
                .setCancelColor(getResources().getColor(R.color.gray))//取消按钮文字颜色
                .setSubmitColor(getResources().getColor(R.color.textColor7))//确定按钮文字颜色
                .setContentTextSize(15)//滚轮文字大小
                .setTitleSize(18)//标题文字大小
                .setLabel("年", "月", "日", "", "", "")//设置空字符串以隐藏单位提示   hide label
                .setDividerColor(0xFF444444)//设置分割线的颜色
                .setContentTextSize(20)
                .setOutSideCancelable(true)
                .build();

    }

    /**
     * 获得时间
     */
    private String getTime(Date date) {
        // Formats with the default locale, giving the same yyyy-MM-dd text that initDatePicker
        // shows and that saveInfo stores.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }


    /**
     * Sends a partial profile map. The position code decides which stored properties mirror the
     * change on success: 0 and 1 store gender as position+1 and post an update event, 2 stores age
     * and birthday, 3 stores region names, and any other value stores nothing.
     */
    private void saveInfo(Map<String, Object> map, int position) {
        AppApiService.getInstance().saveInfo(map, new NetObserver<BaseResponse<User>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }
            @Override
            public void onSuccess(BaseResponse<User> response) {
                User user = response.getData();
                switch (position) {
                    case 0://男
                    case 1://女
                        MyApplication.getInstance().setProperty("gender", position + 1 + "");
                        EventBus.getDefault().post(new UpdatePersonalInfoEvent("gender"));
                        break;
                    case 2://生日
                        // Age comes from the server's reply, but the birthday is taken from the
                        // label that the picker already updated.
                        MyApplication.getInstance().setProperty("age", user.getAge() + "");
                        MyApplication.getInstance().setProperty("birthday", mTvBirth.getText().toString());
                        break;
                    case 3://地址
                        MyApplication.getInstance().setProperty("province_name", user.getProvince_name() + "");
                        MyApplication.getInstance().setProperty("city_name", user.getCity_name());
                        MyApplication.getInstance().setProperty("district_name", user.getDistrict_name());
                        break;
                }
            }
            @Override
            public void onError(int code, String msg) {
                // Failures only show the server message; the label already changed on screen is
                // not reverted.
                MyToast.INSTANCE.show(mthis, msg);
            }
        });
    }



    /**
     * Upload settings for the shared UploadManager. Files above 1 MiB are sent in 512 KiB chunks,
     * so a 3 MiB file goes up as 6 chunks, while a 900 KiB file is sent in one request.
     */
    Configuration config = new Configuration.Builder()
            .chunkSize(512 * 1024)        //分片上传时，每片的大小
            .putThreshhold(1024 * 1024)   // 启用分片上传阀值
            .connectTimeout(10)           // 链接超时
            .useHttps(true)               // 是否使用https上传域名
            .responseTimeout(60)          // 服务器响应超时
            .build();
    /**
     * One manager built from config serves every avatar and cover upload started from this screen.
     */
    UploadManager uploadManager = new UploadManager(config);

    /**
     * Progress-dialog text chosen in getQiniuToken from type.
     */
    private String tips;

    /**
     * Starts the image upload chain. It opens a progress dialog, asks the server for an upload
     * token with type and the file name, then passes the token, storage key and final URL to
     * upLoadServer. The dialog stays open until the upload callback runs; a token error only
     * closes it.
     */
    private void getQiniuToken(final File file) {
        if (TextUtils.equals(type, "cover")) {
            tips = "正在保存封面中…";
        } else {
            tips = "正在保存头像中…";
        }
        showDialog(tips, false);
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("filename", file.getName());
        AppApiService.getInstance().getQiniuToken(map, new NetObserver<BaseResponse<QiniuTokenInfo>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }
            @Override
            public void onSuccess(BaseResponse<QiniuTokenInfo> response) {
                QiniuTokenInfo tokenInfo = response.getData();
                String token = tokenInfo.getToken();
                String key = tokenInfo.getKey();
                String url = tokenInfo.getUrl();
                upLoadServer(file, key, token, url);
            }
            @Override
            public void onError(int code, String msg) {
                dismissDialog();
            }
        });

    }

    /**
     * Uploads the file under the server-issued key. On HTTP 200, the URL from the token reply, not
     * the upload reply, is saved: "avatar" goes to saveAvatar and any other type goes to
     * saveCover. Other status codes show the SDK's error text.
     */
    private void upLoadServer(final File file, String key, String token, final String url) {
        uploadManager.put(file, key, token, (key1, info, res) -> {
            dismissDialog();
            if (info.statusCode == 200) {
                if (TextUtils.equals(type, "avatar")) {
                    saveAvatar(url);
                } else {
                    saveCover(url);
                }
            } else {
                dismissDialog();
                MyToast.INSTANCE.show(mthis, info.error);
            }
        }, null);
    }


    /**
     * 保存头像到服务器
     */
    private void saveAvatar(final String url) {
        // Records the uploaded avatar URL on the server. On success it shows the new image, stores
        // it under "avatar" and posts UpdatePersonalAvatar("avatar") on EventBus for other
        // subscribers.
        Map<String, Object> map = new HashMap<>();
        map.put("avatar", url);
        AppApiService.getInstance().saveAvatar(map, new NetObserver<BaseResponse>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }
            @Override
            public void onSuccess(BaseResponse response) {
                dismissDialog();
                GlideUtil.getInstance().loadRound(mthis, url, mUserAvatar);
                MyToast.INSTANCE.show(mthis, "图片上传成功");
                MyApplication.getInstance().setProperty("avatar", url);
                EventBus.getDefault().post(new UpdatePersonalAvatar("avatar"));
            }
            @Override
            public void onError(int code, String msg) {
                dismissDialog();
                MyToast.INSTANCE.show(mthis, "图片上传失败");
            }
        });
    }

    /**
     * 保存封面到服务器
     */
    private void saveCover(final String url) {
        // Cover counterpart of saveAvatar. It stores the URL under "avatar_cover", posts
        // UpdatePersonalAvatar("cover") and shows no success toast.
        Map<String, Object> map = new HashMap<>();
        map.put("cover", url);
        AppApiService.getInstance().saveCover(map, new NetObserver<BaseResponse>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }
            @Override
            public void onSuccess(BaseResponse response) {
                dismissDialog();
                GlideUtil.getInstance().loadRectangleWHCustomCorner(mthis, url, mPersonalIv, 1);
                MyApplication.getInstance().setProperty("avatar_cover", url);
                EventBus.getDefault().post(new UpdatePersonalAvatar("cover"));
            }
            @Override
            public void onError(int code, String msg) {
                dismissDialog();
                MyToast.INSTANCE.show(mthis, "图片上传失败");
            }
        });
    }




    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes grant results to the generated dispatcher, which then calls the matching
        // @NeedsPermission, @OnPermissionDenied or @OnNeverAskAgain method.
        PersonalInfoActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
