/*
 * Composes and publishes a recorded short video. The screen gathers a caption with @-mentions and
 * #topics, a privacy level, an optional linked goods item, an optional location picked from nearby
 * or keyword POI searches, and a save-local flag. initData reads the video path, cover path,
 * duration and music id from the launching Intent. locationDataCallback moves the search centre
 * and starts a nearby search. Click handlers and result callbacks write location, privacy and
 * goods values into activity fields. push reads those fields only after the server returns an
 * upload signature, then builds a VideoUpload, queues it with HttpUploadManager and moves to the
 * upload screen.
 */
package com.lorranor.live.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.entity.response.QcludSign;
import com.lorranor.live.listener.MyTextWatcher;
import com.lorranor.live.ui.adapter.PoiSearchAdapter;
import com.lorranor.live.ui.dynamic.activity.AddTopicActivity;
import com.lorranor.live.ui.dynamic.activity.ConfessionChooseFriendActivity;
import com.lorranor.live.ui.live.activity.GoodsShopWindowActivity;
import com.lorranor.live.ui.live.activity.ShortVideoAddGoodsActivity;
import com.lorranor.live.ui.live.entity.AddTopicBean;
import com.lorranor.live.ui.live.entity.GoodsShopWindowItemBean;
import com.lorranor.live.ui.live.entity.ResultBean;
import com.lorranor.live.ui.live.viewmodel.AuditPaymentViewModel;
import com.lorranor.live.utils.AppInitDataUtil;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.GsonUtils;
import com.lorranor.live.utils.StringUtils;
import com.lorranor.live.widget.toast.T;
import com.lorranor.videoupload.uploadmodule.HttpUploadManager;
import com.lorranor.videoupload.uploadmodule.VideoUpload;
import com.garderio.baseandroid.view.dialog.BaseDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.textutillib.RichEditBuilder;
import com.shuyu.textutillib.RichEditText;
import com.shuyu.textutillib.listener.OnEditTextUtilJumpListener;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;
import com.star.baselibrary.base.PrefsHelper;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.ActivityUtils;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.LogUtils;
import com.star.baselibrary.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PoiSearch.OnPoiSearchListener so that both doSearchQuery and doKeySearchQuery deliver
 * their results to onPoiSearched on this same instance, where stale results are filtered out.
 */
public class PublishActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {

    @BindView(R.id.edit_publishContent)
    RichEditText editPublishContent;
    @BindView(R.id.cb_saveLocal)
    CheckBox cbSaveLocal;
    @BindView(R.id.ll_publishvideoprivacysetting)
    RelativeLayout ll_publishvideoprivacysetting;
    @BindView(R.id.videoprivacy_content)
    TextView videoprivacy_content;
    @BindView(R.id.iv_videoPublishCover)
    ImageView ivVideoPublishCover;
    @BindView(R.id.img_add_goods_label)
    ImageView mImgAddGoodsLabel;
    @BindView(R.id.tv_goods_name_new)
    TextView mTvGoodsNameNew;
    @BindView(R.id.ll_add_goods)
    RelativeLayout llAddGoods;

    /**
     * Set from the "mCoverImagePath" Intent extra in initData, loaded into the cover preview, and
     * passed to VideoUpload as the cover.
     */
    private String mCoverImagePath;

    private String mVideoPath;

    /**
     * initData overwrites this default with the "bgm_music_id" extra, and getStringExtra returns
     * null when that extra is absent.
     */
    private String music_id = "";
    private boolean isShowAddress = false;
    /**
     * Read from the "mVideoPath" duration extra "mVideoDuration"; push divides it by 1000 with
     * integer division, so 15600 is sent as "15".
     */
    private long vidTime = 0L;
    /**
     * Created in initView; its stats LiveData is observed there, and getStats is triggered only
     * from the confirm button of the goods-permission dialog.
     */
    private AuditPaymentViewModel mViewModel;
    /**
     * Passed unchanged to VideoUpload; nothing in this class reassigns it.
     */
    private String isDown = "2";
    /**
     * Mirrors the save-local checkbox and is updated in the same listener as is_synchro.
     */
    private boolean isChecked = false;


