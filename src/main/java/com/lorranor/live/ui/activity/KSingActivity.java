/*
 * Shows the karaoke song home screen and a keyword search over songs, and checks a chosen song's
 * link before handing it off. On start, initView registers the screen with the application's
 * activity list, initAdapter builds the adapters, and initData fetches home categories into
 * KSingAdapter with a header of shortcut entries. Focus on the search box switches between the
 * home list and the history page. A search or a history tap saves the keyword through
 * MusicSingSearch and loads results into a fresh KMusicRecommendAdaper. Both lists route song taps
 * to onSingSongItem, which sends a HEAD request on a background thread and, on a 200 reply, posts
 * a SingSongEvent and finishes the registered activities.
 */
package com.lorranor.live.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorranor.db.DbUploadUtil;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.entity.MusicSingSearchHistory;
import com.lorranor.live.entity.response.MusicMoreResponse;
import com.lorranor.live.entity.response.MusicRespone;
import com.lorranor.live.event.SingSongEvent;
import com.lorranor.live.event.UpdateMusicCollect;
import com.lorranor.live.listener.SingSongListener;
import com.lorranor.live.ui.adapter.KMusicRecommendAdaper;
import com.lorranor.live.ui.adapter.KSingAdapter;
import com.lorranor.live.ui.adapter.KSingChildAdapter;
import com.lorranor.live.ui.adapter.delegate.SearchSingMusicHistoryAdapter;
import com.lorranor.live.utils.MediaPlayerUtils;
import com.lorranor.live.utils.MusicSingSearch;
import com.lorranor.live.utils.Toasty;
import com.lorranor.live.view.new_view.MyToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.util.KeyboardUtils;
import com.tencent.liteav.demo.common.utils.DensityUtil;

import io.reactivex.disposables.Disposable;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as its own history-row close and click listener and as the song-tap listener for both
 * song adapters. It also receives BaseEvent posts through onEvent.
 */
