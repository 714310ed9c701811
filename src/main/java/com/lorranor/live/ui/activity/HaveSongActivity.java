/*
 * Shows a paged list of songs fetched from AppApiService.useMusicList, with pull-to-refresh and
 * load-more on a SmartRefreshLayout and load-state screens from loadService around that layout.
 * The shared offset field decides how a response is applied. Zero replaces the list and drives the
 * empty or error screens, while a positive offset appends rows or ends load-more. Choosing a song
 * posts a SingSongEvent on EventBus and closes the tracked activities. The shared media player is
 * released whenever the screen stops.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.callback.DataCallback;
import com.lorranor.live.callback.EmptyCallback;
import com.lorranor.live.callback.ErrorCallback;
import com.lorranor.live.entity.response.MusicRespone;
import com.lorranor.live.event.SingSongEvent;
import com.lorranor.live.listener.SingSongListener;
import com.lorranor.live.ui.adapter.HaveSongMusicAdapter;
import com.lorranor.live.utils.MediaPlayerUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HaveSongActivity extends BaseActivity implements SingSongListener {
    
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView_blacklist)
    RecyclerView mRecyclerView;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    private String title;
    private HaveSongMusicAdapter haveSongMusicAdapter;
    /**
     * Offset of the next request: 0 for the first load or a refresh, otherwise the adapter's row
     * count at load-more time.
     */
    private int offset = 0;
    
    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_k_song;
    }
    
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        
        mImmersionBar.titleBar(R.id.toolbar).statusBarColor(R.color.white).statusBarDarkFont(true, 0.3f).navigationBarColor(R.color.black).init();
    }
    
    @Override
    protected boolean isInitLoadService() {
        // Turns on the load-state wrapper around smartRefreshLayout, which the loadData callbacks
        // switch between content, empty and error.
        return true;
    }
    
    @Override
    protected View layoutLoadService() {
        return smartRefreshLayout;
    }
    
    @Override
    protected void initView() {
        super.initView();
        // If the title extra is absent, title stays null when passed to setUpBackToolbar.
        if (getIntent() != null) {
            title = getIntent().getStringExtra("title");
        }
        // Registers this screen in the application's activity list. onDestroy removes it, and
        // onSingSongItem's finishAllActivity acts on that list.
        MyApplication.getInstance().addActivity(mthis);
        setUpBackToolbar(title);
        titleTxt.setTextColor(getResources().getColor(R.color._161A1A));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        haveSongMusicAdapter = new HaveSongMusicAdapter();
        // Song picks from the adapter come back to onSingSongItem.
        haveSongMusicAdapter.setSingSongListener(this::onSingSongItem);
        mRecyclerView.setAdapter(haveSongMusicAdapter);
    }
    
    @Override
    protected void initData() {
        super.initData();
        loadData();
    }
    
    @Override
    protected void initListener() {
        super.initListener();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the rows after those already shown; with 20 rows in the
                // adapter the request carries offset 20.
                offset = haveSongMusicAdapter.getItemCount();
                loadData();
            }
            
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets to the first page, so the response replaces the list instead of
                // appending to it.
                offset = 0;
                loadData();
            }
        });
        haveSongMusicAdapter.setOnItemClickListener((adapter, view, position) -> {
            haveSongMusicAdapter.setPosition(position);
        });
    }
    
    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        // offset is the only request parameter.
        map.put("offset", offset);
        AppApiService.getInstance().useMusicList(map, new NetObserver<BaseResponse<List<MusicRespone>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                // Adds the request's subscription to the activity's disposables.
                addDisposable(d);
            }
            
            @Override
            public void onSuccess(BaseResponse<List<MusicRespone>> response) {
                List<MusicRespone> data = response.getData();
                if (data != null && data.size() > 0) {
                    // A positive offset means load-more: rows are appended, and the no-more-data
                    // flag is reset so further loads stay possible.
                    if (offset > 0) {
                        haveSongMusicAdapter.addData(data);
                        smartRefreshLayout.finishLoadMore();
                        smartRefreshLayout.setNoMoreData(false);
                    } else {
                        smartRefreshLayout.finishRefresh();
                        // A first page replaces whatever the list held and switches loadService
                        // back to the content.
                        haveSongMusicAdapter.setNewData(data);
                        loadService.showSuccess();
                    }
                } else {
                    // An empty first page shows the empty screen. An empty later page marks the
                    // list as fully loaded, which stops further load-more.
                    if (offset == 0) {
                        smartRefreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }
            
            @Override
            public void onError(int code, String msg) {
                // Both finish calls run, so whichever of refresh or load-more was in progress
                // ends.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                // A later page keeps the rows already shown and only ends load-more.
                if (offset > 0) {
                    return;
                }
                // On the first page, code 600 shows DataCallback. Every other code shows ErrorCallback.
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
                        
                }
            }
        });
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        // Releases the shared media player each time the screen stops, so playback does not
        // continue after it leaves the foreground.
        MediaPlayerUtils.getInstance().release();
    }
    
    @Override
    protected void onDestroy() {
        if (haveSongMusicAdapter != null) {
            // Clears the adapter's own disposables before the base teardown runs.
            haveSongMusicAdapter.onDestroyDisposable();
        }
        super.onDestroy();
        MyApplication.getInstance().finishActivity(mthis);
    }
    
    @Override
    public void onSingSongItem(MusicRespone music) {
        // Posts the chosen song to EventBus subscribers, then finishes every tracked activity and
        // this one.
        EventBus.getDefault().post(new SingSongEvent(music));
        MyApplication.getInstance().finishAllActivity();
        HaveSongActivity.this.finish();
    }
}
