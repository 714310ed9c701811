/*
 * Lets the user pick up to three topics from a recent-topic list or from keyword search results,
 * or create one from the typed text. The chosen topics are returned to the caller with result code
 * 1003. When the "searchTopic" extra equals "searchTopic", the screen is in search mode: tapping a
 * topic opens TipsCircleDetailActivity and the confirm icon is hidden. The selectTopic list is
 * shared by both topic-list click handlers, the chip row's close handler, addNewTopic and the
 * result intent. Text changes decide whether rlTopic shows the recent list from loadData or search
 * results from queryTopic.
 */
package com.lorranor.live.ui.dynamic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.ui.dynamic.adapter.AddTopicAdapter;
import com.lorranor.live.ui.dynamic.adapter.AddTopicItemAdapter;
import com.lorranor.live.ui.dynamic.adapter.SelectTopicAdapter;
import com.lorranor.live.ui.dynamic.adapter.TopicItemAdapter;
import com.lorranor.live.ui.live.entity.AddTopicBean;
import com.lorranor.live.ui.live.entity.CreateTopicBean;
import com.lorranor.live.ui.live.entity.SearchTopicBean;
import com.lorranor.live.view.new_view.MyToast;
import com.lorranor.live.view.new_view.TitleBar;
import com.lorranor.live.view.new_view.TitleBarClickListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddTopicActivity extends BaseActivity {

    @BindView(R.id.tb_bar)
    TitleBar tbBar;
    @BindView(R.id.rl_topic)
    RecyclerView rlTopic;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.search_cancel)
    ImageView searchCancel;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.tv_lin_top)
    TextView tvLinTop;
    @BindView(R.id.rl_select_topic)
    RecyclerView rlSelectTopic;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.rl_create_topic)
    RelativeLayout rlCreateTopic;
    @BindView(R.id.tv_topic_num)
    TextView tvTopicNum;

    AddTopicAdapter addTopicAdapter;
    AddTopicItemAdapter addTopicItemAdapter;
    SelectTopicAdapter selectTopicAdapter;
    TopicItemAdapter topicItemAdapter;

    /**
     * Topics chosen so far, shown as chips in rlSelectTopic and sent back on confirm. Every path
     * that adds to it first checks the size against 3.
     */
    private List<AddTopicBean.DataBean> selectTopic = new ArrayList<>();
    @BindView(R.id.img_topic)
    ImageView imgTopic;
    /**
     * Holds the "searchTopic" intent extra and is null when the extra is absent. Every check tests
     * for null before comparing.
     */
    String isSearch = "";
    @BindView(R.id.tv_topic_name)
    TextView tvTopicName;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true).init();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_add_topic;
    }

    @Override
    protected void initView() {
        super.initView();
        isSearch = getIntent().getStringExtra("searchTopic");

        // A wrapping flex row lays out the chosen-topic chips left to right on as many lines as
        // needed.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        //设置主轴排列方式
        layoutManager.setFlexDirection(FlexDirection.ROW);
        //设置是否换行
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        //设置子view如何靠齐边框
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        rlSelectTopic.setLayoutManager(layoutManager);
        rlTopic.setLayoutManager(new LinearLayoutManager(mthis));

        addTopicAdapter = new AddTopicAdapter();
        addTopicItemAdapter = new AddTopicItemAdapter();
        selectTopicAdapter = new SelectTopicAdapter();
        topicItemAdapter = new TopicItemAdapter();
        // Search mode replaces the title and hides the right image, which is the confirm button
        // used to return the selection.
        if (isSearch != null && "searchTopic".equals(isSearch)) {
            tbBar.setBigTitleText("搜索话题");
            tbBar.setRightImageVisibility(View.GONE);
            tbBar.setImmersive(true);
            tbBar.initView();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        tbBar.setClickListener(new TitleBarClickListener() {
            @Override
            public void rightImageClick() {
                super.rightImageClick();
                // In search mode the confirm tap does nothing. Otherwise the selection is returned
                // and the screen closes.
                if (isSearch != null && "searchTopic".equals(isSearch)) {

                } else {
                    Intent intent = new Intent();
                    // The list is cast to Serializable so it can travel in the intent. The caller
                    // tells this result apart by code 1003.
                    intent.putExtra("selectTopic", (Serializable) selectTopic);
                    setResult(1003, intent);
                    finish();
                }

            }
        });
        addTopicAdapter.setAddTopicAdapterListener(new AddTopicAdapter.addTopicAdapterListener() {
            @Override
            public void onAddTopicListener(AddTopicBean.DataBean dataBean) {
                if (isSearch != null && "searchTopic".equals(isSearch)) {
                    Intent intent = new Intent(AddTopicActivity.this, TipsCircleDetailActivity.class);
                    intent.putExtra("circleType", 0);
                    intent.putExtra("topicId", dataBean.getTopic_id());
                    startActivity(intent);
                } else {
                    // The check runs before adding, so a fourth topic is refused with a toast and
                    // the list never grows past 3.
                    if (selectTopic.size() >= 3) {
                        MyToast.INSTANCE.show(AddTopicActivity.this, "话题最多只能添加3个！");
                    } else {
                        // contains stops a topic equal to one already chosen from being added
                        // twice. That also keeps the size check above accurate.
                        if (!selectTopic.contains(dataBean)) {
                            selectTopic.add(dataBean);
                        }
                        if (selectTopic.size() > 0) {
                            // The right image switches to the confirm icon once something is
                            // chosen. The close handler switches it back when the list empties.
                            tbBar.setRightImage(R.mipmap.nav_icon_determine);
                            if (rlSelectTopic.getVisibility() == View.GONE) {
                                rlSelectTopic.setVisibility(View.VISIBLE);
                            }
                            // The adapter is set again on every pick, so the chip row always shows
                            // this same selectTopic list.
                            selectTopicAdapter.setNewData(selectTopic);
                            rlSelectTopic.setAdapter(selectTopicAdapter);
                            selectTopicAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        // Search results use topicItemAdapter, while the recent list uses addTopicAdapter.
        // Whichever one queryTopic or loadData last put on rlTopic receives the taps, and both
        // apply the same rules.
        topicItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int p) {
                // The topic is read from the adapter's current data at the tapped position.
                AddTopicBean.DataBean dataBean = topicItemAdapter.getItem(p);

                if (isSearch != null && "searchTopic".equals(isSearch)) {
                    Intent intent = new Intent(AddTopicActivity.this, TipsCircleDetailActivity.class);
                    intent.putExtra("circleType", 0);
                    intent.putExtra("topicId", dataBean.getTopic_id());
                    startActivity(intent);
                } else {
                    if (selectTopic.size() >= 3) {
                        MyToast.INSTANCE.show(AddTopicActivity.this, "话题最多只能添加3个！");
                    } else {
                        if (!selectTopic.contains(dataBean)) {
                            selectTopic.add(dataBean);
                        }
                        if (selectTopic.size() > 0) {
                            tbBar.setRightImage(R.mipmap.nav_icon_determine);
                            if (rlSelectTopic.getVisibility() == View.GONE) {
                                rlSelectTopic.setVisibility(View.VISIBLE);
                            }
                            selectTopicAdapter.setNewData(selectTopic);
                            rlSelectTopic.setAdapter(selectTopicAdapter);
                            selectTopicAdapter.notifyDataSetChanged();
                        }
                    }

                }


            }
        });
        // Only the chip's close icon is handled. It removes that topic from selectTopic, and the
        // notify redraws the chips from the list.
        selectTopicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.img_close) {
                    AddTopicBean.DataBean dataBean = selectTopicAdapter.getItem(position);
                    selectTopic.remove(dataBean);
                    selectTopicAdapter.notifyDataSetChanged();
                    // Once the last chip is removed, the confirm icon goes back to its other state
                    // and the chip row is hidden.
                    if (selectTopic.size() == 0) {
                        tbBar.setRightImage(R.mipmap.nav_icon_determine_down);
                        if (rlSelectTopic.getVisibility() == View.VISIBLE) {
                            rlSelectTopic.setVisibility(View.GONE);
                        }
                    }

                }
            }
        });
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box hides the clear button and the create row, then reloads the
                // recent-topic list.
                if (s.length() == 0) {
                    searchCancel.setVisibility(View.GONE);
                    rlCreateTopic.setVisibility(View.GONE);
                    loadData();
                }
                if (s.length() > 0) {
                    // Text of 7 or more characters only shows a toast and sends no query, so the
                    // results for the earlier, shorter text stay on screen. Example: typing
                    // "abcdefg" keeps the list for "abcdef".
                    if (s.length() > 6) {
                        MyToast.INSTANCE.show(AddTopicActivity.this, "话题名称最多6个字！");
                    } else {
                        // A query is sent on every edit of 1 to 6 characters. queryTopic's success
                        // handler drops any reply whose keyword no longer matches the box.
                        queryTopic(s.toString());
                        searchCancel.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The create row is hidden whenever the recent list is reloaded.
        rlCreateTopic.setVisibility(View.GONE);

        Map<String, Object> map = new HashMap<>();
        // Asks for the first 10 topics with circle_type "2".
        map.put("circle_type", "2");
        map.put("page_index", 1);
        map.put("page_size", 10);
        AppApiService.getInstance().getNewTopic(map, new NetObserver<BaseResponse<List<AddTopicBean>>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<List<AddTopicBean>> addTopicBeanBaseResponse) {
                // A nonzero code or an empty list leaves rlTopic and its current adapter
                // unchanged. Errors are ignored as well.
                if (addTopicBeanBaseResponse.getCode() == 0) {
                    if (addTopicBeanBaseResponse.getData().size() > 0) {
                        if (rlTopic.getVisibility() == View.GONE) {
                            rlTopic.setVisibility(View.VISIBLE);
                        }
                        // addTopicAdapter is put back on rlTopic, which restores the recent list
                        // after a search has shown topicItemAdapter.
                        addTopicAdapter.setNewData(addTopicBeanBaseResponse.getData());
                        rlTopic.setAdapter(addTopicAdapter);
                        addTopicAdapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void onError(int code, String errorMsg) {

            }

            @Override
            public void disposable(Disposable d) {

            }
        });
    }

    private void queryTopic(final String s) {
        // Asks for the first 20 topics whose names match the keyword, sending the stored token.
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", AppConfig.getAppConfig().getToken(getBaseContext()));
        map.put("keyword", s);
        map.put("page_index", 1);
        map.put("page_size", 20);
        AppApiService.getInstance().queryTopic(map, new NetObserver<BaseResponse<SearchTopicBean>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<SearchTopicBean> searchTopicBeanBaseResponse) {
                // Only the response for the text currently in the box is shown.
                if (!s.equals(editSearch.getText().toString())) {
                    return;
                }
                // Matches are shown in topicItemAdapter and the create row is hidden.
                if (searchTopicBeanBaseResponse.getData().getData().size() > 0) {
                    rlTopic.setVisibility(View.VISIBLE);
                    rlCreateTopic.setVisibility(View.GONE);
                    topicItemAdapter.setNewData(searchTopicBeanBaseResponse.getData().getData());
                    rlTopic.setAdapter(topicItemAdapter);
                }
                // With no matches, search mode only shows a toast. Otherwise the list is hidden
                // and the create row offers to create a topic named after the typed text.
                if (searchTopicBeanBaseResponse.getData().getData().size() == 0) {
                    if (isSearch != null && "searchTopic".equals(isSearch)) {
                        MyToast.INSTANCE.show(AddTopicActivity.this, "未搜索到该话题！");
                    } else {
                        rlTopic.setVisibility(View.GONE);
                        rlCreateTopic.setVisibility(View.VISIBLE);
                        tvTopicName.setText(editSearch.getText().toString());
                        tvTopicNum.setText("创建话题");
                    }

                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                Log.e("LocationAction", "..." + errorMsg);
            }

            @Override
            public void disposable(Disposable d) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // After the base onCreate, the @BindView fields and the @OnClick handler are bound to this
        // activity.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tb_bar, R.id.edit_search, R.id.search_cancel, R.id.rl_topic,
            R.id.rl_search, R.id.tv_lin_top, R.id.rl_select_topic, R.id.img_search, R.id.rl_create_topic,
            R.id.img_topic, R.id.tv_topic_name})
    public void onViewClicked(View view) {
        // Only search_cancel and rl_create_topic have a case. Clicks on the other listed ids fall
        // through and do nothing.
        switch (view.getId()) {
            case R.id.search_cancel:
                // Emptying the box also fires afterTextChanged with length 0.
                editSearch.setText("");
                searchCancel.setVisibility(View.GONE);
                loadData();
                break;

            case R.id.rl_create_topic:
                addNewTopic();
                break;
        }
    }

    private void addNewTopic() {
        // The same 3-topic cap is checked before the create request, so no topic is created when
        // the selection is already full.
        if (selectTopic.size() >= 3) {
            MyToast.INSTANCE.show(AddTopicActivity.this, "话题最多只能添加3个！");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", AppConfig.getAppConfig().getToken(getBaseContext()));
        // The new topic takes its name from the current text, which the text handler has limited
        // to 1 to 6 characters before showing the create row.
        map.put("topic_name", editSearch.getText().toString());
        AppApiService.getInstance().addNewTopic(map, new NetObserver<BaseResponse<CreateTopicBean>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<CreateTopicBean> createTopicBeanBaseResponse) {
                Log.e("LocationAction", "..." + createTopicBeanBaseResponse);
                if (createTopicBeanBaseResponse != null && createTopicBeanBaseResponse.getData() != null) {
                    // Nothing is added unless the reply carries a non-empty topic name.
                    if (!TextUtils.isEmpty(createTopicBeanBaseResponse.getData().getTopic_name())) {
                        // The created topic's fields are copied into a DataBean so it can sit in
                        // selectTopic next to the topics picked from the lists.
                        AddTopicBean.DataBean topicBean = new AddTopicBean.DataBean();
                        topicBean.setCtime(createTopicBeanBaseResponse.getData().getCtime());
                        topicBean.setHot(createTopicBeanBaseResponse.getData().getHot());
                        topicBean.setIs_hot(createTopicBeanBaseResponse.getData().getIs_hot());
                        topicBean.setIs_recom(createTopicBeanBaseResponse.getData().getIs_recom());
                        topicBean.setStatus(createTopicBeanBaseResponse.getData().getStatus());
                        topicBean.setTopic_id(createTopicBeanBaseResponse.getData().getTopic_id());
                        topicBean.setTopic_name(createTopicBeanBaseResponse.getData().getTopic_name());
                        topicBean.setUid(createTopicBeanBaseResponse.getData().getUid());
                        // As with list picks, a topic equal to one already chosen is not added
                        // twice. The chip row is then made visible and redrawn.
                        if (!selectTopic.contains(topicBean)) {
                            selectTopic.add(topicBean);
                        }
                        if (rlSelectTopic.getVisibility() == View.GONE) {
                            rlSelectTopic.setVisibility(View.VISIBLE);
                        }
                        selectTopicAdapter.setNewData(selectTopic);
                        rlSelectTopic.setAdapter(selectTopicAdapter);
                        selectTopicAdapter.notifyDataSetChanged();
                    }
                }


            }

            @Override
            public void onError(int code, String errorMsg) {
                Log.e("LocationAction", "..." + errorMsg);
            }

            @Override
            public void disposable(Disposable d) {

            }
        });
    }
}
