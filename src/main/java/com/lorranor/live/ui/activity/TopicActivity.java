/*
 * Shows a paged list of topics that the user picks from and returns the picks to the calling
 * screen. initView creates the shared data list and the adapter, and initData loads the first
 * page. The refresh layout reloads from offset zero on refresh and from the current list size on
 * load-more. Tapping an item toggles its selection and records or drops it in a map keyed by list
 * position. The finish button turns that map into TopicModel entries for the result intent, while
 * cancel and no-topic close without a result.
 */
package com.lorranor.live.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.callback.DataCallback;
import com.lorranor.live.callback.EmptyCallback;
import com.lorranor.live.callback.ErrorCallback;
import com.lorranor.live.entity.response.bean.TopicBean;
import com.lorranor.live.ui.adapter.TopicAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.textutillib.model.TopicModel;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class TopicActivity extends BaseActivity {

    @BindView(R.id.rlvTopicList)        RecyclerView           rlvTopicList;
    @BindView(R.id.refreshLayout)       SmartRefreshLayout     refreshLayout;

    private TopicAdapter topicAdapter;
    /**
     * Backing list shared with the adapter: loadData appends to it, and a refresh or a first page
     * clears it.
     */
    private List<TopicBean> data;
    /**
     * Selected items keyed by adapter position. Each key holds whatever item sat at that position
     * when it was tapped.
     */
    private SimpleArrayMap<Integer,TopicBean> topicMap;
    /**
     * Offset sent to the server: zero for the first page, otherwise the number of items already
     * loaded.
     */
    private int  offset = 0;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fitsSystemWindows(true, R.color.background_pager_color)
                .navigationBarColor(R.color.black)
                .statusBarDarkFont(false,0.3f)
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        data=new ArrayList<>();
        topicMap=new SimpleArrayMap<>();
        topicAdapter=new TopicAdapter(data);
        rlvTopicList.setLayoutManager(new LinearLayoutManager(this));
        rlvTopicList.setAdapter(topicAdapter);
    }

    @OnClick({
            R.id.text_cancel,
            R.id.text_finish,
            R.id.text_notTopic,
    })
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.text_cancel:
                finish();
                break;
            case R.id.text_finish:
                // Builds the result from every selected item in map order and skips any without a
                // topic id. For example, picks at positions 0 and 3, where the item at 3 has no
                // id, give a list of one model.
                ArrayList<TopicModel> topicArrayList=new ArrayList<>();
                for (int i = 0; i < topicMap.size(); i++) {
                    TopicBean topicBean = topicMap.valueAt(i);
                    if (!TextUtils.isEmpty(topicBean.getTopic_id())){
                        topicArrayList.add(new TopicModel(topicBean.getTitle(),topicBean.getTopic_id()));
                    }
                }
                Intent intent=new Intent();
                intent.putParcelableArrayListExtra("info",topicArrayList);
                // The caller has to look for result code 2035 and read the list under the key
                // "info".
                setResult(2035,intent);
                finish();
                break;
            case R.id.text_notTopic:
                // Clears the picks and closes without setting a result, so the caller gets a
                // cancelled result and no list.
                topicMap.clear();
                finish();
                break;
        }
    }


    @Override
    protected void initListener() {
        super.initListener();
        topicAdapter.setOnItemClickListener((adapter, view, i) -> {
            // The return value of setSelection picks the branch: true stores the tapped item under
            // its position, false removes that position if it is present.
            if (topicAdapter.setSelection(i)) {
                topicMap.put(i, topicAdapter.getItem(i));
            } else {
                if (topicMap.containsKey(i)) {
                    topicMap.remove(i);
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page starts after the items already shown; for example, with 20 loaded
                // the request sends offset 20.
                offset = data.size();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is emptied and redrawn before the request, so the first page replaces
                // it instead of adding to it.
                data.clear();
                topicAdapter.notifyDataSetChanged();
                offset = 0;
                loadData();
            }
        });
    }

    @Override
    protected View layoutLoadService() {
        return refreshLayout;
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }


    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        AppApiService.getInstance().getTopic(map, new NetObserver<BaseResponse<List<TopicBean>>>(mthis,false) {
            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<TopicBean>> response) {
                List<TopicBean> topicBeans = response.getData();
                if (topicBeans.size() > 0) {
                    // A positive offset means load-more, which only appends. Offset zero means a
                    // first load or a refresh, which clears the list, shows the content and turns
                    // load-more back on.
                    if (offset > 0) {
                        refreshLayout.finishLoadMore();
                    } else {
                        data.clear();
                        loadService.showSuccess();
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                    }
                    data.addAll(topicBeans);
                    topicAdapter.notifyDataSetChanged();
                } else {
                    // An empty first page shows the empty state, and an empty later page marks
                    // that no more data exists.
                    if (offset == 0){
                        data.clear();
                        loadService.showCallback(EmptyCallback.class);
                        refreshLayout.finishRefresh();
                    }else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Ends both refresh and load-more, since either one may be running.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // The error views cover only the first page: code 600 shows the data callback, any
                // other code shows the error callback, and a failed load-more leaves the list as
                // it is.
                if (code == 600) {
                    if (loadService != null && offset == 0) {
                        loadService.showCallback(DataCallback.class);
                    }
                } else {
                    if (loadService != null && offset == 0) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                }
            }
        });
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_topic;
    }

    @Override
    protected boolean isInitLoadService() {
        // Turns on loadService, which wraps the view returned by layoutLoadService and shows the
        // empty and error states.
        return true;
    }
}
