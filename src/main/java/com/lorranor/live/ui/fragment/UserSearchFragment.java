/*
 * Searches users by keyword and shows the results as one linear section of a DelegateAdapter, with
 * pull-to-refresh and load-more. The keyword is read from the application's keywords property when
 * the view is set up, and the first page is requested right away. getItems uses offset to decide
 * whether a page replaces or extends userSearchResponseList, which backs the sub-adapter. It then
 * notifies both adapters. A SearchEvent of type user starts a refresh.
 */
package com.lorranor.live.ui.fragment;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseFragment;
import com.lorranor.live.callback.DataCallback;
import com.lorranor.live.callback.EmptyCallback;
import com.lorranor.live.callback.ErrorCallback;
import com.lorranor.live.entity.response.UserSearchResponse;
import com.lorranor.live.event.SearchEvent;
import com.lorranor.live.ui.adapter.delegate.SearchUserDelegateAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class UserSearchFragment extends BaseFragment implements IEventBus {

    @BindView(2131364912)
    RecyclerView mRlvRecommendVideo;

    @BindView(2131364939)
    public SmartRefreshLayout mRefreshLayout;

    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    private SearchUserDelegateAdapter searchUserDelegateAdapter;
    private List<DelegateAdapter.Adapter> adapters;
    /**
     * Rows given to searchUserDelegateAdapter; getItems edits this list and then notifies both
     * adapters.
     */
    private List<UserSearchResponse> userSearchResponseList;

    /**
     * 0 requests the first page; load-more sets it to the sub-adapter's item count.
     */
    public int offset = 0;
    public String keyWord = "";

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout_new;
    }

    public static UserSearchFragment newInstance() {
        return new UserSearchFragment();
    }

    @Override
    protected void initView() {
        // Read once here; later refreshes send whatever keyWord holds at that time.
        keyWord = MyApplication.getInstance().getProperty("keywords");
        layoutManager = new VirtualLayoutManager(mthis);
        mRlvRecommendVideo.setLayoutManager(layoutManager);

        // A dedicated pool keeps up to 50 recycled views of view type 0 for this list.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRlvRecommendVideo.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 50);

        delegateAdapter = new DelegateAdapter(layoutManager, true);
        // Must follow the creation of delegateAdapter, because initAdapter registers the
        // sub-adapter list on it.
        initAdapter();
        mRlvRecommendVideo.setAdapter(delegateAdapter);
        // The first page is requested from initView itself, with offset reset to 0.
        offset = 0;
        loadData();
    }

    private void initAdapter() {
        adapters = new LinkedList<>();
        userSearchResponseList = new ArrayList<>();
        // The sub-adapter gets userSearchResponseList and a LinearLayoutHelper, so the results
        // form one vertical list.
        searchUserDelegateAdapter = new SearchUserDelegateAdapter(getActivity(), new LinearLayoutHelper(), userSearchResponseList);
        adapters.add(searchUserDelegateAdapter);
        delegateAdapter.setAdapters(adapters);
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page starts after the rows already shown: 20 results give offset 20.
                offset = searchUserDelegateAdapter.getItemCount();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 0;
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "user");
        map.put("keyword", keyWord);
        map.put("offset", offset);

        AppApiService.getInstance().searchUsers(map, new NetObserver<BaseResponse<List<UserSearchResponse>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<UserSearchResponse>> videoBeanBaseResponse) {
                // The data, possibly null, goes to getItems, which handles null and empty lists
                // the same way.
                getItems(videoBeanBaseResponse.getData());
            }

            @Override
            public void onError(int code, String msg) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }

                // A failed later page keeps the rows already shown.
                if (offset != 0) {
                    return;
                }
                // Code 600 shows DataCallback and every other code shows ErrorCallback.
                switch (code) {
                    case 600:
                        if (loadService != null) {
                            loadService.showCallback(DataCallback.class);
                        }
                        break;
                    default:
                        if (loadService != null) {
                            loadService.showCallback(ErrorCallback.class);
                        }
                        break;
                }
            }
        });
    }

    private void getItems(List<UserSearchResponse> list) {
        if (list != null && list.size() > 0) {

            // A first page clears old results before adding the new ones; later pages append.
            if (offset == 0) {
                userSearchResponseList.clear();
                mRefreshLayout.finishRefresh();
            } else {
                mRefreshLayout.finishLoadMore();
            }
            // Re-enables load-more for any non-empty page, undoing an earlier end of data.
            mRefreshLayout.setNoMoreData(false);
            userSearchResponseList.addAll(list);
            // Shown for every non-empty page, including later ones.
            loadService.showSuccess();

        } else {
            // No results on the first page clears the list and shows the empty view. No results on
            // a later page marks the end.
            if (offset == 0) {
                userSearchResponseList.clear();
                mRefreshLayout.finishRefresh();
                loadService.showCallback(EmptyCallback.class);
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }

        // Both the sub-adapter and the DelegateAdapter are notified in every case, so the screen
        // follows userSearchResponseList.
        searchUserDelegateAdapter.notifyDataSetChanged();
        delegateAdapter.notifyDataSetChanged();

    }

    /**
     * Received through EventBus. Only SearchEvents of type user call autoRefresh, which runs
     * onRefresh and reloads from offset 0. Nothing happens once the refresh layout has been
     * unbound.
     */
    @Subscribe
    public void onEvent(SearchEvent event) {

        if (event != null) {
            if (TextUtils.equals("user", event.getType())) {
                if (mRefreshLayout != null)
                    mRefreshLayout.autoRefresh();
            }
        }
    }
}
