/*
 * Shows one topic's details and its videos in a three-column grid. initData reads the topic id
 * from the intent, and getTopData fetches the header data plus the first videos into the shared
 * data list the adapter draws from. Scrolling to the last item calls getData, which appends the
 * next page using the list size as the offset. A description longer than three lines is collapsed,
 * and the per-topic state in mTextStateList drives both the line limit and the header height.
 * Collect and shoot-same buttons send a request or check login and permissions first.
 */
package com.lorranor.live.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.callback.DataCallback;
import com.lorranor.live.callback.EmptyCallback;
import com.lorranor.live.callback.ErrorCallback;
import com.lorranor.live.callback.LottieLoadingCallback;
import com.lorranor.live.entity.response.VideoInfo;
import com.lorranor.live.entity.response.bean.CollectionBean;
import com.lorranor.live.entity.response.bean.TopicByVideoBean;
import com.lorranor.live.ui.adapter.TopicDetailAdapter;
import com.lorranor.live.ui.login.activity.LoginActivity;
import com.lorranor.live.utils.AppManager;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.StringUtils;
import com.lorranor.live.view.new_view.MyToast;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.ActivityUtils;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.SizeUtils;
import com.tencent.liteav.demo.videorecord.TCVideoRecordActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.recycler_topicDetail)
    RecyclerView recyclerTopicDetail;
    @BindView(R.id.layout_content)
    ConstraintLayout layoutContent;
    @BindView(R.id.img_shoot_same)
    ImageView imgShootSame;
    private GridLayoutManager gridLayoutManager;
    private TopicDetailAdapter detailAdapter;
    /**
     * Single list object shared with the adapter and handed to the player screen; both request
     * paths append to it and then notify the adapter.
     */
    private ArrayList<VideoInfo> data;
    private LoadService loadService;
    private String topic_id;
    /**
     * True while a page request is in flight; getData returns early while it is set.
     */
    private boolean isLoadingMore;
    /**
     * Header inflated in initView but attached to the adapter only after the first response; the
     * views below are looked up inside it.
     */
    View llTopicHead;
    ImageView ivTopicHead;
    ImageView ivZan;
    ImageView ivUnfold;
    ImageView ivTopicBg;
    TextView textTopicName;
    TextView tvCollect;
    TextView textCollectState;
    TextView textPlayNum;
    LinearLayout llZan;
    TextView textDesc;
    TextView textUnfold;
    /**
     * Topic title from the last response; stays empty until one arrives and is written into the
     * shoot-same config.
     */
    private String name = "";
    /**
     * Description state per topic, keyed by topic_id converted through StringUtils and holding one
     * of the STATE_ values; a missing key reads as STATE_UNKNOW.
     */
    private SparseArray<Integer> mTextStateList;
    private final int MAX_LINE_COUNT = 3;
    private final int STATE_UNKNOW = -1;
    private final int STATE_NOT_OVERFLOW = 1;
    private final int STATE_COLLAPSED = 2;
    private final int STATE_EXPANDED = 3;
    /**
     * Inner container whose height is set by hand to a fixed dp part plus the measured description
     * height.
     */
    FrameLayout ll_topic_head;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.navigationBarColor(R.color.black)//底部导航栏颜色
                .statusBarDarkFont(true).init();
    }

    @Override
    protected void initView() {
        super.initView();
        // 初始化界面管理器
        loadService = new LoadSir.Builder()
                .addCallback(new EmptyCallback())//空回调页面
                .addCallback(new LottieLoadingCallback())//加载动画页面
                .addCallback(new ErrorCallback())
                .addCallback(new DataCallback())
                .setDefaultCallback(LottieLoadingCallback.class)//设置默认加载页面
                .build()
                .register(layoutContent, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        // Retry re-runs the first-page request, not the paging one.
                        getTopData();
                    }
                });
        mTextStateList = new SparseArray<Integer>();
        data = new ArrayList<>();
        // The adapter keeps this same list object, so later addAll calls followed by
        // notifyDataSetChanged are enough to show new rows.
        detailAdapter = new TopicDetailAdapter(data);
        gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerTopicDetail.setLayoutManager(gridLayoutManager);
        recyclerTopicDetail.setAdapter(detailAdapter);

        textTitle.setVisibility(View.GONE);

        // Inflated with no parent, so it has no layout params yet; the check below gives it full
        // width and wrapped height before it becomes a header.
        llTopicHead = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.layout_topic_head_detail, null);
        if (llTopicHead.getLayoutParams() == null) {
            llTopicHead.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // Every header view is looked up once here; getTopData and unFold write to them later, so
        // this must run before any response arrives.
        ll_topic_head = llTopicHead.findViewById(R.id.ll_topic_head);
        ivTopicHead = llTopicHead.findViewById(R.id.iv_topicHead);
        textTopicName = llTopicHead.findViewById(R.id.text_topicName);
        tvCollect = llTopicHead.findViewById(R.id.tv_collect);
        textCollectState = llTopicHead.findViewById(R.id.text_collectState);
        textPlayNum = llTopicHead.findViewById(R.id.text_playNum);
        ivZan = llTopicHead.findViewById(R.id.iv_zan);
        ivUnfold = llTopicHead.findViewById(R.id.iv_unfold);
        llZan = llTopicHead.findViewById(R.id.ll_zan);

        ivTopicBg = llTopicHead.findViewById(R.id.iv_topicBg);
        textDesc = llTopicHead.findViewById(R.id.text_desc);
        textUnfold = llTopicHead.findViewById(R.id.text_unfold);
    }


    @Override
    protected void initListener() {
        super.initListener();
        recyclerTopicDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads only when scrolling settles and the last visible position equals the
                // adapter's last index; with 22 items, stopping with position 21 in view requests
                // the next page.
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // 滑到底部时加载下一页
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager instanceof GridLayoutManager
                        && ((GridLayoutManager) layoutManager).findLastVisibleItemPosition() == detailAdapter.getItemCount() - 1) {
                    getData();
                }
            }
        });

        // The server decides the new collect state; see collection.
        tvCollect.setOnClickListener(view -> collection());


        detailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(TopicDetailActivity.this, VideoListScrollActivity.class);
                // The whole current list and the tapped position are passed so the player screen
                // can move through every loaded video.
                intent.putParcelableArrayListExtra("videoinfolist", data);
                intent.putExtra("pos", position);
                startActivity(intent);
            }
        });


        imgShootSame.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(MyApplication.getInstance().getLoginUserId())) {
                // Refuses only when both the id and the title are empty; either one alone is
                // enough to go on.
                if (TextUtils.isEmpty(topic_id)&&TextUtils.isEmpty(name)) {
                    MyToast.INSTANCE.show(this, "参加失败，话题信息错误！");
                } else {
                    // Stores the topic as text before recording; id 12 and title Cats give
                    // {topic_id:12,title:Cats}, and a null id is written as null.
                    AppConfig.getAppConfig().set(this, "the_same_topic", "{topic_id:" + topic_id + ",title:" + name + "}");
                    // Calls recordVideo directly when all four permissions are held, otherwise
                    // asks for them first.
                    TopicDetailActivityPermissionsDispatcher.recordVideoWithPermissionCheck(this);
                }
            } else {
                gotoActivity(LoginActivity.class);
            }

        });

    }

    @Override
    protected void initData() {
        super.initData();
        // Must be read before getTopData, because every request and the description state key use
        // it.
        topic_id = getIntent().getStringExtra("topic_id");
        getTopData();

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    private void getTopData() {
        /**
         * 获取话题下视频列表
         */
        Map<String, Object> map = new HashMap<>();
        map.put("topic_id", topic_id);
        AppApiService.getInstance().topicByVideo(map,
                new NetObserver<BaseResponse<TopicByVideoBean>>(mthis, false) {
                    @Override
                    public void disposable(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<TopicByVideoBean> response) {
                        // A non-null response switches to the content view, otherwise the empty
                        // page is shown; errors show the error page, whose retry calls this method
                        // again.
                        if (null != response) {
                            loadService.showSuccess();
                            textTopicName.setText(response.getData().getTitle());
                            textPlayNum.setText(response.getData().getPlay_total() + " 次播放");
                           name = response.getData().getTitle();
                          
                            GlideUtil.getInstance().loadSquareDefaultCorner(TopicDetailActivity.this, response.getData().getIcon(), ivTopicHead);
                            // The background reuses the same icon, blurred and drawn at alpha 180
                            // of 255.
                            ivTopicBg.setImageAlpha(180);
                            GlideUtil.getInstance().loadBlurry(TopicDetailActivity.this, response.getData().getIcon(), 20, 8, ivTopicBg);
                            textDesc.setText(response.getData().getDescr());
                            // is_collection 0 means not collected; these two branches match those
                            // in collection, so a style change has to be made in both places.
                            if (response.getData().getIs_collection() == 0) {
                                tvCollect.setText("收藏");
                                tvCollect.setBackgroundResource(R.drawable.bg_restart_do_style);
                                tvCollect.setTextColor(getResources().getColor(R.color.whiteEAEAEA));
                                tvCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_like_click, 0, 0, 0);

                            } else {
                                tvCollect.setText("已收藏");
                                tvCollect.setBackgroundResource(R.drawable.bg_i_know_light_style);
                                tvCollect.setTextColor(getResources().getColor(R.color.gray_8C8C8C));
                                tvCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);

                            }
                            // Sets up the description's collapsed or expanded state before the
                            // header is attached.
                            unFold();
                            detailAdapter.setHeaderView(llTopicHead);

                            // Videos from the first response go into the shared list; getData
                            // later pages from its size.
                            data.addAll(response.getData().getVideo());
                            detailAdapter.notifyDataSetChanged();
                        } else {
                            loadService.showCallback(EmptyCallback.class);
                        }

                    }

                    @Override
                    public void onError(int code, String msg) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                });
    }


    /**
     * 展开布局
     */
    private void unFold() {

        // STATE_UNKNOW here means this topic's description has not been measured yet.
        int state = mTextStateList.get(StringUtils.getInsatance().toInt(topic_id), STATE_UNKNOW);
        if (state == STATE_UNKNOW) {
            textDesc.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // Removed at once so the measurement runs only on the first draw.
                            textDesc.getViewTreeObserver().removeOnPreDrawListener(this);
                            int line = textDesc.getLineCount();
                            // Over three lines: cap at three, show the expand control and record
                            // COLLAPSED; a five-line description shows three lines with 展开.
                            if (line > MAX_LINE_COUNT) {
                                textDesc.setMaxLines(MAX_LINE_COUNT);
                                ivUnfold.setVisibility(View.VISIBLE);
                                textUnfold.setVisibility(View.VISIBLE);
                                textUnfold.setText("展开");
                                ivUnfold.setImageResource(R.mipmap.icon_zhankai);
                                mTextStateList.put(StringUtils.getInsatance().toInt(topic_id), STATE_COLLAPSED);
                                // Posted so the height is read after the text is laid out again
                                // with the new line limit.
                                textDesc.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        // Header height is 268 dp plus the collapsed text height;
                                        // if 268 dp converts to 804 px and the text is 150 px, the
                                        // container becomes 954 px.
                                        layoutParams.height = SizeUtils.dp2px(268)+textDesc.getHeight();
                                        ll_topic_head.setLayoutParams(layoutParams);
                                    }
                                });
                            } else {
                                ivUnfold.setVisibility(View.GONE);
                                textUnfold.setVisibility(View.GONE);
                                mTextStateList.put(StringUtils.getInsatance().toInt(topic_id), STATE_NOT_OVERFLOW);
                                textDesc.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        // Without the expand control the fixed part is 249 dp
                                        // instead of 268 dp.
                                        layoutParams.height = SizeUtils.dp2px(249)+textDesc.getHeight();
                                        ll_topic_head.setLayoutParams(layoutParams);
                                    }
                                });
                            }
                            // Returning true lets this frame draw.
                            return true;
                        }
                    });

            // Removes any earlier limit so the first measurement counts every line of the
            // description.
            textDesc.setMaxLines(Integer.MAX_VALUE);

        } else {
            // Known state: the views are restored from it without measuring again, and the header
            // height is left unchanged on this path.
            switch (state) {
                case STATE_NOT_OVERFLOW:
                    ivUnfold.setVisibility(View.GONE);
                    textUnfold.setVisibility(View.GONE);
                    break;
                case STATE_COLLAPSED:
                    textDesc.setMaxLines(MAX_LINE_COUNT);
                    ivUnfold.setVisibility(View.VISIBLE);
                    textUnfold.setVisibility(View.VISIBLE);
                    ivUnfold.setImageResource(R.mipmap.icon_zhankai);
                    break;
                case STATE_EXPANDED:
                    textDesc.setMaxLines(Integer.MAX_VALUE);
                    ivUnfold.setVisibility(View.VISIBLE);
                    textUnfold.setVisibility(View.VISIBLE);
                    ivUnfold.setImageResource(R.mipmap.icon_zhankai_1);
                    break;
            }
        }
        // Switches only between COLLAPSED and EXPANDED; for any other state the text and state
        // stay as they are, but the height is still recomputed below.
        textUnfold.setOnClickListener(view -> {
            int status = mTextStateList.get(StringUtils.getInsatance().toInt(topic_id), STATE_UNKNOW);
            if (status == STATE_COLLAPSED) {
                textDesc.setMaxLines(Integer.MAX_VALUE);
                ivUnfold.setImageResource(R.mipmap.icon_zhankai_1);
                textUnfold.setText("收缩");
                mTextStateList.put(StringUtils.getInsatance().toInt(topic_id), STATE_EXPANDED);

            } else if (status == STATE_EXPANDED) {
                textDesc.setMaxLines(MAX_LINE_COUNT);
                ivUnfold.setImageResource(R.mipmap.icon_zhankai);
                textUnfold.setText("展开");
                mTextStateList.put(StringUtils.getInsatance().toInt(topic_id), STATE_COLLAPSED);
            }
            // Recomputed after each tap with the 268 dp base, once the text has been laid out with
            // its new limit.
            textDesc.post(new Runnable() {
                @Override
                public void run() {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.height = SizeUtils.dp2px(268) + textDesc.getHeight();
                    ll_topic_head.setLayoutParams(layoutParams);
                }
            });
        });

    }


    private void getData() {
        /**
         * 获取话题下视频列表
         */
        if (isLoadingMore) {
            return;
        }
        isLoadingMore = true;
        Map<String, Object> map = new HashMap<>();
        map.put("topic_id", topic_id);
        // Offset is the number of videos in the list at the moment of the request.
        map.put("offset", data.size());
        AppApiService.getInstance().topicByVideoPages(map,
                new NetObserver<BaseResponse<List<VideoInfo>>>(mthis, false) {
                    @Override
                    public void disposable(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<VideoInfo>> response) {
                        isLoadingMore = false;
                        // An empty page leaves the list untouched, so the next scroll to the end
                        // asks again with the same offset.
                        if (response.getData().size() > 0) {
                            data.addAll(response.getData());
                            detailAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        isLoadingMore = false;
                    }
                });
    }

    /**
     * 收藏
     */
    private void collection() {
        // The button shows the state the server returns in status rather than flipping locally.
        Map<String, Object> map = new HashMap<>();
        map.put("target_id", topic_id);
        map.put("type", "topic");
        AppApiService.getInstance().collection(map,
                new NetObserver<BaseResponse<CollectionBean>>(mthis, false) {
                    @Override
                    public void disposable(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<CollectionBean> response) {
                        // status 0 means not collected.
                        if (response.getData().getStatus() == 0) {
                            tvCollect.setText("收藏");
                            tvCollect.setBackgroundResource(R.drawable.bg_restart_do_style);
                            tvCollect.setTextColor(getResources().getColor(R.color.whiteEAEAEA));
                            tvCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_like_click, 0, 0, 0);

                        } else {
                            tvCollect.setText("已收藏");
                            tvCollect.setBackgroundResource(R.drawable.bg_i_know_light_style);
                            tvCollect.setTextColor(getResources().getColor(R.color.gray_8C8C8C));
                            tvCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);

                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    /**
     * Runs only after the dispatcher confirms every permission; it opens the recorder and closes
     * this screen.
     */
    void recordVideo() {
        ActivityUtils.startActivity(TCVideoRecordActivity.class);
        finish();
    }

    void showNotAskForStartLive() {
        AppManager.getInstance().showMissingPermissionDialog(this, true);
    }


    void showDeniedByCamera() {
        MyToast.INSTANCE.show(this, "该功能需要访问相关权限，不开启将无法正常工作！");
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the dispatcher can match its request code and start recording when
        // everything was granted.
        TopicDetailActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_topic_detail;
    }
}
