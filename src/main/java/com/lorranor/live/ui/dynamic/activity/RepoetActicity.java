/*
 * A report screen for a circle member, a circle, a dynamic post, a comment, a message or a grass
 * post, chosen by the "repoetType" intent extra. That extra picks the report_type code and which
 * views are shown. Categories fetched from the server fill a selectable list, and the ids of the
 * selected ones build a comma-separated string. The title bar's right image checks the input and
 * then submits. For circle members it first uploads the picked images through QiNiuViewModel,
 * whose LiveData callback sends the report. Otherwise it sends the report at once. The image grid
 * keeps an empty-string entry as its "add image" tile.
 */
package com.lorranor.live.ui.dynamic.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.entity.ShopGrassBean;
import com.lorranor.live.ui.dynamic.adapter.RepoetItemAdapter;
import com.lorranor.live.ui.live.adapter.AddImageAdapter;
import com.lorranor.live.ui.live.entity.RepoetTypeBean;
import com.lorranor.live.ui.live.viewmodel.AddImageViewModel;
import com.lorranor.live.ui.live.viewmodel.QiNiuViewModel;
import com.lorranor.live.utils.PermissionsMUtil;
import com.lorranor.live.utils.RecycleViewManager;
import com.lorranor.live.utils.SelectImageManager;
import com.lorranor.live.view.new_view.MyToast;
import com.lorranor.live.view.new_view.TitleBar;
import com.lorranor.live.view.new_view.TitleBarClickListener;
import com.garderio.baseandroid.base.BaseAdapter;
import com.sobot.chat.utils.ToastUtil;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.yalantis.ucrop.UCrop;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepoetActicity extends BaseActivity {

    @BindView(R.id.rl_hot_topic)
    RecyclerView rl_hot_topic;
    @BindView(R.id.tx_input_text_num)
    TextView tx_input_text_num;
    @BindView(R.id.et_other)
    EditText et_other;
    @BindView(R.id.rl_reason_report)
    RelativeLayout rl_reason_report;
    @BindView(R.id.tx_repoet_name)
    TextView tx_repoet_name;
    @BindView(R.id.tx_repoet_title_name)
    TextView tx_repoet_title_name;
    @BindView(R.id.rl_repoet)
    RelativeLayout rlRepoet;
    @BindView(R.id.tb_bar)
    TitleBar tbBar;
    @BindView(R.id.rv_image_list)
    RecyclerView rvImageList;
    @BindView(R.id.tx_repoet_head)
    TextView txRepoetHead;
    @BindView(R.id.tx_repoet_tail)
    TextView txRepoetTail;
    @BindView(R.id.tx_repoet_title_context)
    TextView txRepoetTitleContext;
    @BindView(R.id.tx_repoet_reason)
    TextView txRepoetReason;
    RepoetItemAdapter repoetItemAdapter;

    /**
     * Read from the "dynamicId" extra, defaulting to -1; it is sent as report_msg_id.
     */
    private int repoetId;
    /**
     * Comma-separated ids of the selected categories, such as "3,5,". It is rebuilt on every list
     * tap, and its trailing comma is trimmed only on submit.
     */
    private String repoetTypeId;
    /**
     * Sent as report_type. It stays null when repoetType is empty or matches no branch below.
     */
    private String type;
    private String repoetType;
    private String repoetName;
    private String repoetContent;
    private String circleId;
    /**
     * Stays empty unless the upload LiveData fires, so reports sent without upload carry an empty
     * report_img.
     */
    private String images = "";
    /**
     * Set when the length reaches 139, so the 140-character toast fires once on the step up to 140
     * and not on every later edit.
     */
    private boolean islMaxCount;
    private int uId;
    private AddImageViewModel addImageViewModel;
    private AddImageAdapter addImageAdapter;
    private List<String> initImgData;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true).init();

    }

    @Override
    protected void initView() {
        super.initView();
        circleId = getIntent().getStringExtra("circleId");
        uId = getIntent().getIntExtra("uId", -1);
        repoetType = getIntent().getStringExtra("repoetType");
        repoetId = getIntent().getIntExtra("dynamicId", -1);
        repoetName = getIntent().getStringExtra("dynamicUserName");
        repoetContent = getIntent().getStringExtra("dynamicContent");
        // Each branch sets the report_type code and hides the views that case does not use. Circle
        // member and circle reports hide rlRepoet, and all but circleMember hide the image grid.
        if (!TextUtils.isEmpty(repoetType)) {
            if (repoetType.equals("circleMember")) {
                type = "9";
                rlRepoet.setVisibility(View.GONE);
            } else if (repoetType.equals("dynamicRepoet")) {
                type = "2";
                rvImageList.setVisibility(View.GONE);
                tx_repoet_name.setText(repoetName);
                tx_repoet_title_name.setText(repoetName);
                txRepoetTitleContext.setText(repoetContent);
            } else if (repoetType.equals("dynamicComment")) {
                type = "7";
                rvImageList.setVisibility(View.GONE);
                tx_repoet_name.setText(repoetName);
                tx_repoet_title_name.setText(repoetName);
                txRepoetTitleContext.setText(repoetContent);
            } else if (repoetType.equals("dynamicMessage")) {
                type = "8";
                rvImageList.setVisibility(View.GONE);
                tx_repoet_name.setText(repoetName);
                tx_repoet_title_name.setText(repoetName);
                txRepoetTitleContext.setText(repoetContent);
            } else if (repoetType.equals("circle")) {
                type = "3";
                rlRepoet.setVisibility(View.GONE);
                rvImageList.setVisibility(View.GONE);
            } else if ("grassRepoet".equals(repoetType)) {  // 草坪举报
                type = "1";
                tx_repoet_name.setText(repoetName);
                tx_repoet_title_name.setText(repoetName);
                txRepoetTitleContext.setText(repoetContent);
                rvImageList.setVisibility(View.GONE);
            }
        }
        imageModel();
        qiNiuVIewModels();
        // A single "" entry is the add-image tile; onActivityResult and the close handler keep at
        // most one of it.
        initImgData = new ArrayList<>();
        initImgData.add("");
        addImageAdapter = new AddImageAdapter();
        // Three-column grid for the picked images.
        RecycleViewManager.INSTANCE.getRecycleGridLayout().invoke(rvImageList,addImageAdapter,3);
        RecycleViewManager.INSTANCE.getRecycleViewMoveItem().invoke(addImageAdapter,rvImageList);
        addImageAdapter.addAllList(initImgData);
        rl_hot_topic.setLayoutManager(new LinearLayoutManager(mthis));
        repoetItemAdapter = new RepoetItemAdapter();
        rl_hot_topic.setAdapter(repoetItemAdapter);
        getReportClissfiy();
        // Runs only after QiNiuViewModel finishes uploading. It joins the returned URLs and
        // submits the report, so for circleMember the upload result is what triggers submission.
        qiNiuViewModel.getImagePathLiveData().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> strings) {
                images = getImgUrls(strings);
                Log.e("getImgUrls", "..." + images);
                reportInfo();
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        repoetItemAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Cleared first because handlerReportType appends to it rather than replacing it.
            repoetTypeId = "";
            // Tapping the "其他问题" item toggles it and clears every other item. The extra reason box
            // is shown only while that item is selected.
            if ("其他问题".equals(repoetItemAdapter.getData().get(position).getChild_name())) {
                for (int i = 0; i < repoetItemAdapter.getData().size(); i++) {
                    RepoetTypeBean cardBean = repoetItemAdapter.getItem(i);
                    if ("其他问题".equals(cardBean.getChild_name())) {
                        cardBean.setClick(!cardBean.isClick());
                        if (cardBean.isClick()) {
                            rl_reason_report.setVisibility(View.VISIBLE);
                        } else {
                            rl_reason_report.setVisibility(View.GONE);
                        }
                    } else {
                        cardBean.setClick(false);
                    }
                }
                repoetItemAdapter.notifyDataSetChanged();
                handlerReportType();
                return;
            }

            // Tapping any other item always deselects "其他问题" and hides its reason box.
            for (int i = 0; i < repoetItemAdapter.getData().size(); i++) {
                RepoetTypeBean cardBean = repoetItemAdapter.getItem(i);
                if ("其他问题".equals(cardBean.getChild_name())) {
                    cardBean.setClick(false);
                    rl_reason_report.setVisibility(View.GONE);
                } else {
                    // Grass reports allow one category at a time, so every other item is cleared.
                    // Other report types toggle only the tapped item and keep other selections.
                    if ("grassRepoet".equals(repoetType)) {    //草坪
                        if (i == position) {
                            cardBean.setClick(!cardBean.isClick());
                        } else {
                            cardBean.setClick(false);
                        }
                    } else {
                        if (i == position) {
                            cardBean.setClick(!cardBean.isClick());
                        }
                    }

                }

            }
            repoetItemAdapter.notifyDataSetChanged();
            handlerReportType();
        });
        tbBar.setClickListener(new TitleBarClickListener() {
            @Override
            public void rightImageClick() {
                super.rightImageClick();
                // Example: "3,5," becomes "3,5"; with nothing selected the user is told to pick a
                // category and nothing is sent.
                if (!TextUtils.isEmpty(repoetTypeId)) {
                    //去掉最后的“，”
                    if (repoetTypeId.endsWith(",")) {
                        repoetTypeId = repoetTypeId.substring(0, repoetTypeId.lastIndexOf(","));
                    }
                } else {
                    ToastUtil.showToast(RepoetActicity.this, "请选择举报类别！");
                    return;
                }

                // The reason box is visible only while "其他问题" is selected, and then its text is
                // required.
                if (rl_reason_report.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(et_other.getText().toString())) {
                        ToastUtil.showToast(RepoetActicity.this, "请填写其他内容！");
                        return;
                    }
                }

                // The size must be above 1 because the list also holds the "" add tile. One real
                // image plus the tile gives size 2. The report itself is sent later by the
                // LiveData observer set up in initView.
                if ("circleMember".equals(repoetType)) {
                    // 请求上传图片
                    if (addImageAdapter.getList() != null && addImageAdapter.getList().size() > 1) {
                        qiNiuViewModel.getUploadImage().invoke(addImageAdapter.getList(),"friend_images",RepoetActicity.this);
                    }else {
                        ToastUtil.showToast(RepoetActicity.this, "请上传举报图片！");
                        return;
                    }
                } else {
                    reportInfo();
                }
                Log.e("getSelectId", "//" + repoetTypeId);
            }
        });
        // Layout for the image grid: 44 of total spacing, 3 equal columns, and a 1:1 aspect ratio.
        addImageAdapter.setTotalSpacing(Float.valueOf(44));
        addImageAdapter.setEqualParts(3);//设置等分,显示个数
        addImageAdapter.setScale(1);//图片显示比例,宽高  =  1:this.scale
        addImageAdapter.setOnItemClickListener(new BaseAdapter.OnClickListener() {
            @Override
            public void onClick(int position, int id) {
                super.onClick(position, id);
                // After a removal, an add tile is put back if none is left. For example, removing
                // one of three full images leaves two and adds "".
                if (id == R.id.img_close) {
                    addImageAdapter.remove(position);
                    if (!addImageAdapter.contains("")) {
                        addImageAdapter.addT("");
                    }
                } else if (id == R.id.img_content) {
                    // The picker opens only after the permission check passes; otherwise
                    // permission is requested with code 111 and nothing is picked.
                    if (!PermissionsMUtil.INSTANCE.isWhetherTherePermission(RepoetActicity.this)) {
                        PermissionsMUtil.INSTANCE.applyPermission(RepoetActicity.this, 111);
                    } else {
                        // Tapping an existing image replaces it: its position is saved and one
                        // image is picked. Tapping the "" tile appends images.
                        if (!TextUtils.isEmpty(addImageAdapter.getList().get(position)))
                        {
                            clickPosition = position;
                            SelectImageManager.Companion.getINSTANCE().getSelectImage().invoke(RepoetActicity.this,1);
                        }else {
                            clickPosition = -1;
                            // 重新上传图片，需重新给出数量
                            SelectImageManager.Companion.getINSTANCE().getSelectImage().invoke(RepoetActicity.this,(4 - addImageAdapter.getList().size()));
                        }

                    }
                }
            }
        });

    }

    /**
     * Appends each selected item's id followed by a comma, such as "3," then "3,5,". The confirm
     * icon switches to its active image once anything is selected.
     */
    private void handlerReportType() {
        for (RepoetTypeBean bean : repoetItemAdapter.getData()
        ) {
            if (bean.isClick()) {
                repoetTypeId = repoetTypeId + bean.getId() + ",";
            }
        }
        if (repoetTypeId.equals("")) {
            tbBar.setRightImage(R.mipmap.nav_icon_determine_down);
        } else {
            tbBar.setRightImage(R.mipmap.nav_icon_determine);
        }
    }


    /**
     * Both bound names are clickable, but neither case does anything yet.
     */
    @OnClick({R.id.tx_repoet_name, R.id.tx_repoet_title_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tx_repoet_name:
                break;
            case R.id.tx_repoet_title_name:
                break;
        }
    }

    private void getReportClissfiy() {
        // Grass reports use their own category endpoint. Each ShopGrassBean becomes a
        // RepoetTypeBean with entry_name as the label and report_id as the id. A null response or
        // null data leaves the list unchanged.
        if ("grassRepoet".equals(repoetType)) {    //草坪
            /*查询草坪举报类型*/
            AppApiService.getInstance().getShopPlantGrassReportList(new NetObserver<BaseResponse<List<ShopGrassBean>>>(this, false) {


                @Override
                public void disposable(Disposable d) {

                }

                @Override
                public void onSuccess(BaseResponse<List<ShopGrassBean>> shopGrassBeanBaseResponse) {
                    if (null != shopGrassBeanBaseResponse && shopGrassBeanBaseResponse.getData() != null) {
                        int count = shopGrassBeanBaseResponse.getData().size();
                        List<RepoetTypeBean> cardList = new ArrayList<>();
                        for (int i = 0; i < count; i++) {
                            RepoetTypeBean bean = new RepoetTypeBean();
                            bean.setChild_name(shopGrassBeanBaseResponse.getData().get(i).getEntry_name());
                            bean.setId(shopGrassBeanBaseResponse.getData().get(i).getReport_id());
                            cardList.add(bean);
                        }
                        repoetItemAdapter.setNewData(cardList);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    MyToast.INSTANCE.show(RepoetActicity.this, msg);
                }
            });

        } else {
            // Every other report type asks the general category endpoint, passing the stored
            // access token.
            Map<String, Object> map = new HashMap<>();
            map.put("access_token", AppConfig.getAppConfig().getToken(getBaseContext()));
            AppApiService.getInstance().getReportClissfiy(map, new NetObserver<BaseResponse<List<RepoetTypeBean>>>(this, false) {

                @Override
                public void disposable(Disposable d) {

                }

                @Override
                public void onSuccess(BaseResponse<List<RepoetTypeBean>> listBaseResponse) {
                    repoetItemAdapter.setNewData(listBaseResponse.getData());
                }

                @Override
                public void onError(int code, String msg) {
                    MyToast.INSTANCE.show(RepoetActicity.this, msg);
                }
            });
        }

    }

    /**
     * Collects everything the screen holds into one request. report_msg is the reason text even
     * when its box is hidden, and type is the trimmed category id string.
     */
    private void reportInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("report_msg_id", repoetId);
        map.put("report_img", images);
        map.put("report_msg",et_other.getText().toString());
        map.put("type", repoetTypeId);
        map.put("report_type", type);
        map.put("report_uid",uId);

        // Grass reports go to their own endpoint. The screen closes on any successful response,
        // showing the server message, and stays open on error.
        if ("grassRepoet".equals(repoetType)) {    //草坪
            AppApiService.getInstance().shopPlantGrassReport(map, new NetObserver<BaseResponse<Object>>(this, false) {


                @Override
                public void disposable(Disposable d) {

                }

                @Override
                public void onSuccess(BaseResponse<Object> objectBaseResponse) {
                    if (objectBaseResponse != null) {
                        ToastUtil.showToast(RepoetActicity.this, objectBaseResponse.getMsg());
                    }
                    finish();

                }

                @Override
                public void onError(int code, String msg) {
                    ToastUtil.showToast(RepoetActicity.this, "举报失败！" + msg);
                }
            });

        } else {
            AppApiService.getInstance().newReport(map, new NetObserver<BaseResponse<Object>>(this, false) {

                @Override
                public void disposable(Disposable d) {

                }

                @Override
                public void onSuccess(BaseResponse<Object> object) {
                    // Code 0 means success. The screen closes on success, on a nonzero code and on
                    // error alike, and only the toast differs.
                    if (object.getCode() == 0) {
                        ToastUtil.showToast(RepoetActicity.this, "举报成功！");
                        finish();
                    } else {
                        ToastUtil.showToast(RepoetActicity.this, "举报失败！");
                        finish();
                    }

                }

                @Override
                public void onError(int code, String msg) {
                    ToastUtil.showToast(RepoetActicity.this, "举报失败！" + msg);
                    finish();
                }
            });
        }


    }


    @OnTextChanged(value = R.id.et_other , callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editTextDetailChange(Editable editable){
        // The counter shows the current length against 140, such as "57/140". The flag makes the
        // limit toast fire once per rise from 139 to 140.
        int editCount = editable.length();
        tx_input_text_num.setText(editCount + "/140");
        if (editCount == 139) {
            islMaxCount = true;
        }
        if (editCount == 140 && islMaxCount) {
            ToastUtil.showToast(RepoetActicity.this, "最多输入140个字！");
            islMaxCount = false;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the view fields, click handlers and text watcher declared by the annotations in
        // this class.
        ButterKnife.bind(this);
    }

    /**
     * -1 means the next cropped image is appended; otherwise it is the grid index to replace.
     */
    private int clickPosition = -1;
    private QiNiuViewModel qiNiuViewModel;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode != RESULT_OK){
            return;
        }
        switch (requestCode){
            case UCrop.REQUEST_CROP:
                Uri resultUri = UCrop.getOutput(data);
                String finalPath = resultUri.getPath();
                Log.e("获取本地图片===",finalPath);
                // Append case: the "" tile is removed, the new path is added, and the tile is
                // re-added while fewer than 3 items exist. ["a",""] becomes ["a","b",""], and
                // ["a","b",""] becomes ["a","b","c"] with no tile.
                if (clickPosition == -1){
                    if (addImageAdapter.contains("")){
                        addImageAdapter.remove("");
                    }
                    addImageAdapter.addT(finalPath);
                    if (addImageAdapter.size() < 3){
                        addImageAdapter.addT("");
                    }
                }else if (clickPosition != -1 && clickPosition < addImageAdapter.size()){
                    addImageAdapter.set(clickPosition , finalPath);
                    clickPosition = -1;
                }
                break;
            // Results for request code 256 are handed to SelectImageManager to compress, at scale
            // 1.0 on both axes.
            case 256:
                // 结果回调
                SelectImageManager.Companion.getINSTANCE().getGetCompressImage().invoke(this,1.0f,1.0f,data);
                break;
        }

    }

    /**
     * Joins the URLs with commas and drops the last comma. ["u1","u2"] gives "u1,u2", and an empty
     * list gives "".
     */
    private String getImgUrls(List<String> urls) {
        String imgUrl = "";
        for (String s: urls) {
            imgUrl += s + ",";
        }
        imgUrl = !TextUtils.isEmpty(imgUrl) ? imgUrl.substring(0,imgUrl.lastIndexOf(",")) : imgUrl;
        return imgUrl;
    }

    private void imageModel(){
        // AndroidViewModelFactory.create returns a new instance on each call; it is not looked up
        // in this activity's ViewModelStore.
        addImageViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(AddImageViewModel.class);
    }

    private void qiNiuVIewModels(){
        qiNiuViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(QiNiuViewModel.class);
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_repoet;
    }
}