    /**
     * One ButterKnife handler for all the listed ids, branching on view.getId(). Request codes
     * 2030, 2034 and 0xDC started here are matched again in onActivityResult.
     */
    @OnClick({2131363642, 2131363511, 2131364122, 2131363272, 2131363444, 2131365995, 2131365089, 2131365109,
            2131364753, 2131363827, 2131365030, 2131365068, 2131365100, 2131365128, 2131366697})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_atFriend:
                // The picked users come back with result code 222 and the "userMode" extra.
                ActivityUtils.startActivityForResult(this, ConfessionChooseFriendActivity.class, 2030);
                break;
            case R.id.img_publish:
                push();
                break;
            case 2131363511:
                // Topics picked here come back with result code 1003 as a serialized
                // AddTopicBean.DataBean list.
                ActivityUtils.startActivityForResult(this, AddTopicActivity.class, 2034);
                break;
            case R.id.ll_add_goods: {
                // A shop id of 0 shows the permission dialog instead of opening the goods picker.
                if (MyApplication.getInstance().getShopId() == 0) {
                    showTipDialog();
                    break;
                }
                Bundle bundle = new Bundle();
                // Passes the currently linked goods id so the picker knows the current choice;
                // with no goods linked the bundle is sent empty.
                if (goodsBean != null) {
                    bundle.putString("id", goodsBean.getGoods_id());
                }
                // 0xDC (220) is used as the request code; onActivityResult accepts goods only when
                // both the request and result codes equal 0xDC.
                startActivity(ShortVideoAddGoodsActivity.class, bundle, 0xDC);
                break;
            }
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_location:
                // Toggles the location panel and puts the keyword cursor at the start.
                showOrHideView(rl_searchmorelocation);
                et_keywords.setSelection(0);
                break;
            case R.id.iv_search_back:
                // Puts the caption cursor at its trimmed length. Clearing et_keywords also fires
                // its TextWatcher, which resets the page and runs a nearby search as well.
                editPublishContent.setSelection(editPublishContent.getText().toString().trim().length());
                currentPage = 0;
                et_keywords.setText("");
                doSearchQuery();

                showOrHideView(rl_searchmorelocation);
                break;
            // Clears every location field so that push sends an empty location, restores
            // regeo_level to 4, refreshes the nearby list and resets the label to the add-location
            // prompt.
            case R.id.tv_hidelocation:
                showOrHideView(rl_searchmorelocation);
                currentPage = 0;
                location_name = "";
                lat = "";
                lng = "";
                poi_id = "";
                regeo_level = 4;
                doSearchQuery();
                textLocation.setText("添加位置");
                break;
            case R.id.rl_privacy:
                showOrHideView(ll_publishvideoprivacysetting);
                break;
            case R.id.privacysetting_iv_back:
                showOrHideView(ll_publishvideoprivacysetting);
                break;
            // Each privacy branch shows only its own check mark, sets visible (0 public, 1
            // friends, 2 private, 3 strangers), closes the panel, updates the summary label and
            // keeps exactly one of the four img_ views selected.
            case R.id.rl_alllook:
                iv_alllook.setVisibility(View.VISIBLE);
                iv_friendlook.setVisibility(View.INVISIBLE);
                iv_onlylook.setVisibility(View.INVISIBLE);
                iv_stranger_look.setVisibility(View.INVISIBLE);

                visible = 0;
                showOrHideView(ll_publishvideoprivacysetting);
                videoprivacy_content.setText("公开");

                img_all_look.setSelected(true);
                img_goods_friend_look.setSelected(false);
                img_stranger_look.setSelected(false);
                img_private_look.setSelected(false);
                break;
            case R.id.rl_friendlook:
                iv_alllook.setVisibility(View.INVISIBLE);
                iv_friendlook.setVisibility(View.VISIBLE);
                iv_onlylook.setVisibility(View.INVISIBLE);
                iv_stranger_look.setVisibility(View.INVISIBLE);

                visible = 1;
                showOrHideView(ll_publishvideoprivacysetting);
                videoprivacy_content.setText("好友可见");

                img_all_look.setSelected(false);
                img_goods_friend_look.setSelected(true);
                img_stranger_look.setSelected(false);
                img_private_look.setSelected(false);
                break;
            case R.id.rl_onlylook:
                iv_alllook.setVisibility(View.INVISIBLE);
                iv_friendlook.setVisibility(View.INVISIBLE);
                iv_onlylook.setVisibility(View.VISIBLE);
                iv_stranger_look.setVisibility(View.INVISIBLE);