public class KSingActivity extends BaseActivity implements SearchSingMusicHistoryAdapter.onCloseClickListener, SearchSingMusicHistoryAdapter.onClickHistoryItemListener, IEventBus,   SingSongListener {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(cn.tillusory.tiui.R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_record)
    RecyclerView mRecyclerRecord;
    @BindView(R.id.history_page)
    LinearLayout mHistoryPage;
    @BindView(R.id.recycler_result)
    RecyclerView mRecyclerResult;
    @BindView(R.id.ll_let)
    LinearLayout mLlLet;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.search_result_tv)
    TextView mSearchResultTv;
    private KSingAdapter mkSingAdapter;
    private SearchSingMusicHistoryAdapter mSearchSingMusicHistoryAdapter;
    /**
     * Holds the history rows in the order shown on screen (reversed from the query). Close and
     * click positions from the history adapter index into this list.
     */
    private List<MusicSingSearchHistory> musicSearchHistories;
    /**
     * Replaced on every search by showSearchResultPage, so results from an earlier keyword are
     * never mixed in.
     */
    private KMusicRecommendAdaper kMusicRecommendAdaper;
    /**
     * Sent as the paging offset of searchMusic. At 0 a reply replaces the result list or shows the
     * empty view; above 0 it is appended instead.
     */
    private int offset = 0;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_k_sing;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The title bar is offset by the status_view height, with a white status bar and dark
        // icons to match.
        mImmersionBar.titleBar(R.id.status_view).statusBarColor(R.color.white).statusBarDarkFont(true).navigationBarColor(R.color.black).init();
    }




    @Override
    protected void initView() {
        super.initView();
        // Registering here is what lets finishAllActivity in onSingSongItem close this screen
        // together with the others.
        MyApplication.getInstance().addActivity(mthis);
        // Must run before saveDB or fillHistory, which query the history store through the same
        // singleton.
        MusicSingSearch.getInstance().init(this);
        mIvBack.setOnClickListener(v -> onBackPressed());
        initAdapter();
        // Clears the playing flag on every song in every category adapter. notifyDataSetChanged
        // runs once per item, so a category of n songs is redrawn n times.
        Map<Integer, KSingChildAdapter> cateMap = mkSingAdapter.getCateMap();
        if (cateMap != null) {
            for (Integer positionKey : cateMap.keySet()) {
                KSingChildAdapter adapter = cateMap.get(positionKey);
                if (adapter != null) {
                    List<MusicRespone> musicMoreResponses = adapter.getData();
                    for (MusicRespone item : musicMoreResponses
                    ) {
                        item.setPlay(false);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

        }

    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        mkSingAdapter = new KSingAdapter();
        // Song taps from the home categories reach onSingSongItem, the same path the search
        // results use.
        mkSingAdapter.setSingSongListener(item -> onSingSongItem(item));
        mRecyclerView.setAdapter(mkSingAdapter);
        mRecyclerRecord.setLayoutManager(new LinearLayoutManager(mthis));
        mSearchSingMusicHistoryAdapter = new SearchSingMusicHistoryAdapter();
        mSearchSingMusicHistoryAdapter.setOnCloseClickListener(this);
        mSearchSingMusicHistoryAdapter.setOnClickHistoryItemListener(this);
        mRecyclerRecord.setAdapter(mSearchSingMusicHistoryAdapter);
    }


    @Override
    protected void initData() {
        super.initData();
        // Requests the home categories with no parameters. It runs again from onEvent when a like
        // changes.
        AppApiService.getInstance().musicHome(new HashMap<>(), new NetObserver<BaseResponse<List<MusicMoreResponse>>>(this, false) {
            @Override
            public void disposable(Disposable disposable) {
                addDisposable(disposable);

            }

            @Override
            public void onSuccess(BaseResponse<List<MusicMoreResponse>> response) {
                List<MusicMoreResponse> data = response.getData();
                // The header is set before the data check, so the shortcut entries show even when
                // the reply is empty or null.
                addHeadView();
                if (data != null && data.size() > 0) {
                    // A null or empty list leaves the current categories in place. onError also
                    // does nothing, so a failed load changes nothing on screen.
                    mkSingAdapter.setNewData(data);
                    mkSingAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    private void addHeadView() {
        // Each shortcut starts its screen and passes its own label as the "title" extra. The
        // classify shortcut also sends "flag" = "ksong".
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_music_home, null);
        TextView have_sang = headerView.findViewById(R.id.haved_sing);
        TextView song_classify = headerView.findViewById(R.id.song_classify);
        TextView like_song = headerView.findViewById(R.id.like_song);
        have_sang.setOnClickListener(view -> {
            Intent intent = new Intent(mthis, HaveSongActivity.class);
            intent.putExtra("title", have_sang.getText().toString());
            startActivity(intent);
        });

        song_classify.setOnClickListener(view -> {
            Intent intent = new Intent(mthis, SongSheetListActivity.class);
            intent.putExtra("flag", "ksong");
            intent.putExtra("title", song_classify.getText().toString());
            startActivity(intent);
        });

        like_song.setOnClickListener(view -> {
            Intent intent = new Intent(mthis, KSongLikeActivity.class);
            intent.putExtra("title", like_song.getText().toString());
            startActivity(intent);
        });
        mkSingAdapter.setHeaderView(headerView);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Any focus change stops playback. Gaining focus shows the history page and widens the
        // search bar for the cancel text. Losing focus clears the text and restores the home list.
        mEtSearch.setOnFocusChangeListener((v, hasFocus) -> {
            MediaPlayerUtils.getInstance().release();
            if (hasFocus) {
                setLayoutShow(false);
                expandLayout();
                fillHistory();
            } else {
                mEtSearch.setText("");
                setLayoutShow(true);
                reduceLayout();
            }
        });
        // Returns false so the touch still reaches the EditText's own handling. It also restores
        // focusability that setEditTextFocus(false) removed.
        mEtSearch.setOnTouchListener((view, motionEvent) -> {
            mEtSearch.setFocusable(true);
            mEtSearch.setFocusableInTouchMode(true);
            mEtSearch.requestFocus();
            return false;
        });
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action is handled. Other actions return false so default
            // handling applies.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                setEditTextFocus(true);
                String trim = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    Toasty.info(mthis, "请输入内容再搜索！").show();
                } else {
                    // Focus is cleared first because the focus listener empties the box and shows
                    // the home list. The text is then put back and the result page is shown over
                    // that state.
                    setEditTextFocus(false);
                    mEtSearch.setText(trim);
                    saveDB(trim);
                    showSearchResultPage(trim);
                }
                return true;
            }
            return false;
        });
    }

    /**
     * Keeps the latest keyword as an app property, then deletes every stored entry with the same
     * name before inserting it. A repeated keyword is therefore stored once, as the newest insert,
     * not duplicated.
     */
    void saveDB(String trim) {
        MyApplication.getInstance().setProperty("music_sing_keywords", trim);
        List<MusicSingSearchHistory> musicSingSearchHistories = MusicSingSearch.getInstance().queryMusicSingHistoryList();
        if (musicSingSearchHistories.size() > 0) {
            for (MusicSingSearchHistory item : musicSingSearchHistories
            ) {
                if (TextUtils.equals(trim, item.getName())) {
                    MusicSingSearch.getInstance().deleteSingMusicKeyWords(trim);
                }
            }
        }
        MusicSingSearch.getInstance().insertMusicSingKeyWords(trim);
    }

    private void fillHistory() {
        musicSearchHistories = MusicSingSearch.getInstance().queryMusicSingHistoryList();
        if (musicSearchHistories.size() > 0) {
            // Reverses the order the query returns before display. Close and click positions then
            // refer to this reversed list.
            Collections.reverse(musicSearchHistories);
            mHistoryPage.setVisibility(View.VISIBLE);
            mSearchSingMusicHistoryAdapter.setDataList(musicSearchHistories);
        } else {
            mHistoryPage.setVisibility(View.GONE);
        }
    }

    /**
     * Same width as reduceLayout but a 60dp right margin instead of 16dp, which leaves space for
     * the cancel text shown beside the bar.
     */
    void expandLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlLet.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.setMargins(DensityUtil.dip2px(mthis, 15), 0, DensityUtil.dip2px(mthis, 60f), 0);
        mLlLet.setLayoutParams(layoutParams);
        beginDelayedTransition(mLlLet);
    }

    void reduceLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlLet.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.setMargins(DensityUtil.dip2px(mthis, 15), 0, DensityUtil.dip2px(mthis, 16f), 0);
        mLlLet.setLayoutParams(layoutParams);
        beginDelayedTransition(mLlLet);
    }

    /**
     * The transition captures the current bounds when it is called, and the new layout params take
     * effect at the next layout pass. Calling it right after setLayoutParams therefore animates
     * the margin change over 300 ms.
     */
    void beginDelayedTransition(ViewGroup view) {
        AutoTransition autoTransition = new AutoTransition();
        autoTransition.setDuration(300);
        TransitionManager.beginDelayedTransition(view, autoTransition);
    }

    /**
     * Both result views are always hidden first. show=true returns to the home list; false shows
     * the cancel text and history page.
     */
    void setLayoutShow(boolean show) {
        mSearchResultTv.setVisibility(View.GONE);
        mRecyclerResult.setVisibility(View.GONE);
        if (show) {
            mTvCancel.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mHistoryPage.setVisibility(View.GONE);
        } else {
            mTvCancel.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
            mHistoryPage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Cancel returns to the home list and drops focus and playback. Delete-all wipes stored
     * history, hides the page, and also clears the home adapter's category-adapter map before
     * redrawing.
     */
    @OnClick({R.id.tv_cancel, R.id.delete_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                setLayoutShow(true);
                setEditTextFocus(false);
                MediaPlayerUtils.getInstance().release();
                break;
            case R.id.delete_all:
                MusicSingSearch.getInstance().deleteMusicAll();
                mHistoryPage.setVisibility(View.GONE);
                mkSingAdapter.getCateMap().clear();
                mkSingAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * The false branch also makes the box unfocusable, so only the touch listener or the true
     * branch can focus it again.
     */
    void setEditTextFocus(boolean isFocus) {
        if (isFocus) {
            mEtSearch.setFocusable(true);
            mEtSearch.setFocusableInTouchMode(true);
            mEtSearch.requestFocus();
            mEtSearch.findFocus();
            KeyboardUtils.showSoftInput(mEtSearch);
        } else {
            mEtSearch.clearFocus();
            mEtSearch.setFocusable(false);
            KeyboardUtils.hideSoftInput(mEtSearch);
        }
    }

    /**
     * The row is removed from both the store and the local list. The early return covers a list
     * never filled or already empty.
     */
    @Override
    public void onCloseListener(int mPosition) {
        if (musicSearchHistories == null || musicSearchHistories.size() <= 0)
            return;
        MusicSingSearchHistory musicSingSearchHistory = musicSearchHistories.get(mPosition);
        DbUploadUtil.getInstance().deleteKeyWords(musicSingSearchHistory.getName());
        musicSearchHistories.remove(mPosition);
        // The adapter gets the trimmed local list, so the row disappears without a reload and
        // positions keep matching the displayed order.
        mSearchSingMusicHistoryAdapter.setDataList(musicSearchHistories);
        // The history page hides once nothing is left.
        if (musicSearchHistories.size() == 0) {
            mHistoryPage.setVisibility(View.GONE);
        }
    }

    /**
     * Runs the same save-and-search path as the keyboard search action, using the tapped keyword.
     * reduceLayout runs first to narrow the bar straight away.
     */
    @Override
    public void onHistoryItemListener(int mPosition) {
        if (musicSearchHistories == null || musicSearchHistories.size() <= 0)
            return;
        MusicSingSearchHistory musicSingSearchHistory = musicSearchHistories.get(mPosition);
        reduceLayout();
        saveDB(musicSingSearchHistory.getName());
        setEditTextFocus(false);
        mEtSearch.setText(musicSingSearchHistory.getName());
        showSearchResultPage(musicSingSearchHistory.getName());
    }

    /**
     * Builds a new adapter and layout manager per search, shows only the result list, then starts
     * the request. A result tap just records the tapped position in the adapter.
     */
    private void showSearchResultPage(String value) {
        mRecyclerResult.setLayoutManager(new LinearLayoutManager(mthis));
        kMusicRecommendAdaper = new KMusicRecommendAdaper();
        kMusicRecommendAdaper.setSingSongListener(item -> onSingSongItem(item));
        mRecyclerResult.setAdapter(kMusicRecommendAdaper);
        mRecyclerResult.setVisibility(View.VISIBLE);
        mSearchResultTv.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);
        mHistoryPage.setVisibility(View.GONE);
        getSearchLoadMore(value);
        kMusicRecommendAdaper.setOnItemClickListener((adapter, view, position) -> {
            kMusicRecommendAdaper.setPosition(position);
        });
    }

    /**
     * Sends the keyword as "words" and the current offset. Failures are ignored and leave the
     * result list as it was.
     */
    private void getSearchLoadMore(String value) {
        Map<String, Object> map = new HashMap<>();
        map.put("words", value);
        map.put("offset", offset);
        AppApiService.getInstance().searchMusic(map, new NetObserver<BaseResponse<List<MusicRespone>>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<MusicRespone>> response) {
                List<MusicRespone> mSearchResultList = response.getData();
                mSearchResultTv.setVisibility(View.GONE);
                mRecyclerResult.setVisibility(View.VISIBLE);
                // With offset 0, three results replace the list and zero results show the empty
                // text. With offset 20, three results are appended and zero changes nothing.
                if (mSearchResultList.size() > 0) {
                    if (offset > 0) {
                        kMusicRecommendAdaper.addData(mSearchResultList);
                    } else {
                        kMusicRecommendAdaper.setNewData(mSearchResultList);
                    }
                } else {
                    if (offset == 0) {
                        addEmptyView();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Leaving the screen stops playback and clears every playing flag, so no row shows as playing
     * on return.
     */
    @Override
    protected void onPause() {
        super.onPause();
        initUI();
    }

    private void initUI() {
        Map<Integer, KSingChildAdapter> cateMap = mkSingAdapter.getCateMap();
        if (cateMap != null) {
            for (Integer positionKey : cateMap.keySet()) {
                KSingChildAdapter adapter = cateMap.get(positionKey);
                if (adapter != null) {
                    List<MusicRespone> musicMoreResponses = adapter.getData();
                    for (MusicRespone item : musicMoreResponses
                    ) {
                        item.setPlay(false);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

        }
        MediaPlayerUtils.getInstance().release();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen from the application's list that addActivity added it to.
        MyApplication.getInstance().finishActivity(mthis);
    }

    /**
     * Shows the no-result text in place of the result list. It is only used for an empty first
     * page.
     */
    private void addEmptyView() {
        mSearchResultTv.setVisibility(View.VISIBLE);
        mRecyclerResult.setVisibility(View.GONE);
    }


    /**
     * Only an UpdateMusicCollect with flag "like_music" triggers a reload of the home categories.
     * Any other event is ignored.
     */
    @Subscribe
    public void onEvent(BaseEvent event) {
        if (event == null)
            return;
        if (event instanceof  UpdateMusicCollect) {
            UpdateMusicCollect msg = (UpdateMusicCollect) event;
            if (TextUtils.equals(msg.getFlag(), "like_music")) {
                initData();
            }
        }
    }
    @Override
    public void onSingSongItem(MusicRespone music) {
        if (TextUtils.isEmpty(music.getLink())) {
            MyToast.INSTANCE.show(this, "音乐地址错误!");
            return;
        }
        initDownLrcTask(music, new MusicHttpExistResult() {
            @Override
            public void success() {
                // The check reports from its worker thread, so UI work and the event post are
                // moved to the main thread. On success the event is posted before the activities
                // are finished.
                runOnUiThread(() -> {
                    EventBus.getDefault().post(new SingSongEvent(music));
                    MyApplication.getInstance().finishAllActivity();
                    finish();
                });
            }

            @Override
            public void error() {
                runOnUiThread(() -> {
                    MyToast.INSTANCE.show(KSingActivity.this, "音乐地址错误!");
                });

            }
        });

    }

    // Checks with a HEAD request on a background thread that the music link answers 200
    private void initDownLrcTask(MusicRespone respone, MusicHttpExistResult existResult) {
        // The request runs off the main thread because HttpURLConnection blocks. The callback is
        // invoked on this worker thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    // This setting is static and applies to every HttpURLConnection in the
                    // process. Here it means a redirect reply such as 302 is seen as-is and goes
                    // to error.
                    HttpURLConnection.setFollowRedirects(false);
                    HttpURLConnection con = (HttpURLConnection) new URL(respone.getLink()).openConnection();
                    con.setRequestMethod("HEAD");
                    if (con.getResponseCode() == 200) {
                        if (existResult != null)
                            existResult.success();
                    } else {
                        if (existResult != null)
                            existResult.error();
                    }
                } catch (Exception e) {
                    // An exception, such as a malformed URL or network failure, calls error.
                    e.printStackTrace();
                    if (existResult != null)
                        existResult.error();
                }
            }
        }.start();

    }
    /**
     * Result of the link check, with success for a 200 reply and error for any other code or an
     * exception. Both are called on the worker thread.
     */
    private interface MusicHttpExistResult {
        void success();

        void error();

    }
}
