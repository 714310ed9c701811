/*
 * Composes and publishes a post that carries either picked images with product tags or one video
 * with a cover, along with rich text, @-mentioned users, one topic, an optional location and a
 * visibility level. Setup reads intent extras and a draft saved as application properties, builds
 * the rich editor and two POI lists, and starts a nearby search whose paged results fill both
 * lists. On publish, images go to QiNiuViewModel, and its image-path LiveData triggers pushInfo
 * when it emits. A video first fetches a signature in pushV, is uploaded by TXUGCPublish, and then
 * pushInfo sends every field to evaluatePush. Fields such as lists, beanList, address/lat/lng and
 * tagId are shared mutable state touched by many handlers, and an "add_more" entry in lists is a
 * placeholder tile, not a picture.
 */
package com.lorranor.live.thr.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.AMapException;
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
import com.lorranor.live.thr.adapter.PublishImagePickAdapter;
import com.lorranor.live.thr.entity.AddPictureBean;
import com.lorranor.live.thr.entity.GrassTopicBean;
import com.lorranor.live.thr.entity.TwoArrays;
import com.lorranor.live.thr.entity.TwoArraysBean;
import com.lorranor.live.thr.entity.UploadImgVideoBean;
import com.lorranor.live.ui.adapter.PoiSearchAdapter;
import com.lorranor.live.ui.dynamic.activity.ConfessionChooseFriendActivity;
import com.lorranor.live.ui.live.activity.GoodsShopWindowActivity;
import com.lorranor.live.ui.live.entity.ResultBean;
import com.lorranor.live.ui.live.viewmodel.AuditPaymentViewModel;
import com.lorranor.live.ui.live.viewmodel.QiNiuViewModel;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.GsonUtils;
import com.lorranor.live.utils.StringUtils;
import com.lorranor.live.view.new_view.MyToast;
import com.lorranor.videoupload.TXUGCPublish;
import com.lorranor.videoupload.TXUGCPublishTypeDef;
import com.garderio.baseandroid.view.dialog.BaseDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.textutillib.RichEditBuilder;
import com.shuyu.textutillib.RichEditText;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;
import com.star.baselibrary.base.PrefsHelper;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.entity.SearchShopBean;
import com.star.baselibrary.util.ActivityUtils;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.LogUtils;
import com.star.baselibrary.util.ToastUtils;
import com.star.baselibrary.util.intface.ObserverListener;
import com.star.baselibrary.util.intface.ObserverManager;
import com.tencent.liteav.demo.TCVideoEditerWrapper;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Receives POI search results through onPoiSearched, app-wide actions through observerUpData, and
 * video preview callbacks, which are left empty.
 */
