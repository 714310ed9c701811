/*
 * Shows a user's videos in a three-column grid, fetched twelve at a time from getUserVideo, and
 * opens the tapped video in VideoListScrollActivity. Every load goes through loadData, which sends
 * the shared offset field and on success either replaces or extends the adapter's list. A load can
 * start from initData (only on the other-user screen), from the load-more gesture, from
 * updateUserData, or from EventBus events. What a tap does depends on the host activity. outLogin
 * empties the list and resets paging without a request.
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
import com.lorranor.live.event.UploadVideoEvent;
import com.lorranor.live.ui.activity.HomePageActivity;
import com.lorranor.live.ui.activity.MainActivity;
import com.lorranor.live.ui.activity.VideoListScrollActivity;
import com.lorranor.live.ui.adapter.ProductionAdapter;
import com.lorranor.live.ui.set.activity.OtherUserInformationActivity;
import com.lorranor.live.utils.ScrollGridLayoutManager;
import com.lorranor.live.view.new_view.NotDataView;
import com.lorranor.videoupload.event.AddVideoEvevt;
import com.garderio.baseandroid.base.BaseAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class ProductionFragment extends ZBaseFragment implements IEventBus {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.nv_data)
    NotDataView nv_data;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.layoutContent)
    RelativeLayout layoutContent;
    @BindView(R.id.view_index)
    View viewIndex;

    /**
     * Copied from the arguments in initBundle, so -1 holds only until then. It is passed on to
     * VideoListScrollActivity unchanged.
     */
    private int from = -1;
    /**
     * Number of videos the adapter held after the last non-empty reply, sent as the start of the
     * next request; 0 means the next reply replaces the list.
     */
    private int offset = 0;
    private ScrollGridLayoutManager gridLayoutManager;

    ProductionAdapter productionAdapter;
    public String userId;
    private boolean isNewUserCenter = false;

    @Override
    protected int getLayoutId() {
        return R.layout.no_refresh_layout;
    }

    /**
     * Stores the three values under the same keys that initBundle reads back, so they are restored
     * when the system recreates the fragment.
     */
    public static ProductionFragment newInstance(int from, String userId, boolean isNewUserCenter) {
        ProductionFragment myfragment = new ProductionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        bundle.putBoolean("isNewUserCenter", isNewUserCenter);
        bundle.putString("userId", userId);
        myfragment.setArguments(bundle);
        return myfragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        from = bundle.getInt("from");
        userId = bundle.getString("userId");
        isNewUserCenter = bundle.getBoolean("isNewUserCenter");
    }

    @Override
    protected void initView() {
        productionAdapter = new ProductionAdapter(isNewUserCenter);
        gridLayoutManager = new ScrollGridLayoutManager(mthis, 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(productionAdapter);

        // The index view is shown only in the new user center layout, and the adapter is built
        // with the same flag.
        viewIndex.setVisibility(isNewUserCenter ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
        // Only the other-user screen loads on start; in any other host the first load waits for
        // updateUserData or an event.
        if (getActivity() instanceof OtherUserInformationActivity) {
            offset = 0;
            loadData();
        }
    }

    public void loadData() {
        Map<String, Object> map = new HashMap();
        map.put("offset", offset);
        map.put("length", 12);//查询个数 12个
        // Only when from is 12 is user_id sent; for any other value the request carries just
        // offset and length.
        if (from == 12) {
            map.put("user_id", userId);
        }
        AppApiService.getInstance().getUserVideo(map, new NetObserver<BaseResponse<List<VideoInfo>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoInfo>> datas) {
                ArrayList<VideoInfo> res = (ArrayList<VideoInfo>) datas.getData();
                // A reply for offset 0 replaces the list, and the list is cleared only when that
                // reply arrives, so the old items stay visible while the request runs.
                if (offset == 0) {
                    productionAdapter.clear();
                }
                if (res != null && res.size() > 0) {
                    productionAdapter.addAllList(res);
                    // offset becomes the item count: a first reply of 12 gives 12, and a next
                    // reply of 5 gives 17. An empty reply leaves both the list and the offset as
                    // they were.
                    offset = productionAdapter.size();
                }
                // Runs even after an empty reply, handing the current list and the recycler view
                // to the no-data view.
                nv_data.getRefreshLayout().invoke(NotDataView.DataEnum.NOT_DATA, productionAdapter.getList(), mRecyclerView);
                mRefreshLayout.closeHeaderOrFooter();
            }

            @Override
            public void onError(int error, String msg) {
                // On failure the list and the offset are unchanged, so the next load-more repeats
                // the same request.
                mRefreshLayout.closeHeaderOrFooter();
            }
        });
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Continues from the current offset; nothing here resets it.
                loadData();
            }
        });
        productionAdapter.setOnItemClickListener(new BaseAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                if (getActivity() instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) getActivity();
                    // In the main screen, a tap while the right slide menu is open only closes the
                    // menu; otherwise it opens the player.
                    if (mainActivity == null
                            || mainActivity.slideMenuLayout == null
                            || !mainActivity.slideMenuLayout.isRightSlideOpen()) {
                        // The items are copied into a new ArrayList because the intent extra takes
                        // an ArrayList of parcelables; the player gets every loaded video and
                        // starts at the tapped position.
                        ArrayList list = new ArrayList();
                        list.addAll(productionAdapter.getList());
                        Intent intent = new Intent(mthis, VideoListScrollActivity.class);
                        intent.putParcelableArrayListExtra("videoinfolist", list);
                        intent.putExtra("pos", position);//要进入渡播放的视频
                        intent.putExtra("from", from);
                        intent.putExtra("isWorks", "Y");//作品
                        startActivity(intent);
                    } else {
                        mainActivity.slideMenuLayout.closeRightSlide();
                    }
                } else if (getActivity() instanceof HomePageActivity
                        || getActivity() instanceof OtherUserInformationActivity) {
                    // Same launch without the isWorks extra. In any other host activity a tap does
                    // nothing.
                    ArrayList list = new ArrayList();
                    list.addAll(productionAdapter.getList());
                    Intent intent = new Intent(mthis, VideoListScrollActivity.class);
                    intent.putParcelableArrayListExtra("videoinfolist", list);
                    intent.putExtra("pos", position);//要进入渡播放的视频
                    intent.putExtra("from", from);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * The update events reload without resetting offset, so they ask for the items after those
     * already shown. Upload and add events, and the refresh-dynamic message, reset offset to 0
     * first.
     */
    @Subscribe
    public void onEvent(BaseEvent baseEvent) {
        if (baseEvent == null) return;
        if (baseEvent instanceof UpdateMineDataEvent || baseEvent instanceof UpdateZanNumsEvent) {
            loadData();
        } else if (baseEvent instanceof SetRecycleStateEvent) {
            if (baseEvent instanceof SetRecycleStateEvent) {
                ((SetRecycleStateEvent) baseEvent).getStr();
            }
        } else if (baseEvent instanceof UploadVideoEvent) {
            offset = 0;
            loadData();
        } else if (baseEvent instanceof AddVideoEvevt) {
            offset = 0;
            loadData();
        } else if (baseEvent instanceof MassageEvent) {
            // Only the refresh-dynamic message that carries a User resets offset and sends a
            // request; other messages leave the list and its offset as they are.
            MassageEvent massageEvent = (MassageEvent) baseEvent;

            Object obj = massageEvent.getData();
            if (obj instanceof User) {
                User user = (User) obj;
                if (massageEvent.getREFRESH_DYNAMIC_LIST().equals(massageEvent.getMsg())) {
                    // userId is replaced before loading, so later load-more requests also use the
                    // user from the event.
                    userId = user.getUser_id();
                    offset = 0;
                    loadData();
                }
            }
            // Checked apart from the refresh branch, so a logout message clears the list whatever
            // data it carries.
            if (massageEvent.getOUT_LOGIN().equals(massageEvent.getMsg())) {
                outLogin();
            }
        }
    }

    /**
     * Toggles only the refresh layout's enabled state; the recycler view itself is not changed.
     */
    public void setNestedScrollingEnabled(boolean b) {
        mRefreshLayout.setEnabled(b);
    }

    /**
     * Switches to another user and reloads from the start; the old user's items stay on screen
     * until the reply clears them.
     */
    public void updateUserData(String userId) {
        this.userId = userId;
        offset = 0;
        loadData();
    }

    /**
     * No request is sent and the no-data view is not updated here; any exception from the adapter
     * is printed and ignored.
     */
    public void outLogin() {
        try {
            offset = 0;
            productionAdapter.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
