/*
 * Shows a web page in a JsbridgeWebFragment and handles image uploads that the page asks for. The
 * page's URL and title come from the intent. uploadImage chooses an image source by a type string:
 * "2" uses SelectImageManager's selector, "0" opens the ID-card front camera and "1" opens the
 * back camera. It first checks camera and storage permissions and, if they are missing, replays
 * the same choice after the grant. onActivityResult sends camera and crop results to
 * uploadImageToQiNiu, which uploads through QiNiuViewModel and passes a JSON of the type and the
 * returned URL back to the fragment.
 */
package com.lorranor.live.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonObject;
import com.lorranor.live.R;
import com.lorranor.live.agentWebFile.AgentWebFragment;
import com.lorranor.live.agentWebFile.JsbridgeWebFragment;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.ui.live.viewmodel.QiNiuViewModel;
import com.lorranor.live.utils.GsonUtils;
import com.lorranor.live.utils.PermissionsMUtil;
import com.lorranor.live.utils.SelectImageManager;
import com.lorranor.live.view.new_view.MyToast;
import com.wildma.idcardcamera.camera.IDCardCamera;
import com.yalantis.ucrop.UCrop;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class AgnetWebViewActivity extends BaseActivity {
    /**
     * Set in openFragment. Key handling and the upload callback both check it for null before
     * using it.
     */
    AgentWebFragment mAgentWebFragment;
    private FrameLayout mFrameLayout;
    private FragmentManager mFragmentManager;
    private String url;
    private String title;
    public static final String TYPE_KEY = "type_key";
    private QiNiuViewModel qiNiuViewModel;
    /**
     * The last type passed to uploadImage. The permission callback reads it to reopen the same
     * source, and the upload result sends it as "index". The empty default matches none of "0",
     * "1" or "2", so nothing opens.
     */
    private String uploadImageType="";
    @Override
    protected void initView() {
        super.initView();
        systemUpdateBarColor(R.color.white, true);
        mFrameLayout = findViewById(R.id.container_framelayout);
        url = getIntent().getStringExtra("url");
        // Besides the page title, this value also steers onBackPressed when it equals
        // "toMainActivity".
        title = getIntent().getStringExtra("title");
        mFragmentManager = getSupportFragmentManager();
        openFragment();

    }

    private void openFragment() {

            FragmentTransaction ft = mFragmentManager.beginTransaction();
            Bundle bundle = new Bundle();

            // The fragment is tagged with its class name and kept in mAgentWebFragment, so key
            // events and upload results can reach it.
            ft.add(R.id.container_framelayout, mAgentWebFragment = JsbridgeWebFragment.getInstance(bundle), JsbridgeWebFragment.class.getName());
            bundle.putString("url_key",url);
        bundle.putString("title",title);
            ft.commit();

        // AndroidViewModelFactory.create builds a new instance on each call, not one held by a
        // ViewModelStore. uploadImageToQiNiu skips the upload while this is still null.
        qiNiuViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(QiNiuViewModel.class);

    }


    @Override
    protected int getInflaterLayout() {
        return R.layout.agnetwebview;
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Front and back photos are uploaded the same way. The server tells them apart only by the
        // "index" value taken from uploadImageType. An empty path is ignored.
        if (resultCode == IDCardCamera.RESULT_CODE) {
            String imagePath = IDCardCamera.getImagePath(data);
            if (!TextUtils.isEmpty(imagePath)) {
                if (requestCode == IDCardCamera.TYPE_IDCARD_FRONT) {

                    uploadImageToQiNiu(imagePath);
                }
                if (requestCode == IDCardCamera.TYPE_IDCARD_BACK) {
                    uploadImageToQiNiu(imagePath);
                }
            }
        }
        if (resultCode == UCrop.RESULT_ERROR && requestCode == UCrop.REQUEST_CROP) {
            // The toast appears only when UCrop supplies an error object.
            if (UCrop.getError(data)!=null){
                MyToast.INSTANCE.show(this,UCrop.getError(data).getMessage());
            }
        }
        if(resultCode==RESULT_OK) {

            switch (requestCode) {
                // A result with request code 256 is handed to SelectImageManager's compress
                // function with 1f, 1f and the result intent.
                case 256:
                    SelectImageManager.Companion.getINSTANCE().getGetCompressImage().
                            invoke(this, 1f,1f, data);
                    break;
                case UCrop.REQUEST_CROP:
                    // Returns before UCrop.getOutput reads the intent when no data came back.
                    if (data == null) {
                        return;
                    }
                    String pathUrls= UCrop.getOutput(data).getPath();
                    Log.e("获取本地图片===",pathUrls);

                    uploadImageToQiNiu(pathUrls);
                    break;
            }
        }

    }


    /**
     * 按键先交给 Fragment 处理，如果 Fragment 消费了当前事件，
     * 则 Activity 不再处理。
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The fragment sees the key first. A true result means it consumed the key, so the
        // activity skips its default handling, such as closing on Back.
        if (mAgentWebFragment != null) {
            if (mAgentWebFragment.onFragmentKeyDown(keyCode, event)) {
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // When the activity was opened with the title "toMainActivity", MainActivity is opened
        // before this one finishes. super.onBackPressed is not called, so back always finishes the
        // activity.
        if (android.text.TextUtils.equals("toMainActivity",title)){
            gotoActivity(MainActivity.class);
        }

        finish();
    }

    /**
     * 上传图片
     */
    public void uploadImage(String type) {
        uploadImageType=type;
        // With all three permissions already held, the chosen source opens at once. Otherwise they
        // are requested under code 1022, and onRequestPermissionsResult opens the source saved in
        // uploadImageType. A type other than "0", "1" or "2" opens nothing.
        if (PermissionsMUtil.INSTANCE.isWhetherTherePermission(this, Manifest.permission.CAMERA,  Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if ("2".equals(type)) {
                SelectImageManager.Companion.getINSTANCE().getSelectImage().invoke(this,1);
            } else if ("0".equals(type)) {
                    IDCardCamera.create(this)
                            .openCamera(IDCardCamera.TYPE_IDCARD_FRONT);

            }else if ("1".equals(type)) {
                IDCardCamera.create(this)
                        .openCamera(IDCardCamera.TYPE_IDCARD_BACK);

            }
        } else {
            PermissionsMUtil.INSTANCE.applyPermission(this, 1022, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsMUtil.INSTANCE.onPermissionsResult(requestCode, grantResults, 1022, permissions, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String permission) {
                // An empty permission string from the callback is treated as all granted. A
                // non-empty one is treated as denied.
                if (TextUtils.isEmpty(permission)) {

                    if ("2".equals(uploadImageType)) {
                        SelectImageManager.Companion.getINSTANCE().getSelectImage().
                                invoke(AgnetWebViewActivity.this ,  1);
                    } else if ("0".equals(uploadImageType)) {
                        IDCardCamera.create(AgnetWebViewActivity.this)
                                .openCamera(IDCardCamera.TYPE_IDCARD_FRONT);

                    }else if ("1".equals(uploadImageType)) {
                        IDCardCamera.create(AgnetWebViewActivity.this)
                                .openCamera(IDCardCamera.TYPE_IDCARD_BACK);

                    }
                } else {
                    MyToast.INSTANCE.show(AgnetWebViewActivity.this,  "权限被拒绝");
                }

                // Kotlin's Function1 needs a Unit return, and Java returns null for it.
                return null;
            }
        });

    }

    private void uploadImageToQiNiu(String input){
        if (qiNiuViewModel != null){
            // The upload uses the key "cover". For example, after uploadImage("1") and a
            // back-of-card photo, the page receives {"index":"1","image":"<uploaded url>"}.
            qiNiuViewModel.uploadOneImage(input, "cover", this, new Function1<String, Unit>() {
                @Override
                public Unit invoke(String imgUrl) {
                    JsonObject jsonObject=new JsonObject();
                    jsonObject.addProperty("index",uploadImageType);
                    jsonObject.addProperty("image",imgUrl);

                    // The result reaches the page only while the fragment is visible and is a
                    // JsbridgeWebFragment. Otherwise the uploaded URL goes nowhere.
                    if(mAgentWebFragment !=null&&mAgentWebFragment.isVisible()&&mAgentWebFragment instanceof JsbridgeWebFragment){
                        String jsonString= GsonUtils.getInsatance().beanToJson(jsonObject);

                        ((JsbridgeWebFragment)mAgentWebFragment).appToJsImage(jsonString);
            }



                    return null;
                }
            });
        }
    }



}