public class PublishNewActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener,
    ObserverListener, TCVideoEditerWrapper.TXVideoPreviewListenerWrapper {

    /**
     * The topic and @-user spans live inside this editor, and getRealTopicList, getRealUserList
     * and getRealText read them back when saving a draft or limiting topics.
     */
    @BindView(R.id.edit_publishContent)
    RichEditText editPublishContent;
    /**
     * Column count of the grid that shows the picked images.
     */
    public static final int COLUMN_NUMBER = 3;
    @BindView(R.id.iv_videoPublishCover)
    RecyclerView ivVideoPublishCover;
    /**
     * Built over the same list object as lists, so adds and removes on lists show up after
     * notifyDataSetChanged without handing the adapter a new list.
     */
    private PublishImagePickAdapter mAdapter;

    /**
     * Filled from the stats LiveData after the user confirms the tip dialog, then stored on the
     * application instance.
     */
    private int shopStats = 0;
    /**
     * Numeric topic id sent as "title"; stays 0 when no topic is chosen and is set from the jump
     * topic, the restored draft or the topic picker.
     */
    private int topicModelInfo = 0;
    /**
     * Local video path from the intent; an empty value puts the screen in image mode, and after a
     * successful upload it holds the remote videoURL instead.
     */
    private String mVideoPath = "";
    /**
     * Local cover path, normalised to "" when the extra is absent and replaced by the remote
     * coverURL after upload.
     */
    private String mCoverImagePath = "";

    @BindView(R.id.privacysetting_iv_back)
    ImageView privacysetting_iv_back;

    @BindView(R.id.tv_add_location)
    TextView tvAddLocation;
    /**
     * lat and lng are kept as strings so pushInfo can join them; systemplus holds the product tags
     * as nested JSON and firend is rebuilt as comma-joined user ids on every publish.
     */
    private String lng = "", lat = "", systemplus = "", firend = "",address = "";
    /**
     * The privacy panel's choice, sent as visible: 0 public, 1 friends, 2 private, 3 strangers.
     */
    private int visible = 0;

    @BindView(R.id.rl_onlylook)
    RelativeLayout rl_onlylook;
    @BindView(R.id.rl_friendlook)
    RelativeLayout rl_friendlook;
    @BindView(R.id.rl_alllook)
    RelativeLayout rl_alllook;
    @BindView(R.id.iv_onlylook)
    ImageView iv_onlylook;
    @BindView(R.id.iv_stranger_look)
    ImageView iv_stranger_look;
    @BindView(R.id.iv_friendlook)
    ImageView iv_friendlook;
    @BindView(R.id.iv_alllook)
    ImageView iv_alllook;
    @BindView(R.id.videoprivacy_content)
    TextView videoprivacy_content;
    @BindView(R.id.ll_publishvideoprivacysetting)
    RelativeLayout ll_publishvideoprivacysetting;
    @BindView(R.id.rl_privacy)
    RelativeLayout rl_privacy;

    @BindView(R.id.et_keywords)
    AutoCompleteTextView et_keywords;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.recycler_poisearch)
    RecyclerView recycler_poisearch;
    @BindView(R.id.rl_searchmorelocation)
    RelativeLayout rl_searchmorelocation;
    @BindView(R.id.iv_search_back)
    ImageView iv_search_back;
    /**
     * Last POI result whose query matched the current query; older responses are never stored
     * here.
     */
    private PoiResult poiResult;
    /**
     * Supplies shop stats; its LiveData observer is registered in initPlaceView.
     */
    private AuditPaymentViewModel mViewModel;
    @BindView(R.id.iv_showtype)
    ImageView iv_showtype;

    /**
     * Horizontal strip of nearby places backed by firstItems.
     */
    private PoiSearchAdapter searchAdapter;
    @BindView(R.id.tv_refresh)
    TextView tv_refresh;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    @BindView(R.id.tv_nodata)
    TextView tv_nodata;

    @BindView(R.id.img_private_look)
    ImageView img_private_look;
    @BindView(R.id.img_goods_friend_look)
    ImageView img_goods_friend_look;
    @BindView(R.id.img_stranger_look)
    ImageView img_stranger_look;
    @BindView(R.id.img_all_look)
    ImageView img_all_look;

    /**
     * Zero-based page of the current POI search: reset to 0 for a new search, raised by load-more
     * and lowered again when a search fails.
     */
    private int currentPage = 0;
    /**
     * Most recent query; onPoiSearched drops any result whose query is not equal to it, so a slow
     * older search cannot overwrite a newer one.
     */
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    @BindView(R.id.swipe_fresh)
    SmartRefreshLayout swipe_fresh;
    /**
     * Search centre taken from AppConfig once, when the activity object is created.
     */
    private LatLonPoint lp = new LatLonPoint(AppConfig.lat, AppConfig.lng);
    /**
     * poiItems is the latest page; firstItems is the first page of the unfiltered nearby search
     * and is changed in place because searchAdapter keeps this same list object.
     */
    private List<PoiItem> poiItems = new ArrayList<>(), firstItems = new ArrayList<>();
    @BindView(R.id.tv_hidelocation)
    TextView tv_hidelocation;
    @BindView(R.id.recycler_morelocation)
    RecyclerView recycler_morelocation;
    /**
     * Vertical full list of search results inside the location panel.
     */
    private PoiSearchMoreAdapter poiSearchMoreAdapter;
    @BindView(R.id.iv_videoPublishCover_1)
    ImageView iv_videoPublishCover_1;
    @BindView(R.id.video_rela)
    RelativeLayout video_rela;
    /**
     * Created in initPlaceData; initTopic reads it, so initPlaceData has to run first.
     */
    private PrefsHelper oPrefsHelper;

    private static final String TAG = "PublishNewActivity";
    private List<TopicModel> topicModelsEd = new ArrayList<>();
    private List<UserModel> nameListEd = new ArrayList<>();

    @BindView(R.id.cb_saveLocal)
    CheckBox cbSaveLocal;
    /**
     * Remote image paths delivered by QiNiuViewModel, joined into "picture" by pushInfo.
     */
    private List<String> uploadImgVideoBeanList = new ArrayList<>();
    /**
     * Picked image paths plus at most one "add_more" placeholder, added only while fewer than six
     * entries exist; pushInfo uses its size as render_type.
     */
    private ArrayList<String> lists = new ArrayList<>();
    /**
     * Product chosen through the "shopID" extra or request 220; pushInfo turns it into systemplus
     * only when lists is empty, that is for a video post.
     */
    private SearchShopBean.ListBean beans;

    /**
     * Every user picked through request 2030 or restored from the draft; pushInfo keeps only those
     * whose name still appears in the text.
     */
    private ArrayList<UserModel> firendList = new ArrayList<>();

    private QiNiuViewModel qiNiuViewModel;
    /**
     * Sent as "extend_talk": the first tag group's tagId when tag groups exist, otherwise the
     * chosen topic id if nothing set it earlier.
     */
    private String tagId = "";
    @BindView(R.id.tv_addGoods) TextView mTvAddGoods;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_new_publish;
    }

    /**
     * Fits the content to the system bars with white bars and dark status-bar icons, and leaves
     * keyboard handling off.
     */
    @Override protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fitsSystemWindows(true, R.color.white)
            .navigationBarColor(R.color.white)
            .statusBarDarkFont(true, 0.3f)
            .keyboardEnable(false)
            .init();
    }

    /**
     * initPlaceData has to run before initPlaceView, because it creates oPrefsHelper and fills
     * lists, which the image adapter and the add-goods label depend on; initTopic comes after the
     * editor is built.
     */
    @Override
    protected void initView() {
        super.initView();

        // Registers for observerUpData actions until onDestroy removes this activity again.
        ObserverManager.getInstance().add(this);
        initPlaceData();
        initPlaceView();

        //默认加载全部位置信息
        doSearchQuery();
        initTopic();

        // Second stage of an image post: each emission replaces the uploaded paths, shows the
        // publishing dialog and sends the post, so pushI only starts the upload.
        qiNiuViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(QiNiuViewModel.class);
        qiNiuViewModel.getImagePathLiveData().observe(this, list -> {
            uploadImgVideoBeanList.clear();
            uploadImgVideoBeanList.addAll(list);
            showDialog("正在发布...",false);
            pushInfo();
        });
    }

    /**
     * Prefills a topic carried in from another screen; it returns early only when both name and id
     * are empty strings, and the id must parse as an int or Integer.parseInt throws.
     */
    private void initTopic(){
        new HashMap<>();
        Map<String, Object> obj = oPrefsHelper.getJUMP_TOPIC();
        if (obj != null){
            TopicModel topicModel = new TopicModel();
            String topicName = String.valueOf(obj.get("topicOrCircleName"));
            String topicId = String.valueOf(obj.get("topicOrCircleId"));
            if (topicName.equals("") && topicId.equals("")) return;
            topicModel.setTopicId(topicId);
            topicModel.setTopicName(topicName);
            editPublishContent.resolveTopicResult(topicModel);
            topicModelInfo = Integer.parseInt(topicId);
        }
    }

    /**
     * Both panels start hidden and "all can see" starts selected, matching visible = 0; the
     * add-goods button shows only when lists is empty, which is video mode.
     */
    private void initPlaceView() {
        rl_searchmorelocation.setVisibility(View.GONE);
        ll_publishvideoprivacysetting.setVisibility(View.GONE);
        img_all_look.setSelected(true);
        mTvAddGoods.setVisibility(lists.size()==0?View.VISIBLE:View.GONE);

        mViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())
            .create(AuditPaymentViewModel.class);

        // Both topics and @ users are drawn in the same colour, and the builder starts with empty
        // model lists.
        new RichEditBuilder().setEditText(editPublishContent)
            .setTopicModels(new ArrayList<>())
            .setUserModels(new ArrayList<>())
            .setColorAtUser("#91B8F4").setColorTopic("#91B8F4")
            .builder();

        // Any failure while restoring the draft is logged and otherwise ignored, leaving the
        // default label and empty location.
        try {
            setUserSaveData();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //设定水平横向布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_poisearch.setLayoutManager(layoutManager);
        // The adapter shares firstItems, so onPoiSearched refills that list in place rather than
        // replacing it.
        searchAdapter = new PoiSearchAdapter(this, firstItems);
        recycler_poisearch.setAdapter(searchAdapter);

        LinearLayoutManager moreLocationManager = new LinearLayoutManager(this);
        moreLocationManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_morelocation.setLayoutManager(moreLocationManager);
        poiSearchMoreAdapter = new PoiSearchMoreAdapter();
        recycler_morelocation.setAdapter(poiSearchMoreAdapter);
        tv_city.setText(AppConfig.city);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, COLUMN_NUMBER);
        ivVideoPublishCover.setLayoutManager(gridLayoutManager);
        // The last argument is the index of the last entry while fewer than six entries exist,
        // else -1; for example three images plus the placeholder give 3, and six images give -1.
        mAdapter = new PublishImagePickAdapter(this, lists,
            false, true, lists.size()<6?lists.size()-1:-1);
        ivVideoPublishCover.setAdapter(mAdapter);

        // Fires after showTipDialog's confirm calls getStats; it saves the shop status and then
        // always opens the shop window, whatever the value.
        mViewModel.getMLiveDataStats().observe(this, (ResultBean bean) -> {
            shopStats = bean.getShop();
            MyApplication.getInstance().setShopStats(shopStats);
            shopStatsSet();
        });
    }

    /**
     * Splits the two modes: with no video path it reads the tag groups and picked images for an
     * image post; cover and product extras are read in both modes.
     */
    private void initPlaceData() {
        oPrefsHelper = new PrefsHelper(this);
        oPrefsHelper.haveTOPIC(1);

        mVideoPath = getIntent().getStringExtra("mVideoPath");
        if (TextUtils.isEmpty(mVideoPath)){
            // The "100001" extra holds a JSON list of tag groups, one per image.
            String grassListBean = getIntent().getStringExtra("100001");
            beanList.clear();
            beanList.addAll(GsonUtils.getInsatance().jsonToList(grassListBean, TwoArraysBean.class));
            List<List<TwoArrays>> lists = new ArrayList<>();
            for (int i = 0; i < beanList.size(); i++) {
                lists.add(beanList.get(i).getList());
            }
            // systemplus becomes a JSON array of each group's tag list, for example two images
            // with one and two tags give [[t1],[t2,t3]].
            systemplus = GsonUtils.getInsatance().beanToJson(lists);
            this.lists.clear();
            // Image mode needs the ResultPickImage extra, whose paths become the grid entries.
            this.lists.addAll(getIntent().getStringArrayListExtra("ResultPickImage"));
            if (this.lists.size() < 6){
                this.lists.add("add_more");
            }
        }

        mCoverImagePath = getIntent().getStringExtra("mCoverImagePath");
        if (mCoverImagePath == null){
            mCoverImagePath = "";
        }

        // The label shows the SKU name cut by getCityName and a yellow icon; without a SKU name it
        // falls back to the plain icon and default text.
        beans = (SearchShopBean.ListBean) getIntent().getSerializableExtra("shopID");
        if (null != beans) {
            if (beans.getSku_name() != null) {
                String sku_name = "" + beans.getSku_name();
                mTvAddGoods.setText(getCityName(sku_name));
                mTvAddGoods.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_add_shop_yellow, 0, 0, 0);
            } else {
                mTvAddGoods.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_add_shop, 0, 0, 0);
                mTvAddGoods.setText("添加商品");
            }
        }
        WindowManager wm = this.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
    }

    /**
     * Reached only from the stats observer.
     */
    private void shopStatsSet() {
        startActivity(GoodsShopWindowActivity.class);
    }

    /**
     * The video cover block is shown only when there are neither images nor tag groups, and it
     * loads the current cover path.
     */
    @Override
    protected void initData() {
        super.initData();

        if (lists.size() == 0 && beanList.size() == 0){
            video_rela.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadRectangleHWDefaultCorner(this,
                mCoverImagePath,iv_videoPublishCover_1);
        }
    }

    /**
     * haveTOPIC(0) pairs with the haveTOPIC(1) set in initPlaceData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        ObserverManager.getInstance().remove(this);
        oPrefsHelper.haveTOPIC(0);
    }

    @Override
    protected void initListener() {
        super.initListener();

        // Uses the whole city as the location, with AppConfig's coordinates, and then toggles the
        // location panel closed.
        tv_city.setOnClickListener(v -> {
            tvAddLocation.setText(getCityName(AppConfig.city));
            address = AppConfig.city;
            lat = ""+AppConfig.lat;
            lng = ""+AppConfig.lng;
            showOrHideView(rl_searchmorelocation);
        });

        // Each change restarts paging at 0; an empty trimmed keyword runs the bounded nearby
        // search and anything else runs a keyword search.
        et_keywords.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                currentPage = 0;

                if ("".equals(et_keywords.getText().toString().trim())) {
                    doSearchQuery();
                } else {
                    doKeySearchQuery();
                }
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        // Reruns the current search from page 0 under the same keyword rule as typing.
        tv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPage = 0;

                if (TextUtils.isEmpty(et_keywords.getText().toString().trim())) {
                    doSearchQuery();
                } else {
                    doKeySearchQuery();
                }
            }
        });

        // Picking a nearby place stores its full title and coordinates, while the label shows the
        // shortened title.
        searchAdapter.setOnChildViewClick(new PoiSearchAdapter.OnChildViewClick() {
            @Override
            public void itemOnclick(int position, View view) {
                tvAddLocation.setText(getCityName(firstItems.get(position).getTitle()));
                address = firstItems.get(position).getTitle();
                lat = ""+firstItems.get(position).getLatLonPoint().getLatitude();
                lng = ""+firstItems.get(position).getLatLonPoint().getLongitude();
                searchAdapter.setSelectIndex(position);
            }
        });

        // Only load-more is handled; onPoiSearched lowers currentPage again when the search fails,
        // so a failed page can be retried.
        swipe_fresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) { }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                currentPage++;
                if (TextUtils.isEmpty(et_keywords.getText().toString().trim())) {
                    doSearchQuery();
                } else {
                    doKeySearchQuery();
                }
            }
        });


        // Only shows a toast and does not block input; the test uses the end position of the
        // change, so typing one character at index 54 gives 54 + 1 = 55 and warns.
        editPublishContent.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if ((start+count) >= 55){
                    ToastUtils.showShort("标题文字不得多于55个字哦~");
                }
            }
        });

        // After a delete the placeholder comes back if it is missing and fewer than six entries
        // remain; for example six images minus one gives five, then "add_more" makes six.
        mAdapter.setListener(position -> {
            lists.remove(position);
            boolean isHave = false;
            for (int i = 0; i < lists.size(); i++) {
                if ("add_more".equals(lists.get(i))){
                    isHave = true;
                    break;
                }
            }
            if (lists.size()<6 && !isHave){
                lists.add("add_more");
            }
            mAdapter.notifyDataSetChanged();
        });

        // Tapping a real image saves the draft and returns result 1095 with its position to the
        // caller before finishing; taps on the placeholder do nothing.
        mAdapter.setOnItemClickListener(position -> {
            if ("add_more".equals(lists.get(position))){
                return;
            }
            saveUserEditCotent();
            setResult(1095,new Intent().putExtra("position",position));
            finish();
        });

    }

    /**
     * One handler for every bound id; each privacy row sets visible, the row marks, the summary
     * text and closes the panel.
     */
    @OnClick({R.id.iv_back, R.id.tv_add_topic, R.id.img_publish,R.id.privacysetting_iv_back,R.id.rl_stranger,
        R.id.rl_friendlook,R.id.rl_onlylook,R.id.rl_alllook,R.id.rl_privacy,R.id.tv_add_location,R.id.iv_search_back,R.id.tv_hidelocation
        ,R.id.tv_at_friend,R.id.video_rela,R.id.tv_addGoods
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Leaving the search puts the editor cursor at the trimmed text length, clears the
            // keyword and reloads the nearby list before hiding the panel.
            case R.id.iv_search_back: {
                editPublishContent.setSelection(editPublishContent.getText().toString().trim().length());
                currentPage = 0;
                et_keywords.setText("");
                doSearchQuery();
                showOrHideView(rl_searchmorelocation);
            }
            break;
            // The chosen product returns with request 220 and result code 120, handled in
            // onActivityResult.
            case R.id.tv_addGoods: {
                Intent in = new Intent(this, SearchInterfaceActivity.class);
                in.putExtra("type", "picture_tag");
                startActivityForResult(in, 220);
            }
            break;

            case R.id.rl_privacy: {
                showOrHideView(ll_publishvideoprivacysetting);
            }
            break;
            // visible = 2; showOrHideView hides the panel because it is open while the user taps a
            // row.
            case R.id.rl_onlylook: {        //自己可见
                iv_alllook.setVisibility(View.INVISIBLE);
                iv_friendlook.setVisibility(View.INVISIBLE);
                iv_onlylook.setVisibility(View.VISIBLE);
                iv_stranger_look.setVisibility(View.INVISIBLE);

                img_all_look.setSelected(false);
                img_goods_friend_look.setSelected(false);
                img_private_look.setSelected(true);
                img_stranger_look.setSelected(false);

                visible = 2;
                videoprivacy_content.setText(getResources().getString(R.string.privacy));
                showOrHideView(ll_publishvideoprivacysetting);
            }
            break;
            case R.id.rl_alllook: {     //全部可见
                iv_alllook.setVisibility(View.VISIBLE);
                iv_friendlook.setVisibility(View.INVISIBLE);
                iv_onlylook.setVisibility(View.INVISIBLE);
                iv_stranger_look.setVisibility(View.INVISIBLE);

                img_all_look.setSelected(true);
                img_goods_friend_look.setSelected(false);
                img_private_look.setSelected(false);
                img_stranger_look.setSelected(false);

                visible = 0;
                videoprivacy_content.setText(getResources().getString(R.string.public_public));
                showOrHideView(ll_publishvideoprivacysetting);
            }
            break;
            case R.id.rl_friendlook: {   //朋友可见
                iv_alllook.setVisibility(View.INVISIBLE);
                iv_friendlook.setVisibility(View.VISIBLE);
                iv_onlylook.setVisibility(View.INVISIBLE);
                iv_stranger_look.setVisibility(View.INVISIBLE);

                img_all_look.setSelected(false);
                img_goods_friend_look.setSelected(true);
                img_private_look.setSelected(false);
                img_stranger_look.setSelected(false);

                visible = 1;
                videoprivacy_content.setText(getResources().getString(R.string.friend_could_see));
                showOrHideView(ll_publishvideoprivacysetting);
            }
            break;
            case R.id.rl_stranger: {    //陌生人可见
                iv_alllook.setVisibility(View.INVISIBLE);
                iv_friendlook.setVisibility(View.INVISIBLE);
                iv_onlylook.setVisibility(View.INVISIBLE);
                iv_stranger_look.setVisibility(View.VISIBLE);

                img_all_look.setSelected(false);
                img_goods_friend_look.setSelected(false);
                img_private_look.setSelected(false);
                img_stranger_look.setSelected(true);

                visible = 3;
                videoprivacy_content.setText(getResources().getString(R.string.a_stranger));
                showOrHideView(ll_publishvideoprivacysetting);
            }
            break;
            case R.id.privacysetting_iv_back:
                showOrHideView(ll_publishvideoprivacysetting);
                break;
            // Moves the keyword cursor to the start after opening the panel.
            case R.id.tv_add_location: {  //添加定位
                showOrHideView(rl_searchmorelocation);
                et_keywords.setSelection(0);
            }
            break;
            // Only the label is reset here; pushInfo then sends an empty address because it
            // compares the label, while lat and lng keep their last values.
            case R.id.tv_hidelocation: {
                currentPage = 0;
                tvAddLocation.setText(getResources().getString(R.string.add_location));
                showOrHideView(rl_searchmorelocation);
                doSearchQuery();
            }
            break;
            // Image mode needs both entries in lists and tag groups; a single entry stops with a
            // toast, otherwise pushI starts the upload. Video mode uploads a set cover before
            // pushV.
            case R.id.img_publish: {
                if (lists.size() > 0 && beanList.size() > 0) {
                    if (lists.size() == 1) {
                        getResources().getString(R.string.add_more).equals(lists.get(0));
                        dismissDialog();
                        ToastUtils.showLong(getResources().getString(R.string.please_add_pictures_first));
                        return;
                    }
                    pushI();
                } else {
                    showDialog("正在发布...",false);
                    if (!TextUtils.isEmpty(mCoverImagePath)){
                        pushVP(mCoverImagePath);
                    }else {
                        pushV();
                    }
                }
            }
            break;
            // Picked users come back with request 2030 and result 222.
            case R.id.tv_at_friend:
                ActivityUtils.startActivityForResult(PublishNewActivity.this,
                    ConfessionChooseFriendActivity.class, 2030);
                break;
            case R.id.iv_back:
                finish();
                break;
            // The editor may hold only one topic; the picker returns with request 2041 and result
            // 1003.
            case R.id.tv_add_topic:
                if (editPublishContent.getRealTopicList().size() != 0) {
                    MyToast.INSTANCE.show(PublishNewActivity.this, "最多只能上传一个话题");
                    return;
                }
                startActivityForResult(new Intent(PublishNewActivity.this,
                    AddGrassTopicActivity.class).putExtra("isOnlyOne", true), 2041);
                break;
            // A new cover from this screen arrives as action 1036 in observerUpData, not as an
            // activity result.
            case R.id.video_rela:
                startActivity(new Intent(this, CoverActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Uploads the cover as multipart; on code 0 it continues with pushV without reading the
     * response body, so the local cover path is what the video upload later uses.
     */
    private void pushVP(String path){
        Map<String, RequestBody> params = new HashMap<>();
        File file = new File(path);
        RequestBody sFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        // The part key embeds the file name, so the part is sent as name "file" with that
        // filename, the usual way to name a file part in a request-body map.
        params.put("file\"; filename=\"" + file.getName(), sFile);
        AppApiService.getInstance().evaluateimg(params, new NetObserver<BaseResponse<UploadImgVideoBean>>(this,false) {
            @Override
            public void onSuccess(BaseResponse<UploadImgVideoBean> response) {
                if (response.getCode() == 0) {
                    pushV();
                } else {
                    MyToast.INSTANCE.show(PublishNewActivity.this, "上传失败!");
                    dismissDialog();
                }
            }

            @Override
            public void disposable(Disposable d) { }

            @Override
            public void onError(int code, String errorMsg) {
                ToastUtils.showLong(errorMsg);
                dismissDialog();
            }
        });
    }

    /**
     * Set to the saved frame path by getFirstframe; pushInfo uses a local variable of the same
     * name instead.
     */
    String conv_url = "";

    /**
     * Takes the frame at time 0, writes it as a quality-100 JPEG named by a 14-digit timestamp
     * under framePicture on external storage, and keeps the path in conv_url.
     */
    private void getFirstframe(String url) {
        //创建一个新的MediaMetadataRetriever对象
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        //初始化这个媒体源，这个函数可以是一个本地路径，也可以是网络路径。
        if (!new File(url).exists()){
            Toast.makeText(this, getResources().getString(R.string.file_does_not_exist), Toast.LENGTH_SHORT).show();
        }
        media.setDataSource(url);
        Bitmap bitmap = media.getFrameAtTime(0);
        //媒体源用完之后一定要把它关闭。
        try {
            // The retriever is released as soon as the frame is taken; the catch is there because
            // release declares IOException.
            media.release();
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }

        if(bitmap!=null){
            //如果成功获取了Bitmap
            Toast.makeText(this, getResources().getString(R.string.got_video_thumbnail_successfully), Toast.LENGTH_SHORT).show();

            String fileName = null;
            //检测系统有效
            if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
                //没有SD卡就没法保存了
                bitmap.recycle();
                return;
            }
            try{
                //创建时间对象，获取当前时间
                Calendar c = new GregorianCalendar();
                //通过SimpleDateFormat进行时间格式化
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
                Date currentDate = c.getTime();
                //格式化时间
                fileName = df.format(currentDate);
                //本地文件路径+SD卡的路径
                String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/framePicture/";
                //本地文件路径+SD卡的路径
                File filePath = new File(savePath);
                if (!filePath.exists()) {
                    filePath.mkdirs();
                }
                //创建文件对象
                File file = new File(savePath, fileName + ".jpg");
                //创建输出流
                FileOutputStream fos = new FileOutputStream(file);
                //将图片压缩到流中。
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                Toast.makeText(this,getResources().getString(R.string.saved_image_successfully), Toast.LENGTH_SHORT).show();

                conv_url = file + "";

            } catch (Exception e) {
                //保存文件错误。
                Toast.makeText(this,getResources().getString(R.string.saved_image_error) + e.getMessage().toString(), Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        }else {
            //如果没有获取到 Bitmap。
            Toast.makeText(this,getResources().getString(R.string.got_video_thumbnail_error), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Asks about selling goods in a dialog that cannot be dismissed by back or outside taps;
     * confirm fetches shop stats, whose observer then opens the shop window.
     */
    private void showTipDialog(){
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_add_goods, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView cancel = view.findViewById(R.id.tv_cancel);
        TextView confirm = view.findViewById(R.id.tv_confirm);
        tvTitle.setText(getResources().getString(R.string.no_permission_to_bring_goods));
        cancel.setText(getResources().getString(R.string.fou));
        confirm.setText(getResources().getString(R.string.shi));
        BaseDialog baseDialog = BaseDialog.Companion.getInstance();
        baseDialog.setLayoutView(view).setWindow(0.8, 0).isCancelable(false)
            .setOnSureClickListener(confirm, new BaseDialog.OnSureClickListener() {
                @Override public void onClick(Dialog dialog) {
                    mViewModel.getStats();
                    dialog.dismiss();
                }
            }).setOnCancelClickListener(cancel, new BaseDialog.OnCancelClickListener() {
                @Override public void onClick(Dialog dialog) {
                    dialog.dismiss();
                }
            }).showCenter();
    }

    /**
     * Drops the last entry when it equals the add_more string resource, then uploads the rest
     * under "grass"; nothing happens if qiNiuViewModel is null or no paths remain.
     */
    private void pushI(){
        if (getResources().getString(R.string.add_more).equals(lists.get(lists.size()-1))){
            lists.remove(lists.size()-1);
        }
        if (lists.size()>0){
            if (qiNiuViewModel != null){
                qiNiuViewModel.getUploadImage().invoke(lists
                ,"grass", this);
            }
        }
    }

    /**
     * The signature is requested with the current text as "describe"; a success goes straight to
     * uploadVideo with that signature, and an error ends the dialog.
     */
    private void pushV() {
        Map<String, Object> map = new HashMap<>();
        map.put("describe", editPublishContent.getText().toString());
        AppApiService.getInstance().getQcludSign(map, new NetObserver<BaseResponse<QcludSign>>(mthis,false) {
            @Override
            public void disposable(Disposable d) {
                // Hands the subscription to the base activity through addDisposable.
                addDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<QcludSign> response) {
                QcludSign qcludSign = response.getData();
                uploadVideo(qcludSign.getSign());
            }

            @Override
            public void onError(int code, String errorMsg) {
                ToastUtils.showLong(errorMsg);
                dismissDialog();
            }
        });
    }

    /* 上传视频到腾讯云 */
    private void uploadVideo(String sign) {
        showDialog("正在上传....", false);
        TXUGCPublish mVideoPublish = new TXUGCPublish(this);
        mVideoPublish.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
            @Override
            public void onPublishProgress(long uploadBytes, long totalBytes) {
                // For example 512 of 2048 bytes gives 0.25, then 25, shown as "25.0%"; if
                // totalBytes is 0 the float division gives NaN or Infinity and the cast yields 0
                // or Integer.MAX_VALUE.
                float i = (float) uploadBytes / (float) totalBytes;
                float b = i * 100;
                int c = (int) b;
                showDialog("正在上传\n" + (float) c + "%...", false);
            }

            @Override
            public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                LogUtils.eTag("result====", result.toString());
                // On retCode 0 the local paths are swapped for the remote URLs, so pushInfo sends
                // those as video and cover_url.
                if (result.retCode == 0) {
                    dismissDialog();
                    mVideoPath = result.videoURL;
                    mCoverImagePath = result.coverURL;
                    pushInfo();
                } else {
                    MyToast.INSTANCE.show(PublishNewActivity.this, "上传失败!");
                    dismissDialog();
                }
            }
        });
        //发布参数设置
        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        param.signature = sign;//签名
        param.videoPath = mVideoPath;//视频路径
        param.coverPath = mCoverImagePath;//封面路径
        mVideoPublish.publishVideo(param);
    }

    /**
     * Builds and posts the final request; in image mode lists has already lost its placeholder, so
     * its size is the picture count.
     */
    private void pushInfo() {
        String pictures = "";
        // Comma-joins the uploaded paths, for example ["a","b","c"] gives "a,b,c", and an empty
        // list gives "".
        for (int i = 0; i < uploadImgVideoBeanList.size(); i++) {
            if (i == 0) {
                pictures = uploadImgVideoBeanList.get(i);
            } else {
                pictures = pictures + "," + uploadImgVideoBeanList.get(i);
            }
        }
        // This local shadows the field, so the cover_url fallback below is always "".
        String conv_url = "";
        String location = lng + "," + lat;
        // render_type is the image count, or 7 when lists is empty; in that case a chosen product
        // replaces systemplus with a single nested list holding its goods, SKU and site ids.
        int render_type = 7;
        if (lists.size() > 0) {
            render_type = lists.size();
        } else {
            TwoArrays twoArrays = new TwoArrays();
            if (null != beans) {
                // A failing getter leaves twoArrays partly filled, and it is still serialised.
                try {
                    twoArrays.setGoods_id(beans.getGoods_id());
                    twoArrays.setSku_id(beans.getSku_id());
                    twoArrays.setSite_id(beans.getSite_id());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                List<TwoArrays> goodsList = new ArrayList<>();
                goodsList.add(twoArrays);
                List<List<TwoArrays>> mList = new ArrayList<>();
                mList.add(goodsList);
                systemplus = GsonUtils.getInsatance().beanToJson(mList);
            }
        }
        String titleText = "";
        // With no picked place both strings are empty and location is just ","; then the AppConfig
        // coordinates are sent instead.
        if (location.isEmpty() || location.equals(",")) {
            location = AppConfig.lng + "," + AppConfig.lat;
        }
        // The address is sent only when the label shows a picked place; an empty or default label
        // sends "".
        titleText = tvAddLocation.getText().toString();
        if (titleText.isEmpty() || titleText.equals(getResources().getString(R.string.add_location))) {
            titleText = "";
        } else {
            titleText = address;
        }
        // The first tag group's tagId overrides any topic-based tagId.
        if (beanList.size()>0){
            tagId = beanList.get(0).getTagId();
        }
        // Any exception while counting leaves tags_num at 0.
        int length = 0;
        try {
            length = getSubCount();
        } catch (Exception ignored) {
        }
        // Keeps only mentioned users whose name is still a substring of the trimmed text; for
        // example firendList A(7), B(9) with only B left in the text gives "9", and a user added
        // twice gives their id twice.
        String ctx = editPublishContent.getText().toString().trim();
        firend = "";
        for (int j = 0; j < firendList.size(); j++) {
            if (ctx.contains(firendList.get(j).getUser_name())) {
                if (firend.length() == 0) {
                    firend = firendList.get(j).getUser_id();
                } else {
                    firend += "," + firendList.get(j).getUser_id();
                }
            }
        }

        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("content", editPublishContent.getText().toString());
        objectMap.put("location", location);
        objectMap.put("title", topicModelInfo);//标题
        objectMap.put("systemplus", systemplus);//商品信息
        objectMap.put("render_type", render_type);//图片类型
        objectMap.put("dynamic_title", "");
        objectMap.put("address", titleText);//位置
        objectMap.put("picture", pictures);//图片
        objectMap.put("extend_talk", tagId);//话题扩展
        objectMap.put("tags_num", length);//商品标签数量
        objectMap.put("privateid", firend);//私密可见人员
        objectMap.put("visible", visible);
        // Sends the screen density value under voice_time.
        objectMap.put("voice_time", getResources().getDisplayMetrics().density);
        objectMap.put("video", TextUtils.isEmpty(mVideoPath) ? "" : mVideoPath);
        objectMap.put("cover_url", !TextUtils.isEmpty(mCoverImagePath) ? mCoverImagePath : conv_url);

        Log.d("种草发布数据===", GsonUtils.getInsatance().beanToJson(objectMap));

        // On code 0 it shows success, notifies action 1027 to all observers and finishes; this
        // activity also receives 1027 and finishes there too. Any other code only dismisses the
        // dialog.
        AppApiService.getInstance().evaluatePush(objectMap, new NetObserver<BaseResponse>(this,false) {
            @Override
            public void disposable(Disposable d) {
                Log.d(TAG, "result info is null!");
            }

            @Override
            public void onSuccess(BaseResponse response) {
                dismissDialog();
                if (response == null){
                    Log.d(TAG, "result info is null!");
                    return;
                }
                if (response.getCode() == 0) {
                    ToastUtils.showLong(getResources().getString(R.string.publish_success));
                    ObserverManager.getInstance().notifyObserver(1027, "", null);
                    finish();
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                dismissDialog();
                MyToast.INSTANCE.show(PublishNewActivity.this, errorMsg);
            }
        });
    }

    /**
     * Counts every tag across all groups; for example groups with 3 and 1 tags give 4.
     */
    public int getSubCount() {
        int length = 0;
        for (int i = 0; i < beanList.size(); i++) {
            for (int j = 0; j < beanList.get(i).getList().size(); j++) {
                length++;
            }
        }
        return length;
    }

    /**
     * Field initialisers run in order when the object is created, before any lifecycle method, so
     * this list exists when initPlaceData fills it.
     */
    private List<TwoArraysBean> beanList = new ArrayList<>();

    /**
     * Unfiltered search, 20 per page, limited to a 5000 m circle around lp; it shows the city and
     * hide options that the keyword search hides.
     */
    protected void doSearchQuery() {
        tv_city.setVisibility(View.VISIBLE);
        tv_hidelocation.setVisibility(View.VISIBLE);

        query = new PoiSearch.Query("", "", "");
        query.setPageSize(20);
        query.setPageNum(currentPage);
        if (lp != null) {
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.setBound(new PoiSearch.SearchBound(lp, 5000, true));
            poiSearch.searchPOIAsyn();
        }
    }

    /**
     * Keyword search with the same page size but no search bound.
     */
    protected void doKeySearchQuery() {
        tv_city.setVisibility(View.GONE);
        tv_hidelocation.setVisibility(View.GONE);

        String keyWord = et_keywords.getText().toString().trim();
        query = new PoiSearch.Query(keyWord, "", "");
        query.setPageSize(20);
        query.setPageNum(currentPage);
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();

    }

    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Finishes the load-more spinner first, whatever the outcome.
        swipe_fresh.finishLoadMore();
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    poiItems = poiResult.getPois();// 页数从数字0开始
                    List<SuggestionCity> suggestionCities = poiResult
                            .getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息

                    if (poiItems != null && poiItems.size() > 0) {
                        ll_nodata.setVisibility(View.GONE);
                        // Only page 0 of the unfiltered search refreshes the strip, so keyword
                        // searches and later pages never change it.
                        if (currentPage == 0 && et_keywords.getText().toString().trim().length() <= 0) {
                            // Clears firstItems in place so searchAdapter keeps the same list
                            // object.
                            firstItems.removeAll(firstItems);
                            firstItems.addAll(poiItems);
                        }
                        // Page 0 replaces the list and later pages append to it.
                        if (currentPage == 0) {
                            poiSearchMoreAdapter.setNewData(this.poiResult.getPois());
                        } else {
                            poiSearchMoreAdapter.addData(this.poiResult.getPois());
                        }
                        searchAdapter.notifyDataSetChanged();
                        poiSearchMoreAdapter.notifyDataSetChanged();
                    } else if (suggestionCities != null
                            && suggestionCities.size() > 0) {
                        // An empty first page shows the no-data view and clears the list; an empty
                        // later page leaves the loaded items.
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
            // A failed search steps the page back, so the next load-more asks for the same page
            // again.
            currentPage--;
        }
    }

    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiItemSearched(PoiItem result, int rCode) {

    }

    /**
     * Inner class so item clicks can set the activity's location fields and restart its search.
     */
    public class PoiSearchMoreAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {
        public TextView tv_title, tv_locationnumber, tv_distance;
        List<PoiItem> mlist = new ArrayList<>();
        public PoiSearchMoreAdapter() {
            super(R.layout.item_location);
        }

        @Override
        protected void convert(BaseViewHolder holder, PoiItem item) {
            tv_title = holder.getView(R.id.tv_title);
            tv_locationnumber = holder.getView(R.id.tv_locationnumber);
            tv_distance = holder.getView(R.id.tv_distance);
            tv_title.setText(item.getTitle());
            // The distance in metres is shown only when positive; zero or less leaves it blank.
            if (item.getDistance() > 0) {
                tv_distance.setText(item.getDistance() + "米");
            } else {
                tv_distance.setText("");
            }

            tv_locationnumber.setText(item.getSnippet());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the keyword fires the keyword TextWatcher, which starts its own
                    // nearby search before the explicit doSearchQuery below.
                    et_keywords.setText("");
                    currentPage = 0;
                    tvAddLocation.setText(getCityName(item.getTitle()));
                    address = item.getTitle();
                    lat = ""+item.getLatLonPoint().getLatitude();
                    lng = ""+item.getLatLonPoint().getLongitude();
                    searchAdapter.notifyDataSetChanged();
                    showOrHideView(rl_searchmorelocation);
                    doSearchQuery();
                }
            });

        }
    }

    /**
     * Toggles a panel: hiding plays the exit animation and sets GONE only when it ends, while
     * showing sets VISIBLE first and clears any leftover animation before the enter animation.
     */
    private void showOrHideView(final View contentView) {
        if (contentView.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_exit_from_bottom);
            animation.setAnimationListener(new AnimationImp() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    contentView.setVisibility(View.GONE);
                }
            });
            contentView.startAnimation(animation);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.clearAnimation();
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_enter_from_bottom);
            contentView.startAnimation(animation);
        }
    }

    /**
     * Empty listener so callers override just onAnimationEnd.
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
     * 1027 finishes; 1030 saves the draft and opens the camera screen with a MaxNumber parsed from
     * msg (msg must be an integer); 1033 merges newly added images; 1036 sets the cover from msg.
     */
    @Override
    public void observerUpData(int action, String msg, Object obj) {
        if (action == 1027) {
            finish();
        }else if (action == 1030){
            saveUserEditCotent();
            String maxNumber = msg;
            Intent a = new Intent(this, TakeShortVideoNewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("MaxNumber", Integer.parseInt(maxNumber));
            bundle.putString("publish_add_new_image","PublishNewActivity");
            a.putExtras(bundle);
            startActivityForResult(a, 10086);
        }else if (action == 1033){

            // Assumes the last entry is the placeholder; for example three images plus the
            // placeholder drop to three, two new paths make five, and the placeholder is added
            // back to make six.
            lists.remove(lists.size() - 1);

            AddPictureBean addPictureBean = new AddPictureBean();
            addPictureBean = (AddPictureBean)obj;

            beanList.addAll(addPictureBean.getTwoList());
            lists.addAll(addPictureBean.getLists());
            if (lists.size() < 6){
                lists.add("add_more");
            }
            mAdapter.notifyDataSetChanged();
        }else if (action == 1036){
            mCoverImagePath = msg;
            GlideUtil.getInstance().loadRectangleHWDefaultCorner(this,
                mCoverImagePath,iv_videoPublishCover_1);
        }
    }

    /**
     * Branches on resultCode first, then requestCode, so each pairing below must match what the
     * called screen sets.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 222://选择@用户
                switch (requestCode) {
                    // Users picked here are also added to firendList, so pushInfo can turn their
                    // names into ids.
                    case 2030://@用户
                        ArrayList<UserModel> atInfoList = data.getParcelableArrayListExtra("userMode");
                        nameListEd.addAll(atInfoList);

                        for (int i = 0; i < atInfoList.size(); i++) {
                            firendList.add(atInfoList.get(i));
                        }
                        for (UserModel userModel : atInfoList) {
                            editPublishContent.resolveAtResult(userModel);
                        }
                        break;
                    // Users inserted through resolveAtResultByEnterAt are not added to firendList,
                    // so they are left out of privateid.
                    case 2031:
                        List<UserModel> atFrinedBeans = data.getParcelableArrayListExtra("info");
                        for (UserModel userModel : atFrinedBeans) {
                            LogUtils.eTag("===============", userModel.getUser_name());
                            editPublishContent.resolveAtResultByEnterAt(userModel);
                        }
                        break;
                }
                break;

            case 1003://选择话题
                switch (requestCode) {
                    // Replaces topicModelsEd and inserts each topic; topicModelInfo ends as the
                    // last topic's id, and tagId is set only if it is still empty.
                    case 2041:
                        topicModelsEd.clear();
                        List<GrassTopicBean.ListDTO> selectTopic = (List<GrassTopicBean.ListDTO>) data.getSerializableExtra("selectTopic");
                        for (GrassTopicBean.ListDTO listDTO : selectTopic) {
                            TopicModel topicModel = new TopicModel();
                            topicModel.setTopicId(listDTO.getTopic_id()+"");
                            topicModel.setTopicName(listDTO.getTopic_name());
                            editPublishContent.resolveTopicResult(topicModel);
                            topicModelInfo = listDTO.getTopic_id();
                            if (TextUtils.isEmpty(tagId)){
                                tagId = topicModelInfo+"";
                            }
                            topicModelsEd.add(topicModel);
                        }
                        break;
                    case 2033:
                        List<TopicModel> atFrinedBeans = data.getParcelableArrayListExtra("info");
                        for (TopicModel userModel : atFrinedBeans) {
                            editPublishContent.resolveTopicResultByEnter(userModel);
                        }
                        break;
                }
                break;
            case 256:
                break;
            // The cover path is taken only for request 20417 with non-null data.
            case 20418:
                if (requestCode == 20417 && null != data) {
                    mCoverImagePath = data.getStringExtra("coverPath");
                }
                break;
            case 120:
                switch (requestCode) {
                    case 220:
                        // A null product clears the label back to the plain icon and default text.
                        if (data == null) return;
                        beans = (SearchShopBean.ListBean) data.getSerializableExtra("goods");
                        if (beans != null) {
                            mTvAddGoods.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_add_shop_yellow, 0, 0, 0);
                            mTvAddGoods.setText(StringUtils.getInsatance().isEmpty(beans.getSku_name()) ? "" : getCityName(beans.getSku_name()));
                        } else {
                            mTvAddGoods.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_add_shop, 0, 0, 0);
                            mTvAddGoods.setText("添加商品");
                        }
                        break;
                }
        }
    }

    /**
     * Shortens labels to three characters plus "..." whenever the text has three or more
     * characters: "Riverside" gives "Riv...", "abc" gives "abc...", "AB" stays "AB", and empty or
     * null gives "".
     */
    private String getCityName(String city) {
        if (TextUtils.isEmpty(city)) return "";
        if (city.length() < 3) {
            return city;
        }
        return city.substring(0, 3) + "...";
    }

    /**
     * Preview callbacks are required by the interface but do nothing here.
     */
    @Override
    public void onPreviewFinishedWrapper() {

    }

    @Override
    public void onPreviewProgressWrapper(int i) {

    }

    /**
     * 保存编辑数据
     */
    private void saveUserEditCotent() {
        // The draft is kept as application properties; location is stored as "address,lat,lng",
        // the order setUserSaveData reads back.
        String pubContent = editPublishContent.getRealText();
        String topic = GsonUtils.getInsatance().beanToJson(editPublishContent.getRealTopicList());
        String atuser = GsonUtils.getInsatance().beanToJson(editPublishContent.getRealUserList());
        MyApplication.getInstance().setProperty("grassContent", pubContent);
        MyApplication.getInstance().setProperty("topicBean", topic);
        MyApplication.getInstance().setProperty("atUserBean", atuser);
        MyApplication.getInstance().setProperty("location", address + "," + lat + "," + lng);
    }

    /**
     * 设置历史源数据
     */
    private void setUserSaveData() throws Exception {
        // Restores the draft saved by saveUserEditCotent and rebuilds the editor with its topics
        // and users.
        String topicBeanString = MyApplication.getInstance().getProperty("topicBean", "");
        String atBeanString = MyApplication.getInstance().getProperty("atUserBean", "");

        List<TopicModel> mTopicList = GsonUtils.getInsatance().jsonToList(topicBeanString, TopicModel.class);
        List<UserModel> mAtuserList = GsonUtils.getInsatance().jsonToList(atBeanString, UserModel.class);

        String grassContent = MyApplication.getInstance().getProperty("grassContent", "");
        editPublishContent.resolveInsertText(this, grassContent, mAtuserList, mTopicList);


        // An address containing a comma shifts the fields; an empty draft ",," splits to an empty
        // array, so data[0] throws and the catch leaves the default label with empty coordinates.
        String[] data = MyApplication.getInstance().getProperty("location", "").split(",");
        try {
            tvAddLocation.setText(TextUtils.isEmpty(data[0]) ? "添加地址" : getCityName(data[0]));
            address = data[0];
            lng = data[2];
            lat = data[1];
        } catch (Exception e) {
            tvAddLocation.setText("添加地址");
            e.printStackTrace();
        }

        // The first restored topic becomes the topic id, and Integer.parseInt throws if it is not
        // an integer; tagId takes it only when still empty.
        if (mTopicList != null && mTopicList.size() > 0) {
            topicModelInfo = Integer.parseInt(mTopicList.get(0).getTopicId());
            if (TextUtils.isEmpty(tagId) ){
                tagId = topicModelInfo+"";
            }
        }
        if (mTopicList != null && mTopicList.size() > 0) {
            topicModelInfo = Integer.parseInt(mTopicList.get(0).getTopicId());
            if (TextUtils.isEmpty(tagId) ){
                tagId = topicModelInfo+"";
            }
        }

        // Restored users go back into firendList so pushInfo can still map their names to ids.
        if (mAtuserList != null && mAtuserList.size() > 0) {
            for (int i = 0; i < mAtuserList.size(); i++) {
                firendList.add(mAtuserList.get(i));
            }
        }
    }

}
