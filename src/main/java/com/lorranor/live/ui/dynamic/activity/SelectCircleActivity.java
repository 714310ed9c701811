/*
 * Lets the user pick one circle from a three-column grid and return it to the screen that opened
 * this one. Two paged request paths, loadData for the user's own circles and searchCircle for
 * keyword matches, share one adapter, one page size and the refresh layout. Each path keeps its
 * own page counter: page 1 clears the list, and the counter only moves forward when a page comes
 * back non-empty. Typing in the search box switches between the two paths. Tapping an item records
 * its id and name so the title bar's right image can hand them back through setResult with code
 * 1001.
 */
package com.lorranor.live.ui.dynamic.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.ui.dynamic.adapter.SelectCircleAdapter;
import com.lorranor.live.ui.live.entity.MyCircleBean;
import com.lorranor.live.view.new_view.MyToast;
import com.lorranor.live.view.new_view.NotDataView;
import com.lorranor.live.view.new_view.TitleBar;
import com.lorranor.live.view.new_view.TitleBarClickListener;
import com.garderio.baseandroid.base.BaseAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sobot.chat.utils.ToastUtil;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class SelectCircleActivity extends BaseActivity {

    /**
     * Next page of the own-circle list to request. It is reset to 1 on refresh or when the search
     * text is emptied, and bumped only after a non-empty page, so a failed or empty load asks for
     * the same page again.
     */
    private int page_index = 1;
    /**
     * Next page of the search results, kept apart from page_index so paging one list does not
     * disturb the other.
     */
    private int pageIndexSearch = 1;
    /**
     * Rows per request for both paths; 21 items fill seven full rows of the three-column grid.
     */
    private int page_size = 21;
    @BindView(R.id.tb_bar)
    TitleBar tbBar;
    @BindView(R.id.rl_my_circle)
    RecyclerView rl_my_circle;//我的圈子
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.edit_search)
    EditText editSearch;// 圈子搜索
    @BindView(R.id.search_cancel)
    ImageView searchCancel;//取消搜索
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;

    @BindView(R.id.tx_my_circle)
    TextView txMyCircle;//我的圈子
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;// 刷新
    @BindView(R.id.view_not_data)
    NotDataView viewNotData;//无数据
    SelectCircleAdapter selectCircleAdapter;

    /**
     * Selected circle id and name, set together by the item click listener and sent back as result
     * extras.
     */
    private int circleId;
    private String circleName;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_select_circle;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        selectCircleAdapter = new SelectCircleAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3);
        rl_my_circle.setLayoutManager(gridLayoutManager);
        rl_my_circle.setAdapter(selectCircleAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        selectCircleAdapter.setOnItemClickListener(new BaseAdapter.OnClickListener() {
            @Override
            public void onClick(int i) {
                // Reads the tapped row's id and name from the adapter and marks it selected. Every
                // row is redrawn so a previously highlighted item loses its mark, and the right
                // title image then appears as the confirm button.
                circleId = selectCircleAdapter.getListT(i).getCircle_id();
                circleName = selectCircleAdapter.getListT(i).getCircle_name();
                selectCircleAdapter.setSelectId(circleId);
                selectCircleAdapter.notifyDataSetChanged();
                tbBar.setRightImage(R.mipmap.nav_icon_determine);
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
                // Empty text returns to the own-circle list from page 1. Any text restarts the
                // search at page 1 with the full current text, so every edit of the box issues a
                // new request.
                if (s.length() == 0) {
                    searchCancel.setVisibility(View.GONE);
                    page_index = 1;
                    loadData();
                }
                if (s.length() > 0) {
                    pageIndexSearch = 1;
                    searchCircle(s.toString());
                    searchCancel.setVisibility(View.VISIBLE);
                }
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more pages the search results through pageIndexSearch while search text is
                // present, otherwise the own-circle list through page_index.
                if (editSearch.getText().length() > 0) {
                    searchCircle(editSearch.getText().toString());
                } else {
                    loadData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts the own-circle list at page 1, which makes onSuccess
                // clear the adapter before adding.
                page_index = 1;
                loadData();
            }
        });


        tbBar.setClickListener(new TitleBarClickListener() {
            @Override
            public void rightImageClick() {
                super.rightImageClick();
                if (circleId >=0 || !TextUtils.isEmpty(circleName)) {
                    // Returns the selection under result code 1001 with the extras circleId and
                    // circleName, then closes the screen.
                    Intent intent = new Intent();
                    intent.putExtra("circleId", circleId);
                    intent.putExtra("circleName", circleName);
                    setResult(1001, intent);
                    finish();
                } else {
                    ToastUtil.showToast(SelectCircleActivity.this, "未选择圈子！");
                }
            }
        });
        viewNotData.setClickListener(new NotDataView.OnNotDataClickListener() {
            @Override
            public void click() {
                // Tapping the empty-data view retries whichever list is active. With no text it
                // starts the refresh layout, which reaches onRefresh and reloads page 1; with text
                // it restarts the search at page 1.
                if(editSearch.getText().length() == 0){
                    refreshLayout.autoRefresh();
                }else{
                    pageIndexSearch = 1;
                    searchCircle(editSearch.getText().toString());
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // First load of the own-circle list, using page_index, which starts at 1.
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();

        // circle_type is sent as the string "2", while the page number and size are sent as ints;
        // searchCircle builds the same map plus key_words.
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", AppConfig.getAppConfig().getToken(getBaseContext()));
        map.put("circle_type", "2");
        map.put("page_index", page_index);
        map.put("page_size", page_size);

        AppApiService.getInstance().myCircle(map, new NetObserver<BaseResponse<MyCircleBean>>(this,false) {
            @Override
            public void onSuccess(BaseResponse<MyCircleBean> model) {
                // Page 1 replaces the list and later pages append. Example: if pages 1 and 2 each
                // return 21 items, the adapter holds 42 and page_index is 3. If page 3 then comes
                // back empty, page_index stays at 3, so the next load-more asks for page 3 again.
                if (page_index == 1) {
                    selectCircleAdapter.clear();
                }
                selectCircleAdapter.addAllList(model.getData().getData());
                if (model.getData().getData().size() > 0) {
                    page_index += 1;
                }
                // Passes the whole merged list, not just this page, to the empty-data view
                // together with the grid.
                viewNotData.getRefreshLayout().invoke(NotDataView.DataEnum.NOT_DATA,selectCircleAdapter.getList(),rl_my_circle);
                // Stops whichever spinner started this request, whether it was a refresh or a
                // load-more.
                refreshLayout.closeHeaderOrFooter();
            }

            @Override
            public void onError(int code, String msg) {
                // The counter is left unchanged on failure, so a retry asks for the same page.
                MyToast.INSTANCE.show(SelectCircleActivity.this,msg);
                refreshLayout.closeHeaderOrFooter();
            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });
    }

    /**
     * Sends the same request as loadData, but to the search endpoint, with key_words added and the
     * separate pageIndexSearch counter. Results are handled the same way as in loadData.
     */
    private void searchCircle(String searchKey) {
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", AppConfig.getAppConfig().getToken(getBaseContext()));
        map.put("circle_type", "2");
        map.put("page_index", pageIndexSearch);
        map.put("page_size", page_size);
        map.put("key_words", searchKey);

        AppApiService.getInstance().searchCircle(map, new NetObserver<BaseResponse<MyCircleBean>>(this, false) {

            @Override
            public void onSuccess(BaseResponse<MyCircleBean> model) {
                // pageIndexSearch equal to 1 marks a new search, so the previous contents are
                // cleared first, whether they were own circles or an older query's results.
                if (pageIndexSearch == 1) {
                    selectCircleAdapter.clear();
                }
                selectCircleAdapter.addAllList(model.getData().getData());
                if (model.getData().getData().size() > 0) {
                    pageIndexSearch += 1;
                }
                viewNotData.getRefreshLayout().invoke(NotDataView.DataEnum.NOT_DATA,selectCircleAdapter.getList(),rl_my_circle);
                refreshLayout.closeHeaderOrFooter();
            }

            @Override
            public void onError(int code, String msg) {
                MyToast.INSTANCE.show(SelectCircleActivity.this,msg);
                refreshLayout.closeHeaderOrFooter();
            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });
    }


    /**
     * Bound to seven views, but only the cancel icon has an action; clicks on the others match no
     * case.
     */
    @OnClick({R.id.tb_bar, R.id.img_search, R.id.edit_search, R.id.search_cancel, R.id.rl_search, R.id.tx_my_circle, R.id.view_not_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_cancel:
                // Clearing the text fires afterTextChanged with length 0, which also hides the
                // icon and reloads the own-circle list from page 1.
                editSearch.setText("");
                searchCancel.setVisibility(View.GONE);
                break;

        }
    }
}
