/*
 * Lists the live channels under one parent id and lets the user drill down to a leaf channel. A
 * leaf row, whose sub_channel is "0", returns a name and an id to the caller. A row with
 * sub-channels opens another instance of this activity for its children and waits for its result.
 * When a child screen returns RESULT_OK, this screen passes the same name and id up to its own
 * caller and finishes, so a pick at any depth reaches the first caller.
 */
package com.lorranor.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.callback.DataCallback;
import com.lorranor.live.callback.EmptyCallback;
import com.lorranor.live.callback.ErrorCallback;
import com.lorranor.live.entity.response.bean.LiveChannelBean;
import com.lorranor.live.ui.adapter.ChannelListAdapter;
import com.lorranor.live.view.new_view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveChannelActivity extends BaseActivity {

    public static final String LIVE_ITEM = "LIVE_ITEM";
    public static final String ID_LIVE_ITEM = "ID_LIVE_ITEM";
    public static final String LIVE_TYPE = "liveType";
    public static final int LIVE_REQUEST_CODE = 200;
    @BindView(R.id.rlv_live_channel)
    RecyclerView rlvLiveChannel;
    private List<LiveChannelBean> mList;
    private ChannelListAdapter listAdapter;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tb_bar)
    TitleBar tbBar;
    /**
     * Parent id for the channel query, taken from the ID_LIVE_ITEM extra, and "" when the extra is
     * absent.
     */
    private String type = "";
    /**
     * Name of this screen's parent channel, which becomes the prefix of the returned name.
     */
    private String selectName = "";
    private String selectId = "";
    private boolean isChilden = false;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_live_channel;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true).init();
    }

    @Override
    protected View layoutLoadService() {
        return mRefreshLayout;
    }

    @Override
    protected void initView() {
        super.initView();
        // The launching intent must carry extras, because getExtras() is dereferenced directly.
        String liveType = getIntent().getExtras().getString(LIVE_TYPE);
        type = getIntent().getExtras().getString(ID_LIVE_ITEM, "");
        selectName = getIntent().getExtras().getString(LIVE_TYPE, "");
        selectId = getIntent().getExtras().getString(ID_LIVE_ITEM, "");
        isChilden = getIntent().getExtras().getBoolean(LIVE_ITEM, false);
        tbBar.setBigTitleText(liveType);
        tbBar.setImmersive(true);
        tbBar.initView();
        mList = new ArrayList<>();
        listAdapter = new ChannelListAdapter(mList);
        rlvLiveChannel.setLayoutManager(new LinearLayoutManager(this));
        rlvLiveChannel.setAdapter(listAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        listAdapter.setOnItemClickListener((adapter, view, i) -> {
            LiveChannelBean semantics = listAdapter.getItem(i);
            // For a leaf, the parent's name and id are prefixed with ">". For example, parent
            // "Music" with id "12" and leaf "Pop" with id "34" return "Music>Pop" and "12>34".
            // Only the immediate parent is prefixed. When there is no parent name, the leaf name
            // is returned alone, after the select_live_channel prompt text has been removed from
            // the prefix.
            if (semantics == null || "0".equals(semantics.getSub_channel())) {
                Intent intent = new Intent();
                selectName = selectName.replace(getString(R.string.select_live_channel), "");
                intent.putExtra("liveType_extra", TextUtils.isEmpty(selectName) ? semantics.getName() : selectName + ">" + semantics.getName());
                // The extra key ends with a space, and onActivityResult reads it with the same
                // spelling, so the two must stay identical.
                intent.putExtra("LIVE_CHANNEL_ID ", TextUtils.isEmpty(selectId) ? semantics.getId() : selectId + ">" + semantics.getId());
                setResult(RESULT_OK, intent);
                finish();
            } else {
                Bundle mBundle = new Bundle();
                mBundle.putString(LIVE_TYPE, semantics.getName());
                mBundle.putString(ID_LIVE_ITEM, semantics.getId());
                mBundle.putBoolean(LIVE_ITEM, true);
                // The child screen receives this row's name and id as its parent values and is
                // flagged with LIVE_ITEM true.
                gotoActivity(LiveChannelActivity.class, LIVE_REQUEST_CODE, mBundle);
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> params = new HashMap<>();
        // An empty parent_id asks for the top-level channels.
        params.put("parent_id", type);
        AppApiService.getInstance().liveChannel(params, new NetObserver<BaseResponse<List<LiveChannelBean>>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<LiveChannelBean>> response) {
                List<LiveChannelBean> data = response.getData();
                // A non-empty response replaces the list. An empty one shows the empty view.
                if (data.size() > 0) {
                    mList.clear();
                    listAdapter.setNewData(data);
                    loadService.showSuccess();
                    mRefreshLayout.finishRefresh();
                    mList.addAll(data);
                    mRefreshLayout.setNoMoreData(false);
                } else {
                    loadService.showCallback(EmptyCallback.class);
                }

            }

            @Override
            public void onError(int code, String message) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // Code 600 shows DataCallback, and every other error code shows ErrorCallback.
                if (code != 600) {
                    if (loadService != null) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                } else {
                    if (loadService != null) {
                        loadService.showCallback(DataCallback.class);
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == LIVE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                selectId = data.getStringExtra("LIVE_CHANNEL_ID ");
                selectName = data.getStringExtra("liveType_extra");
                // The child's values already contain its own prefix, so they are forwarded
                // unchanged instead of being prefixed again.
                setResult(RESULT_OK, new Intent().putExtra("LIVE_CHANNEL_ID ", selectId).putExtra("liveType_extra", selectName));
                finish();
            }
        }
    }
}
