/*
 * Lets the user choose topics for a grass post. On start it loads the first ten topic groups.
 * Typing queries up to twenty matching topics and swaps the list's adapter to the results;
 * clearing the text reloads the groups. Picks from either list go through select, which drops
 * duplicates and enforces the limit. The picked topics appear as removable chips in a wrapping
 * row, and the title bar's right button returns them.
 */
package com.lorranor.live.thr.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.thr.adapter.AddGrassAdapter;
import com.lorranor.live.thr.adapter.AddGrassItemAdapter;
import com.lorranor.live.thr.adapter.SelectGrassAdapter;
import com.lorranor.live.thr.entity.GrassTopicBean;
import com.lorranor.live.thr.entity.SearchGrassTopicBean;
import com.lorranor.live.view.new_view.MyToast;
import com.lorranor.live.view.new_view.TitleBar;
import com.lorranor.live.view.new_view.TitleBarClickListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks the topics of a grass post: the topic categories with their topics, or those found by a
 * search; the views are bound by BaseActivity (AddGrassTopicActivity_ViewBinding). The chosen ones (one with "isOnlyOne", else up to three) go back under "selectTopic" with
 * result code 1003. The grass counterpart of AddTopicActivity, on the same screen.
 */
public class AddGrassTopicActivity extends BaseActivity {

    TitleBar tbBar;
    RecyclerView rlSelectTopic;
    ImageView imgSearch;
    EditText editSearch;
    ImageView searchCancel;
    RelativeLayout rlSearch;
    TextView tvLinTop;
    ImageView imgTopic;
    TextView tvTopicName;
    TextView tvTopicNum;
    RelativeLayout rlCreateTopic;
    RecyclerView rlTopic;

    /**
     * rlTopic shows either addGrassAdapter (groups) or searchAdapter (search hits), whichever last
     * received data. selectGrassAdapter shows the chips.
     */
    private final AddGrassAdapter addGrassAdapter = new AddGrassAdapter();
    private final AddGrassItemAdapter searchAdapter = new AddGrassItemAdapter();
    private final SelectGrassAdapter selectGrassAdapter = new SelectGrassAdapter();
    /**
     * The selection that is returned. Duplicates are judged by ListDTO.equals.
     */
    private final ArrayList<GrassTopicBean.ListDTO> selectTopic = new ArrayList<>();
    private int maxTopics = 3;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_add_topic;
    }

    @Override
    protected void initView() {
        super.initView();
        // The limit is 1 when "isOnlyOne" is true, otherwise 3.
        maxTopics = getIntent().getBooleanExtra("isOnlyOne", false) ? 1 : 3;
        // Chips flow left to right and wrap onto new rows.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        rlSelectTopic.setLayoutManager(layoutManager);
        rlSelectTopic.setAdapter(selectGrassAdapter);
        rlTopic.setLayoutManager(new LinearLayoutManager(this));
        // Creating a topic is not offered here.
        rlCreateTopic.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        tbBar.setClickListener(new TitleBarClickListener() {
            @Override
            public void rightImageClick() {
                super.rightImageClick();
                // Returns the selection even when it is empty. The ArrayList is Serializable; its
                // ListDTO items must be too for the extra to be written.
                setResult(1003, new Intent().putExtra("selectTopic", (Serializable) selectTopic));
                finish();
            }
        });
        // Both the group list and the search list feed the same select method.
        addGrassAdapter.setAddGrassAdapterListener(this::select);
        searchAdapter.setOnItemClickListener((adapter, view, position) -> select(searchAdapter.getItem(position)));
        // The close icon removes that chip. When the last one goes, the confirm icon returns to
        // its inactive image and the chip row hides.
        selectGrassAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.img_close) {
                selectTopic.remove(selectGrassAdapter.getItem(position));
                selectGrassAdapter.notifyDataSetChanged();
                if (selectTopic.isEmpty()) {
                    tbBar.setRightImage(R.mipmap.nav_icon_determine_down);
                    rlSelectTopic.setVisibility(View.GONE);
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
                // Every edit sends a request. Empty text restores the group list; the list keeps
                // its current adapter until that response arrives.
                searchCancel.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                if (s.length() == 0) {
                    loadData();
                } else {
                    queryTopic(s.toString());
                }
            }
        });
    }

    /**
     * Null and already-chosen topics are ignored without notice. Example: with the limit 3 and
     * three chosen, a fourth tap shows the limit toast and adds nothing.
     */
    private void select(GrassTopicBean.ListDTO topic) {
        if (topic == null || selectTopic.contains(topic)) return;
        if (selectTopic.size() >= maxTopics) {
            MyToast.INSTANCE.show(this, "话题最多只能添加" + maxTopics + "个！");
            return;
        }
        selectTopic.add(topic);
        // The first pick switches on the confirm icon and shows the chip row.
        tbBar.setRightImage(R.mipmap.nav_icon_determine);
        rlSelectTopic.setVisibility(View.VISIBLE);
        selectGrassAdapter.setNewData(selectTopic);
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    /**
     * Asks for page 1 of 10 groups. The adapter is attached only when data is non-null; otherwise
     * the list keeps whatever it showed.
     */
    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        map.put("page_index", 1);
        map.put("page_size", 10);
        AppApiService.getInstance().getGrassNewTopic(map, new NetObserver<BaseResponse<List<GrassTopicBean>>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<List<GrassTopicBean>> response) {
                if (response.getData() != null) {
                    addGrassAdapter.setNewData(response.getData());
                    rlTopic.setAdapter(addGrassAdapter);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                MyToast.INSTANCE.show(AddGrassTopicActivity.this, errorMsg);
            }

            @Override
            public void disposable(Disposable d) {
                // The subscription goes to addDisposable, as in queryTopic.
                addDisposable(d);
            }
        });
    }

    /**
     * On an empty result, the search adapter is cleared and a toast is shown. rlTopic is not
     * switched, so if the groups were showing they stay.
     */
    private void queryTopic(String keyword) {
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("page_index", 1);
        map.put("page_size", 20);
        AppApiService.getInstance().queryGrassTopic(map, new NetObserver<BaseResponse<SearchGrassTopicBean>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<SearchGrassTopicBean> response) {
                if (response.getData() == null || response.getData().getList() == null
                        || response.getData().getList().isEmpty()) {
                    searchAdapter.setNewData(new ArrayList<>());
                    MyToast.INSTANCE.show(AddGrassTopicActivity.this, "未搜索到该话题！");
                    return;
                }
                searchAdapter.setNewData(response.getData().getList());
                rlTopic.setAdapter(searchAdapter);
            }

            @Override
            public void onError(int code, String errorMsg) {
                MyToast.INSTANCE.show(AddGrassTopicActivity.this, errorMsg);
            }

            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }
        });
    }

    /**
     * Clearing the text fires afterTextChanged, which hides the cancel icon and reloads the
     * groups.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.search_cancel) {
            editSearch.setText("");
        }
    }
}
