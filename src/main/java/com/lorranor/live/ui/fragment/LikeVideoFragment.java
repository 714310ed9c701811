/*
 * Shows a three-column grid of liked videos, fetched 12 at a time from an offset, and opens a
 * scrolling video player on the tapped item. newInstance stores from, userId and isNewUserCenter
 * as arguments. initBundle reads them back, initView builds the adapter and grid, and loadData
 * sends the request whose callback fills or clears the adapter. Events, updateUserData and
 * outLogin set offset back to 0, so the next response replaces the list instead of appending to
 * it. A pending like-count update is held in updateZanNumsEvent and patched into the next
 * non-empty page before that page is added.
 */
package com.lorranor.live.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.ZBaseFragment;
import com.lorranor.live.entity.response.User;
import com.lorranor.live.entity.response.VideoInfo;
import com.lorranor.live.event.MassageEvent;
import com.lorranor.live.event.SetRecycleStateEvent;
import com.lorranor.live.event.UpdateMineDataEvent;
import com.lorranor.live.event.UpdateZanNumsEvent;
import com.lorranor.live.ui.activity.HomePageActivity;
import com.lorranor.live.ui.activity.MainActivity;
import com.lorranor.live.ui.activity.VideoListScrollActivity;
import com.lorranor.live.ui.adapter.ProductionAdapter;
import com.lorranor.live.ui.set.activity.OtherUserInformationActivity;
import com.lorranor.live.utils.ScrollGridLayoutManager;
import com.lorranor.live.view.new_view.NotDataView;
import com.garderio.baseandroid.base.BaseAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class LikeVideoFragment extends ZBaseFragment implements IEventBus {

    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_Content)
    RelativeLayout layoutContent;
    @BindView(R.id.viewIndex)
    View viewIndex;
    @BindView(R.id.nv_data)
    NotDataView nv_data;
    public String userId;
    /**
     * Stays -1 until initBundle runs, and only the value 12 changes what loadData sends.
     */
    private int from = -1;
    /**
     * Start index sent to the server; when it is 0 the response replaces the adapter contents
     * instead of being appended.
     */
    private int offset = 0;
    private boolean isNewUserCenter = false;
    ProductionAdapter productionAdapter;
    /**
     * Set by onEvent and used by the first later response that has items, which then clears it; an
     * empty response leaves it pending.
     */
    UpdateZanNumsEvent updateZanNumsEvent;
    private ScrollGridLayoutManager gridLayoutManager;
    /**
     * The values go into the argument Bundle so initBundle can read them each time the fragment is
     * created from its arguments.
     */
    public static LikeVideoFragment newInstance(int from, String userId,boolean isNewUserCenter) {
        LikeVideoFragment f = new LikeVideoFragment();
        Bundle b = new Bundle();
        b.putInt("from", from);
        b.putString("userId", userId);
        b.putBoolean("isNewUserCenter", isNewUserCenter);
        f.setArguments(b);
        return f;
    }

    @Override
    protected void initBundle(Bundle arguments) {
        super.initBundle(arguments);
        from = arguments.getInt("from");
        userId = arguments.getString("userId");
        isNewUserCenter = arguments.getBoolean("isNewUserCenter");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.no_refresh_layout;
    }

    @Override
    protected void initView() {
        productionAdapter = new ProductionAdapter(isNewUserCenter);
        // Span count 3 gives three videos per row.
        gridLayoutManager = new ScrollGridLayoutManager(mthis, 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(productionAdapter);
        // The index view is shown only when the fragment is built for the new user center.
        viewIndex.setVisibility(isNewUserCenter ? View.VISIBLE : View.GONE);
    }

    public void loadData() {
        Map<String, Object> map = new HashMap<>();
        // user_id is sent only when from is 12; for any other value the request carries no user
        // id.
        if(from == 12){
            map.put("user_id", userId);
        }
        map.put("offset", offset);
        // Page size is 12, so a fresh load asks for items 0 to 11.
        map.put("length", 12);
        AppApiService.getInstance().getLikeList(map, new NetObserver<BaseResponse<List<VideoInfo>>>(getActivity(),false) {
            @Override
            public void disposable(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoInfo>> baseResponse) {
                List<VideoInfo> list = baseResponse.getData();
                // A fresh load clears before adding, so an empty first page leaves the grid empty
                // rather than showing stale items.
                if (offset == 0) {
                    productionAdapter.clear();
                }
                if (list != null && list.size() > 0) {
                    if(updateZanNumsEvent!=null){
                        for (VideoInfo item : list) {
                            // Only the first item with the same id is patched; the pending event
                            // is dropped after the scan even if no item matched.
                            if(item.getId().equals(updateZanNumsEvent.getVideoInfo().getId())){
                                item.setZan_sum(updateZanNumsEvent.getVideoInfo().getZan_sum());
                                item.setIs_zan(updateZanNumsEvent.getVideoInfo().getIs_zan());
                                item.setIs_follow(updateZanNumsEvent.getVideoInfo().getIs_follow());
                                break;
                            }
                        }
                        updateZanNumsEvent = null;
                    }
                    productionAdapter.addAllList(list);
                    offset += productionAdapter.size();
                }
                // The views may already be nulled by unbind when the response arrives, hence the
                // null checks.
                if (nv_data != null) {
                    // The empty state is judged from the adapter's whole list, not just the page
                    // that came back.
                    nv_data.getRefreshLayout().invoke(NotDataView.DataEnum.NOT_DATA, productionAdapter.getList(), mRecyclerView);
                }
                if (mRefreshLayout != null) {
                    mRefreshLayout.closeHeaderOrFooter();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // A failed request only closes the header or footer; offset and the shown items
                // stay as they were.
                if (mRefreshLayout != null) {
                    mRefreshLayout.closeHeaderOrFooter();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Only inside OtherUserInformationActivity does the first load start by itself; other
        // hosts start it through updateUserData or an event.
        if (getActivity() instanceof OtherUserInformationActivity ) {
            offset = 0;
            loadData();
        }
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more recomputes offset from the item count, e.g. with 24 videos shown the
                // next request asks for offset 24, length 12.
                offset = productionAdapter.getItemCount();
                loadData();
            }
        });
        productionAdapter.setOnItemClickListener(new BaseAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                // In MainActivity a tap while the right slide menu is open only closes the menu
                // and does not open a video.
                if (getActivity() instanceof MainActivity) {
                    MainActivity activity = ((MainActivity) getActivity());
                    if (activity != null && activity.slideMenuLayout != null && activity.slideMenuLayout.isRightSlideOpen()) {
                        activity.slideMenuLayout.closeRightSlide();
                    } else {
                        // The whole list is copied into an ArrayList for the parcelable extra,
                        // with the tapped position as pos, so the player can scroll through every
                        // loaded video.
                        ArrayList<VideoInfo> list = new ArrayList<>();
                        list.addAll(productionAdapter.getList());
                        Intent intent = new Intent(mthis, VideoListScrollActivity.class);
                        intent.putParcelableArrayListExtra("videoinfolist", list); //序列化
                        intent.putExtra("pos", position);
                        intent.putExtra("from", from);
                        startActivity(intent);
                    }
                } else if (getActivity() instanceof HomePageActivity || getActivity() instanceof OtherUserInformationActivity) {
                    ArrayList<VideoInfo> list = new ArrayList<>();
                    list.addAll(productionAdapter.getList());
                    Intent intent = new Intent(mthis, VideoListScrollActivity.class);
                    intent.putParcelableArrayListExtra("videoinfolist", list); //序列化
                    intent.putExtra("pos", position);
                    intent.putExtra("from", from);
                    startActivity(intent);
                }
            }
        });
    }


    @Subscribe
    public void onEvent(BaseEvent event) {
        if (event == null) {
            return;
        }
        // Both events reload from offset 0; a like-count event is stored first so that reload can
        // patch it in.
        if (event instanceof UpdateMineDataEvent || event instanceof UpdateZanNumsEvent) {
            if(event instanceof UpdateZanNumsEvent){
                updateZanNumsEvent  = (UpdateZanNumsEvent)event;
            }
            offset = 0;
            loadData();
        } else if (event instanceof SetRecycleStateEvent) {
            SetRecycleStateEvent state = (SetRecycleStateEvent) event;
            state.getStr();
        } else if (event instanceof MassageEvent) {
            // offset is reset for every MassageEvent, but a reload happens only when the data is a
            // User and the message is the refresh-dynamic one, which also switches userId to that
            // user.
            offset = 0;
            MassageEvent massageEvent = (MassageEvent) event;
            if(massageEvent.getData() instanceof User){
                User user = (User)massageEvent.getData();
                if(massageEvent.getREFRESH_DYNAMIC_LIST().equals(massageEvent.getMsg())){
                    userId = user.getUser_id();
                    loadData();
                }
            }
            // The logout message clears the grid through outLogin.
            if (massageEvent.getOUT_LOGIN().equals(massageEvent.getMsg())) {
                outLogin();
            }
        }
    }

    public void setNestedScrollingEnabled(boolean is){
        // Passes the flag straight to the refresh layout's enabled state.
        mRefreshLayout.setEnabled(is);
    }

    public void updateUserData( String userId) {
        offset = 0;
        this.userId = userId;
        // Any exception while starting the request is only printed; offset stays 0 and the new
        // userId stays stored.
        try {
            loadData();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void outLogin() {
        // If this runs before initView, productionAdapter is still null and the exception is only
        // printed, but offset has already been reset.
        try {
            offset = 0;
            productionAdapter.clear();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
