/*
 * Lets the user pick friends to mention, showing either recent contacts and followed users from
 * the friends endpoint, or keyword search results while the search box holds text. The list mixes
 * String section headers with FriendBean rows. A tap toggles the adapter's selection and mirrors
 * it into friendMap, keyed by user id. Refresh and load-more rebuild or extend dataList through
 * loadData, using offset for paging and isSearchFriend to block full-list loads during a search.
 * Finish turns friendMap into UserModel entries and returns them either as an activity result or
 * as an EventBus event, depending on the "from" extra.
 */
package com.lorranor.live.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.callback.DataCallback;
import com.lorranor.live.callback.EmptyCallback;
import com.lorranor.live.callback.ErrorCallback;
import com.lorranor.live.entity.response.bean.FriendBean;
import com.lorranor.live.entity.response.bean.FriendsBean;
import com.lorranor.live.event.DialogEvent;
import com.lorranor.live.event.ShowDialogEvent;
import com.lorranor.live.listener.MyTextWatcher;
import com.lorranor.live.ui.adapter.FriendsAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.textutillib.model.UserModel;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * AtFriendActivity
 * 选择@的用户界面
 *
 */
public class AtFriendActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rlv_friend_list)
    RecyclerView rlvFriendList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Paging position sent to the friends request. A value of 0 marks a first page, which decides
     * whether section headers are added, whether the empty or error page may be shown and whether
     * the refresh is finished.
     */
    private int offset = 0;
    /**
     * True while the search box holds text, so that loadData makes no request and refresh or
     * load-more cannot mix the full list into search results.
     */
    private boolean isSearchFriend = false;
    /**
     * Read from the intent. When empty, finish returns the picks as an activity result; otherwise
     * the value picks which EventBus event is posted.
     */
    private String from;
    /**
     * Passed on only in the DialogEvent posted for the "second_dialog" source.
     */
    private String tag;
    /**
     * Rows shown by the adapter, as String headers followed by FriendBean entries. It is passed to
     * FriendsAdapter once, then only changed in place and never replaced, with
     * notifyDataSetChanged called after each change.
     */
    private List<Object> dataList;
    private FriendsAdapter friendsAdapter;
    /**
     * Selected friends keyed by user id, so a pick stays the same friend when a search, refresh
     * or load-more changes the rows. Only entries still here when finish is tapped are returned.
     */
    private SimpleArrayMap<String, FriendBean> friendMap;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // White status and navigation bars with dark status icons, and keyboardEnable so the
        // layout adjusts when the soft keyboard opens for the search box.
        mImmersionBar.fitsSystemWindows(true, R.color.white)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true, 0.3f)
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_at_friend;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        // If there is no intent, from and tag stay null, and TextUtils.isEmpty treats the null
        // from as empty when finish is tapped.
        Intent intent = getIntent();
        if (intent != null) {
            from = intent.getStringExtra("from");
            tag = intent.getStringExtra("tag");
        }
        dataList = new ArrayList<>();
        friendMap = new SimpleArrayMap<>();
        friendsAdapter = new FriendsAdapter(dataList);
        rlvFriendList.setLayoutManager(new LinearLayoutManager(this));
        rlvFriendList.setAdapter(friendsAdapter);
    }

    @Override
    protected View layoutLoadService() {
        // The refresh layout is the area that loadService swaps for its empty, error and success
        // pages.
        return refreshLayout;
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        //点击事件监听
        friendsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return a header String, which is ignored so that headers cannot be
                // selected.
                Object item = friendsAdapter.getItem(position);
                if (item instanceof FriendBean) {
                    // The result of setSelection is used as the row's new selected state: true
                    // stores the friend under its user id, and false removes that id if it is
                    // present.
                    boolean rlt = friendsAdapter.setSelection(position);
                    String userId = ((FriendBean) item).getUser_id();
                    if (rlt) {
                        friendMap.put(userId, (FriendBean) item);
                    } else {
                        if (friendMap.containsKey(userId)) {
                            friendMap.remove(userId);
                        }
                    }
                }
            }
        });
        //刷新组件监听
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next offset is the number of followed users already listed, counted after
                // the follows header.
                int followsHeader = dataList.indexOf("你关注的人");
                // For example, rows [recent header, 3 contacts, follows header, 20 follows] put
                // the header at index 4 with size 25, so offset = 25 - 4 - 1 = 20. Without a
                // follows header, offset is 0.
                offset = followsHeader < 0 ? 0 : dataList.size() - followsHeader - 1;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at offset 0 on an empty list, so loadData adds both section
                // headers again.
                offset = 0;
                dataList.clear();
                loadData();
            }
        });
        //搜索框键盘动作监听
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action key runs a search, and only for non-blank trimmed text.
                // Returning false leaves the default handling of the key in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                        getFriendSearch(etSearch.getText().toString().trim());
                    }
                }
                return false;
            }
        });
        //搜索框输入监听
        etSearch.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Clearing the box ends search mode and reloads the first page. Any other edit
                // searches at once with the untrimmed text, so each keystroke sends its own
                // request.
                if (TextUtils.isEmpty(s.toString())) {
                    isSearchFriend = false;
                    offset = 0;
                    dataList.clear();
                    loadData();
                } else {
                    isSearchFriend = true;
                    getFriendSearch(s.toString());
                }
            }
        });
    }

    @OnClick({R.id.text_cancel, R.id.text_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_cancel:
                finish();
                break;
            case R.id.text_finish:
                ArrayList<UserModel> list = new ArrayList<>();
                // Iterates friendMap in its own order, not list order, and skips entries with an
                // empty user id.
                for (int i = 0; i < friendMap.size(); i++) {
                    FriendBean bean = friendMap.valueAt(i);
                    if (!TextUtils.isEmpty(bean.getUser_id())) {
                        list.add(new UserModel(bean.getNickname(), bean.getUser_id()));
                    }
                }
                // With no from extra, the list goes back as result 2032 under "info". Otherwise
                // "first_dialog" posts ShowDialogEvent, "second_dialog" posts DialogEvent with
                // tag, and any other value posts nothing. The activity finishes in every case.
                if (TextUtils.isEmpty(from)) {
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("info", list);
                    setResult(2032, intent);
                } else {
                    if (TextUtils.equals(from, "first_dialog")) {
                        EventBus.getDefault().post(new ShowDialogEvent(list));
                    } else if (TextUtils.equals(from, "second_dialog")) {
                        EventBus.getDefault().post(new DialogEvent(list, tag));
                    }
                }
                finish();
                break;
        }
    }

    //加载数据
    @Override
    protected void loadData() {
        super.loadData();
        // In search mode no request is made: the empty page is shown and any open refresh or
        // load-more indicator is closed.
        if (isSearchFriend) {
            loadService.showCallback(EmptyCallback.class);
            refreshLayout.closeHeaderOrFooter();
            return;
        }
        //构造请求参数
        Map<String, Object> params = new HashMap<>();
        params.put("offset", offset);
        //请求网络
        AppApiService.getInstance().getFriends(params, new NetObserver<BaseResponse<FriendsBean>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                // Hands the request's subscription to the activity's addDisposable.
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<FriendsBean> response) {
                //数据加载成功，特判一下第一次数据请求返回的数据为0的情况
                if (offset == 0 && response.getData().getContact().size() == 0 && response.getData().getFollows().size() == 0) {
                    //没有数据，显示出空的占位图页面
                    loadService.showCallback(EmptyCallback.class);
                } else {
                    //有数据，显示出成功的页面
                    if (offset == 0) {
                        // Only a first page switches to the success page; later pages keep
                        // whatever page is already shown.
                        loadService.showSuccess();
                    }
                }
                // Recent contacts are added only while the adapter reports no rows, which is the
                // first page after a clear, so later pages add only follows.
                if (friendsAdapter.getItemCount() == 0) {
                    //添加最近联系人
                    if (response.getData().getContact().size() > 0) {
                        dataList.add("最近联系人");
                        dataList.addAll(response.getData().getContact());
                    }
                }
                //添加我关注的人
                if (response.getData().getFollows().size() > 0) {
                    // The follows header is added only at offset 0. Later pages append follows
                    // directly after the existing rows, which keeps onLoadMore's count after the
                    // header correct.
                    if (offset == 0) {
                        dataList.add("你关注的人");
                    }
                    dataList.addAll(response.getData().getFollows());
                    // A first page with follows ends the refresh and re-enables load-more in case
                    // an earlier load had marked the end of the list.
                    if (offset == 0) {
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                    }
                } else {
                    //没有数据了
                    if (offset != 0) {
                        // An empty follows page after the first marks the list as complete. At
                        // offset 0 only the load-more state is finished.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }
                // Runs on every success, so whichever header or footer indicator is open gets
                // closed.
                refreshLayout.closeHeaderOrFooter();
                friendsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String message) {
                //加载失败
                if (refreshLayout != null) {
                    refreshLayout.closeHeaderOrFooter();
                }
                // Code 600 shows DataCallback and any other code shows ErrorCallback, but only on
                // a first page. A failed load-more keeps the rows already shown.
                switch (code) {
                    case 600:
                        if (loadService != null && offset == 0) {
                            loadService.showCallback(DataCallback.class);
                        }
                        break;
                    default:
                        //其他错误
                        if (loadService != null && offset == 0) {
                            loadService.showCallback(ErrorCallback.class);
                        }
                        break;
                }
            }
        });
    }

    //搜索好友（搜过匹配）
    private void getFriendSearch(String keyWord) {
        //构造请求参数
        Map<String, Object> params = new HashMap<>();
        params.put("key_words", keyWord);
        //请求网络
        AppApiService.getInstance().getFriendSearch(params, new NetObserver<BaseResponse<List<FriendBean>>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<FriendBean>> response) {
                //搜索数据加载成功
                if (response.getData().size() > 0) {
                    //当搜索匹配成功
                    dataList.clear();
                    // Search results replace the whole list under a single follows header, and
                    // recent contacts are not shown.
                    dataList.add("你关注的人");
                    dataList.addAll(response.getData());
                    loadService.showSuccess();
                } else {
                    //当搜索匹配不成功
                    dataList.clear();
                    // A search with no match clears the rows and shows the empty page.
                    loadService.showCallback(EmptyCallback.class);
                }
                friendsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String message) {
                //搜索数据加载失败
                if (refreshLayout != null) {
                    // Both indicators are finished here. The error page then follows the same code
                    // 600 rule as loadData, but regardless of offset.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                switch (code) {
                    case 600:
                        if (loadService != null) {
                            loadService.showCallback(DataCallback.class);
                        }
                        break;
                    default:
                        //其他错误
                        if (loadService != null) {
                            loadService.showCallback(ErrorCallback.class);
                        }
                        break;
                }
            }
        });
    }

}