                visible = 2;
                showOrHideView(ll_publishvideoprivacysetting);
                videoprivacy_content.setText("私密");

                img_all_look.setSelected(false);
                img_goods_friend_look.setSelected(false);
                img_stranger_look.setSelected(false);
                img_private_look.setSelected(true);
                break;

            case R.id.rl_stranger:
                iv_alllook.setVisibility(View.INVISIBLE);
                iv_friendlook.setVisibility(View.INVISIBLE);
                iv_onlylook.setVisibility(View.INVISIBLE);
                iv_stranger_look.setVisibility(View.VISIBLE);
                visible = 3;
                showOrHideView(ll_publishvideoprivacysetting);
                videoprivacy_content.setText("陌生人");

                img_all_look.setSelected(false);
                img_goods_friend_look.setSelected(false);
                img_stranger_look.setSelected(true);
                img_private_look.setSelected(false);
                break;
            default:
                break;
        }
    }

    /**
     * Asks whether to apply for goods permission. The dialog is not cancelable, so only the two
     * buttons close it. Confirming calls getStats, and the reply arrives through the LiveData
     * observer set in initView, which stores the shop stats and opens the goods window page.
     */
    private void showTipDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_add_goods,
                null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        tvContent.setText("您还没有带货权限，是否确认申请？");
        tvCancel.setText("否");
        tvSure.setText("是");
        BaseDialog.Companion.getInstance().setLayoutView(view).setWindow(0.8, 0)
                .isCancelable(false)
                .setOnSureClickListener(tvSure, new BaseDialog.OnSureClickListener() {
                    @Override
                    public void onClick(Dialog view) {
                        mViewModel.getStats();
                        view.dismiss();
                    }
                })
                .setOnCancelClickListener(tvCancel, new BaseDialog.OnCancelClickListener() {
                    @Override
                    public void onClick(Dialog view) {
                        view.dismiss();
                    }
                }).showCenter();
    }

    private void push() {
        // TextUtils.isEmpty does not trim, so a caption made only of spaces passes this check.
        String title = editPublishContent.getText().toString();

        if (TextUtils.isEmpty(title)) {
            T.showAnimErrorToast(PublishActivity.this, "说点什么吧!");
            return;
        }

        // The progress dialog stays up until the signature request ends; onSuccess and onError
        // both dismiss it.
        showDialog(getResources().getString(R.string.uploadstart), false);
        Map<String, Object> params = new HashMap<>();
        params.put("describe", title);
        AppApiService.getInstance().getQcludSign(params, new NetObserver<BaseResponse<QcludSign>>(mthis, false) {

            @Override
            public void disposable(Disposable d) {
                // Hands the request's subscription to addDisposable on the base activity.
                addDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<QcludSign> response) {
                QcludSign qcludSign = response.getData();
                VideoUpload videoUpload;

                dismissDialog();
                // The current millisecond timestamp is passed as a string in the second argument.
                long cTime = System.currentTimeMillis();
                // The topic and user list strings have their first and last character removed by
                // substring(1, length - 1), so "[12, 34]" becomes "12, 34". The goods shop flag is
                // "1" only when a goods item is linked and its shop_type equals "Z"; otherwise it
                // is "0". The caption uses getRealText rather than the raw editor text.
                videoUpload = new VideoUpload(qcludSign.getSign(), cTime + "", editPublishContent.getRealText(), "",
                        "", "", mVideoPath, (vidTime / 1000) + "",
                        2, mCoverImagePath, getUserID(), isDown, TextUtils.isEmpty(editPublishContent.getTopicListString()) ? "" : editPublishContent.getTopicListString().substring(1, editPublishContent.getTopicListString().length() - 1),
                        TextUtils.isEmpty(editPublishContent.getUserListString()) ? "" : editPublishContent.getUserListString().substring(1, editPublishContent.getUserListString().length() - 1), isChecked, visible, music_id,
                        location_name, lng, lat, poi_id, goodsID, goodsBean == null ? "0" : ("Z".equals(goodsBean.getShop_type()) ? "1" : "0"), regeo_level, is_synchro
                );
                // The grass-video preference is reset to 0 before the upload is queued.
                oPrefsHelper.setGrassVideo(0);
                // The upload is owned by HttpUploadManager from here on, so it continues after
                // this activity finishes and control moves to GrassUpLoadVideoActivity.
                HttpUploadManager.getInstance().addVideo(videoUpload);

                gotoActivity(com.lorranor.live.thr.activity.GrassUpLoadVideoActivity.class);
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                // On failure only the dialog is closed; the user stays on this page with all
                // inputs intact and can retry.
                dismissDialog();
            }
        });
    }

    /**
     * Dispatches first on the result code (222 for user picks, 1003 for topic picks) and then on
     * the request code. Goods results are checked separately and need both codes to equal 0xDC.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 222) {//添加@联系人
            switch (requestCode) {
                case 2030://确认选择联系人
                    // Request 2030 comes from the @ button and uses the "userMode" extra with
                    // resolveAtResult. Request 2031, started by typing @ in the caption, uses the
                    // "info" extra with resolveAtResultByEnterAt.
                    ArrayList<UserModel> userModels = data.getParcelableArrayListExtra("userMode");
                    for (UserModel item : userModels) {
                        editPublishContent.resolveAtResult(item);
                    }
                    break;
                case 2031:
                    ArrayList<UserModel> userModels1 = data.getParcelableArrayListExtra("info");
                    for (UserModel item : userModels1) {
                        LogUtils.eTag("===============", item.getUser_name());
                        editPublishContent.resolveAtResultByEnterAt(item);
                    }

                    break;
            }
        } else if (resultCode == 1003) {//话题回调
            switch (requestCode) {
                case 2033:
                    // Request 2033 is started by typing # in the caption and returns TopicModel
                    // items under "info".
                    ArrayList<TopicModel> topicModels = data.getParcelableArrayListExtra("info");
                    for (TopicModel topicItem : topicModels) {
                        editPublishContent.resolveTopicResultByEnter(topicItem);
                    }
                    break;
                case 2034:
                    // Each AddTopicBean.DataBean is turned into a TopicModel, with its numeric id
                    // made a string through + "".
                    List<AddTopicBean.DataBean> selectTopic = (List<AddTopicBean.DataBean>) data.getSerializableExtra("selectTopic");
                    for (AddTopicBean.DataBean item : selectTopic) {
                        TopicModel topicModel = new TopicModel();
                        topicModel.setTopicId(item.getTopic_id() + "");
                        topicModel.setTopicName(item.getTopic_name());
                        editPublishContent.resolveTopicResult(topicModel);
                    }
                    break;
            }
        }

        if (requestCode == 0xDC && resultCode == 0xDC) {//添加商品
            // A null Intent returns early, which keeps whatever goods selection was there before.
            if (data == null) return;
            String loac_json = data.getStringExtra("json");
            // When parsing yields a bean, the cart icon and short title are updated and goodsID is
            // stored for push; when it yields null, the icon and name are reset.
            goodsBean = GsonUtils.getInsatance().jsonTobean(loac_json,
                    GoodsShopWindowItemBean.class);
            if (goodsBean != null) {
                mImgAddGoodsLabel.setImageResource(R.mipmap.icon_hover_gwc_yellow);
                Log.e("bbb", "//" + goodsBean.getShort_title());
                mTvGoodsNameNew.setText(!StringUtils.getInsatance().isEmpty(goodsBean.getShort_title()) ? goodsBean.getShort_title() : "");
                goodsID = goodsBean.getGoods_id();
            } else {
                mImgAddGoodsLabel.setImageResource(R.mipmap.icon_hover_gwc);
                mTvGoodsNameNew.setText("");
            }
        }
    }

    /*获取高德地图位置信息*/
    @BindView(R.id.et_keywords)
    AutoCompleteTextView et_keywords;

    @BindView(R.id.rl_location)
    RelativeLayout rl_location;
    @BindView(R.id.iv_search_back)
    ImageView iv_search_back;
    @BindView(R.id.text_location)
    TextView textLocation;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_hidelocation)
    TextView tv_hidelocation;
    @BindView(R.id.rl_searchmorelocation)
    RelativeLayout rl_searchmorelocation;
    @BindView(R.id.iv_showtype)
    ImageView iv_showtype;

    //私密可见
    @BindView(R.id.rl_privacy)
    RelativeLayout rl_privacy;
    @BindView(R.id.privacysetting_iv_back)
    ImageView privacysetting_iv_back;
    @BindView(R.id.rl_alllook)
    RelativeLayout rl_alllook;//公开可见
    @BindView(R.id.iv_alllook)
    ImageView iv_alllook;
    @BindView(R.id.rl_friendlook)
    RelativeLayout rl_friendlook;//好友可见
    @BindView(R.id.iv_friendlook)
    ImageView iv_friendlook;
    @BindView(R.id.rl_onlylook)
    RelativeLayout rl_onlylook;//仅为自己可见
    @BindView(R.id.iv_onlylook)
    ImageView iv_onlylook;
    @BindView(R.id.iv_stranger_look)
    ImageView iv_stranger_look;
    @BindView(R.id.img_all_look)
    ImageView img_all_look;
    @BindView(R.id.img_goods_friend_look)
    ImageView img_goods_friend_look;
    @BindView(R.id.img_stranger_look)
    ImageView img_stranger_look;
    @BindView(R.id.img_private_look)
    ImageView img_private_look;

    @BindView(R.id.tv_refresh)
    TextView tv_refresh;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    @BindView(R.id.tv_nodata)
    TextView tv_nodata;
    @BindView(R.id.swipe_fresh)
    SmartRefreshLayout swipe_fresh;

    @BindView(R.id.recycler_poisearch)
    RecyclerView recycler_poisearch;
    @BindView(R.id.recycler_morelocation)
    RecyclerView recycler_morelocation;
    PoiSearchAdapter searchAdapter;
    PoiSearchMoreAdapter poiSearchMoreAdapter;

    private PrefsHelper oPrefsHelper;
    /**
     * Latitude of the chosen location tag, stored as a string; empty when no location is chosen.
     */
    private String lat = ""; //位置标签的纬度
    private String lng = ""; //位置标签的经度
    private String poi_id = ""; //位置标签的POI ID
    /**
     * Sent to VideoUpload. It is 4 when a specific POI is chosen or the location is hidden, and 2
     * when the whole city is chosen through tv_city.
     */
    private int regeo_level = 4;

    private String location_name = "";//位置名称
    private PoiResult poiResult; // poi返回的结果
    /**
     * The latest query object; onPoiSearched drops any result whose query does not equal it.
     */
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    private int shopStats = 0;
    /**
     * The goods item last returned by the picker; push reads it to decide the goods shop flag.
     */
    private GoodsShopWindowItemBean goodsBean;

    private String goodsID = "";//商品ID

    /**
     * 1 when the save-local box is checked and 0 otherwise; the default of 0 matches an unchecked
     * box.
     */
    private int is_synchro; // 1:同步 0:不同步

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        // Creates the PrefsHelper first, since push relies on it. Both panels start hidden, and
        // the public option is preselected to match visible = 0.
        super.initView();
        oPrefsHelper = new PrefsHelper(PublishActivity.this);
        List<TopicModel> topicModels = new ArrayList<>();
        List<UserModel> userModels = new ArrayList<>();

        rl_searchmorelocation.setVisibility(View.GONE);
        ll_publishvideoprivacysetting.setVisibility(View.GONE);
        img_all_look.setSelected(true);
        mViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(AuditPaymentViewModel.class);
        // The builder wires the caption so that typing @ opens AtFriendActivity (request 2031) and
        // typing # opens TopicActivity (request 2033), and it colours mentions and topics.
        // builder() must be called to apply the settings.
        RichEditBuilder builder = new RichEditBuilder()
                .setEditText(editPublishContent)
                .setTopicModels(topicModels)
                .setUserModels(userModels)
                .setColorAtUser("#FABE2F")
                .setColorTopic("#FABE2F")
                .setEditTextAtUtilJumpListener(new OnEditTextUtilJumpListener() {
                    @Override
                    public void notifyAt() {
                        ActivityUtils.startActivityForResult(PublishActivity.this, AtFriendActivity.class, 2031);
                    }

                    @Override
                    public void notifyTopic() {
                        ActivityUtils.startActivityForResult(PublishActivity.this, TopicActivity.class, 2033);
                    }
                });
        builder.builder();


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recycler_poisearch.setLayoutManager(linearLayoutManager);

        // The adapter gets the same firstItems list object that onPoiSearched refills in place, so
        // notifyDataSetChanged is enough to show new chips.
        searchAdapter = new PoiSearchAdapter(this, firstItems);
        recycler_poisearch.setAdapter(searchAdapter);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(RecyclerView.VERTICAL);
        recycler_morelocation.setLayoutManager(linearLayoutManager2);

        poiSearchMoreAdapter = new PoiSearchMoreAdapter();
        recycler_morelocation.setAdapter(poiSearchMoreAdapter);


        // Every emission stores the shop stats globally and then opens the goods window page
        // through shopStatsSet.
        mViewModel.getMLiveDataStats().observe(this, new Observer<ResultBean>() {
            @Override
            public void onChanged(ResultBean resultBean) {
                shopStats = resultBean.getShop();
                MyApplication.getInstance().setShopStats(shopStats);
                shopStatsSet();
            }
        });

        requestPermissionAciton();

    }

    /*
        打开商品橱窗页
     */
    private void shopStatsSet() {
        // Opens the goods window page; the stored shopStats value is not consulted here.
        startActivity(GoodsShopWindowActivity.class);

    }


    @Override
    protected void initData() {
        super.initData();
        // Reads the launch extras that push later passes to VideoUpload.
        mVideoPath = getIntent().getStringExtra("mVideoPath");
        mCoverImagePath = getIntent().getStringExtra("mCoverImagePath");
        vidTime = getIntent().getLongExtra("mVideoDuration", 0);
        music_id = getIntent().getStringExtra("bgm_music_id");

        // The save-local checkbox is shown only when the app's dynamic switch is on.
        cbSaveLocal.setVisibility(AppInitDataUtil.Companion.getInstant().getDynamicSwitch() ? View.VISIBLE : View.GONE);

        // A stored "the_same_topic" JSON entry pre-inserts a topic into the caption. optString
        // returns "" for missing keys, so an entry with neither topic_id nor title is cleared
        // instead. Input of {"topic_id":"7","title":"x"} inserts topic "x" with id "7". A JSON
        // parse error is only printed.
        String s = AppConfig.getAppConfig().get(PublishActivity.this, "the_same_topic");
        if (!TextUtils.isEmpty(s)) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                String topic_id = jsonObject.optString("topic_id");
                String title = jsonObject.optString("title");
                if (TextUtils.isEmpty(topic_id) && TextUtils.isEmpty(title)) {
                    AppConfig.getAppConfig().set(PublishActivity.this, "the_same_topic", "");
                } else {
                    TopicModel topicModel = new TopicModel(title, topic_id);
                    editPublishContent.resolveTopicResult(topicModel);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        GlideUtil.getInstance().loadRectangleHWDefaultCorner(this, mCoverImagePath, ivVideoPublishCover);
    }


    @Override
    protected void initListener() {
        super.initListener();
        tv_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Choosing the city uses the global city name and coordinates, clears poi_id, sets
                // regeo_level to 2 and closes the panel.
                textLocation.setText(AppConfig.city);
                location_name = AppConfig.city;
                lat = AppConfig.lat + "";
                lng = AppConfig.lng + "";
                poi_id = "";
                regeo_level = 2;
                showOrHideView(rl_searchmorelocation);
            }
        });


        et_keywords.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keyword edit restarts at page 0. A blank trimmed keyword runs the nearby
                // search; any other keyword runs the keyword search.
                currentPage = 0;
                if ("".equals(et_keywords.getText().toString().trim())) {
                    doSearchQuery();
                } else {
                    doKeySearchQuery();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        tv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The retry button uses the same blank-or-keyword rule as the keyword watcher.
                currentPage = 0;
                if (TextUtils.isEmpty(et_keywords.getText().toString().trim())) {
                    doSearchQuery();
                } else {
                    doKeySearchQuery();
                }

            }
        });

        searchAdapter.setOnChildViewClick(new PoiSearchAdapter.OnChildViewClick() {
            @Override
            public void itemOnclick(int position, View v) {
                // Choosing a nearby chip copies its title, coordinates and POI id into the
                // location fields, sets regeo_level to 4 and highlights the chip.
                textLocation.setText(firstItems.get(position).getTitle());

                location_name = firstItems.get(position).getTitle();
                lat = firstItems.get(position).getLatLonPoint().getLatitude() + "";
                lng = firstItems.get(position).getLatLonPoint().getLongitude() + "";
                poi_id = firstItems.get(position).getPoiId() + "";

                regeo_level = 4;
                searchAdapter.setSelectIndex(position);
            }
        });

        swipe_fresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the query runs. If the search fails, onPoiSearched
                // steps it back so that the next load-more asks for the same page.
                currentPage++;
                if (TextUtils.isEmpty(et_keywords.getText().toString().trim())) {
                    doSearchQuery();
                } else {
                    doKeySearchQuery();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }
        });

        //是否保存本地
        cbSaveLocal.setOnCheckedChangeListener((compoundButton, b) -> {
            // Keeps isChecked and is_synchro in step, and both are passed to VideoUpload.
            isChecked = b;
            is_synchro = b ? 1 : 0;
        });
        editPublishContent.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // start + count is the end of the changed range, so typing one character at index
                // 54 gives 55 and shows the toast. This only warns; it removes no text.
                if ((start + count) >= 55) {
                    ToastUtils.showShort("标题文字不得多于55个字哦~");
                }
            }
        });
    }

    /**
     * 位置相关
     * 按当前位置搜索周边POI
     */
    protected void doSearchQuery() {
        // Nearby search: it shows the city and hide-location rows, uses an empty keyword, asks for
        // 20 items per page at currentPage, and is bounded to a 5000 m radius around lp. It runs
        // only when lp is not null.
        tv_city.setVisibility(View.VISIBLE);
        tv_hidelocation.setVisibility(View.VISIBLE);
        query = new PoiSearch.Query("", "", "");// 第一个参数表示搜索字符串，
// 第二个参数表示poi搜索类型
// 第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查询页码

        if (lp != null) {
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.setBound(new PoiSearch.SearchBound(lp, 5000, true));
            poiSearch.searchPOIAsyn();
        }
    }

    /**
     * 按关键字查询
     */
    protected void doKeySearchQuery() {
        // Keyword searches hide the city and hide-location rows and set no bound, so results are
        // not limited to the area around lp.
        tv_city.setVisibility(View.GONE);
        tv_hidelocation.setVisibility(View.GONE);
        String keyWord = et_keywords.getText().toString().trim();
        // 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query = new PoiSearch.Query(keyWord, "", "");
        // 设置每页最多返回多少条poiitem
        query.setPageSize(20);
        // 设置查询页码
        query.setPageNum(currentPage);
        // Each search makes a new PoiSearch. Results from an earlier search that are still
        // arriving are rejected in onPoiSearched because their query differs from the current one.
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * Shared by both search kinds. It is reset to 0 on every new search, increased by load-more,
     * and decreased when a search fails.
     */
    int currentPage = 0;

    /**
     * Built from the global coordinates when the activity is created, then updated in place by
     * locationDataCallback.
     */
    private LatLonPoint lp = new LatLonPoint(AppConfig.lat, AppConfig.lng);
    private List<PoiItem> poiItems = new ArrayList<>();
    /**
     * Holds only page 0 of a nearby search with a blank keyword and backs the horizontal chip
     * list, so keyword results never replace the chips.
     */
    private List<PoiItem> firstItems = new ArrayList<>();

    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // Load-more is finished before anything else, so the spinner stops even when the result is
        // rejected or fails.
        swipe_fresh.finishLoadMore();
        // 1000 is treated as the success code; any other code only rolls the page back.
        if (rcode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    poiItems = poiResult.getPois(); // 取得当前页的poiitem数据，页数从数字0开始
                    List<SuggestionCity> suggestionCities = poiResult
                            .getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会有搜索关键字相关的城市信息

                    if (poiItems != null && poiItems.size() > 0) {
                        ll_nodata.setVisibility(View.GONE);

                        // Only a nearby search at page 0 refills the chip list.
                        if (currentPage == 0 && et_keywords.getText().toString().trim().length() <= 0) {
                            //执行第一次列表数据
                            firstItems.removeAll(firstItems);
                            firstItems.addAll(poiItems);
                        }

                        // 查询结果
                        if (currentPage == 0) {
                            poiSearchMoreAdapter.setNewData(poiResult.getPois());
                        } else {
                            poiSearchMoreAdapter.addData(poiResult.getPois());
                        }
                        searchAdapter.notifyDataSetChanged();
                        poiSearchMoreAdapter.notifyDataSetChanged();
                    } else if (suggestionCities != null
                            && suggestionCities.size() > 0) {//当搜索不到poiItem数据时，会返回含有搜索关键字的城市信息
                        // An empty page after page 0 leaves the list unchanged; only an empty
                        // first page shows the no-data view and clears the list.
                        if (currentPage == 0) {
                            ll_nodata.setVisibility(View.VISIBLE);
                            poiSearchMoreAdapter.setNewData(null);
                            poiSearchMoreAdapter.notifyDataSetChanged();
                        }
                    } else {
                        if (currentPage == 0) {
                            ll_nodata.setVisibility(View.VISIBLE);
                            poiSearchMoreAdapter.setNewData(null);
                            poiSearchMoreAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        } else if (currentPage > 0) {
            // Example: page 3 fails, currentPage drops back to 2, and the next load-more asks for
            // page 3 again.
            currentPage--;
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * Listener with empty bodies, so callers override only the callbacks they need, as
     * showOrHideView does with onAnimationEnd.
     */
    private class AnimationImp implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    /**
     * 显示和隐藏动画状态
     */
    private void showOrHideView(final View mView) {
        // A visible view plays the exit animation and becomes GONE only when that animation ends.
        // A hidden view is made VISIBLE before its enter animation so the animation can be seen,
        // and clearAnimation drops any animation still attached first.
        if (mView.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(PublishActivity.this, R.anim.anim_exit_from_bottom);

            animation.setAnimationListener(new AnimationImp() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    mView.setVisibility(View.GONE);
                }
            });
            mView.startAnimation(animation);
        } else {
            mView.setVisibility(View.VISIBLE);
            mView.clearAnimation();
            Animation animation = AnimationUtils.loadAnimation(PublishActivity.this, R.anim.anim_enter_from_bottom);
            mView.startAnimation(animation);
        }
    }

    /**
     * Privacy code sent to VideoUpload: 0 public, 1 friends, 2 private, 3 strangers. The default 0
     * matches the preselected public option.
     */
    private int visible = 0;

    /**
     * An inner class, so its click handler can write the activity's location fields and call its
     * search methods directly.
     */
    public class PoiSearchMoreAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

        public TextView tv_title;
        public TextView tv_distance;
        public TextView tv_locationnumber;

        public PoiSearchMoreAdapter() {
            super(R.layout.item_location);
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void convert(BaseViewHolder helper, PoiItem item) {
            tv_title = helper.getView(R.id.tv_title);
            tv_locationnumber = helper.getView(R.id.tv_locationnumber);
            tv_distance = helper.getView(R.id.tv_distance);

            tv_title.setText(item.getTitle());
            // Distances above 0 are shown with the metre suffix, so 350 shows as "350米"; 0 or less
            // shows blank.
            if (item.getDistance() > 0) {
                tv_distance.setText(item.getDistance() + "米");
            } else {
                tv_distance.setText("");
            }

            tv_locationnumber.setText(item.getSnippet());

            // The listener is set again on each bind and uses the item bound there.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Choosing a row stores the POI as the location, refreshes the chips, closes
                    // the panel and clears the keyword, which fires the watcher. It then resets to
                    // page 0 with regeo_level 4 and runs a nearby search.
                    textLocation.setText(item.getTitle());

                    location_name = item.getTitle();
                    lat = item.getLatLonPoint().getLatitude() + "";
                    lng = item.getLatLonPoint().getLongitude() + "";
                    poi_id = item.getPoiId() + "";
                    searchAdapter.notifyDataSetChanged();
                    showOrHideView(rl_searchmorelocation);
                    et_keywords.setText("");

                    currentPage = 0;
                    regeo_level = 4;
                    doSearchQuery();
                }
            });
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void locationDataCallback() {
        // Overrides the base activity's location hook. It updates the city label and moves lp in
        // place, so later nearby searches use the new centre, then starts a nearby search.
        super.locationDataCallback();
        //高德地图模式全局变量
        tv_city.setText(AppConfig.city);
        lp.setLatitude(AppConfig.lat);
        lp.setLongitude(AppConfig.lng);
        doSearchQuery();
    }

    @Override
    protected int getInflaterLayout() {
        // Layout inflated by the base activity for this screen.
        return R.layout.activity_publish;
    }

    @Override
    protected void initImmersionBar() {
        // White status and navigation bars with dark status icons; keyboardEnable lets the layout
        // adjust when the keyboard opens.
        super.initImmersionBar();
        mImmersionBar.fitsSystemWindows(true, R.color.white)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true, 0.3f)
                .keyboardEnable(true)
                .init();
    }
}
