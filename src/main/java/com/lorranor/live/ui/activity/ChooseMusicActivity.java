/*
 * Runs the music picker as two pages inside one layout, switched by showSearch. The default page
 * holds a pager with the collected-music fragment, and the search page holds the saved search
 * history and the server's results. Searching stores the words in the local history database,
 * reloads the history and swaps to the search page before the request goes out. Tapping a result
 * only marks it. When the adapter reports that track downloaded, its path, name and id are posted
 * on EventBus and the tracked activities are finished. Leaving the screen stops any preview
 * playback.
 */
package com.lorranor.live.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.db.DbUploadUtil;
import com.lorranor.live.entity.response.MusicRespone;
import com.lorranor.live.entity.response.MusicSearchHistory;
import com.lorranor.live.ui.adapter.MusicRecommendAdaper;
import com.lorranor.live.ui.adapter.PagerFragmentAdapter;
import com.lorranor.live.ui.adapter.delegate.SearchMusicHistoryAdapter;
import com.lorranor.live.ui.fragment.MusicCollectFragment;
import com.lorranor.live.utils.MediaPlayerUtils;
import com.lorranor.live.widget.ClearEditText;
import com.lorranor.live.widget.MyNestedScrollView;
import com.lorranor.live.widget.NoScrollViewPager;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;
import com.tencent.liteav.demo.MusicEvent;
import com.youth.banner.Banner;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;

/**
 * Picks a background music for a recording (the recorder's "com.guaniu.choosemusic"): my collected
 * music (MusicCollectFragment), the recommendations ("发现音乐", MusicRecommendActivity) and a search
 * of the library (Music.search) with its history. The picked track is posted as "music_message"
 * and the picking screens close, back to the recorder.
 */
public class ChooseMusicActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.banner_music)
    Banner bannerMusic;
    @BindView(R.id.viewpager_music)
    NoScrollViewPager viewpagerMusic;
    @BindView(R.id.et_search)
    ClearEditText mEtSearch;
    @BindView(R.id.ll_let)
    LinearLayout mLlLet;
    TextView mTvCancel;
    @BindView(R.id.top_head)
    RelativeLayout topHead;
    @BindView(R.id.text_discovery_music)
    TextView textDiscoveryMusic;
    @BindView(R.id.text_muso)
    TextView textMuso;
    @BindView(R.id.music_page)
    LinearLayout musicPage;
    View rootView;
    @BindView(R.id.cd_music)
    CardView cdMusic;
    @BindView(R.id.nsv)
    MyNestedScrollView mScrollView1;
    @BindView(R.id.scrollView2)
    NestedScrollView mScrollView2;
    @BindView(R.id.recycler_histroy)
    RecyclerView mRecyClerHistroy;
    @BindView(R.id.clear_history_tv)
    TextView mClearHistoryTv;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.recyclerView_layout)
    RecyclerView mRecyclerViewResult;
    @BindView(R.id.search_result_tv)
    TextView mSearchResultTv;

    private final SearchMusicHistoryAdapter historyAdapter = new SearchMusicHistoryAdapter();
    private final MusicRecommendAdaper resultAdapter = new MusicRecommendAdaper();
    /**
     * Mirrors the history adapter's rows in display order, so an index from the adapter's click
     * callbacks picks the same entry here.
     */
    private List<MusicSearchHistory> histories = new ArrayList<>();

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_choose_music;
    }

    @Override
    protected void initView() {
        super.initView();
        titleTxt.setText("选择音乐");
        // The pager gets a single page, the collected-music fragment, titled with the text of the
        // text_muso label.
        List<Fragment> pages = new ArrayList<>();
        pages.add(MusicCollectFragment.newInstance(null));
        List<CharSequence> titles = new ArrayList<>();
        titles.add(textMuso.getText());
        viewpagerMusic.setAdapter(new PagerFragmentAdapter(getSupportFragmentManager(), titles, pages));

        mRecyClerHistroy.setLayoutManager(new LinearLayoutManager(this));
        mRecyClerHistroy.setAdapter(historyAdapter);
        mRecyclerViewResult.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewResult.setAdapter(resultAdapter);
        // The screen starts on the default page, with the history already loaded for when a search
        // opens the search page.
        showSearch(false);
        fillHistory();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mToolbar.setNavigationOnClickListener(v -> finish());
        // Cancel clears the box and goes back to the default page. The last results stay in the
        // adapter until the next search.
        mTvCancel.setOnClickListener(v -> {
            mEtSearch.setText("");
            showSearch(false);
        });
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Both the search key and the done key search with the trimmed text. Returning true
            // marks the action as consumed.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                search(v.getText().toString().trim());
                return true;
            }
            return false;
        });
        // A tapped history row fills the box and searches again, which calls insertMusicKeyWords
        // for those words once more before the list reloads.
        historyAdapter.setOnClickHistoryItemListener(index -> {
            String words = histories.get(index).getName();
            mEtSearch.setText(words);
            search(words);
        });
        // The entry is deleted by its name, not its position, and then the whole list is read
        // again from the database.
        historyAdapter.setOnCloseClickListener(index -> {
            DbUploadUtil.getInstance().deleteMusicKeyWords(histories.get(index).getName());
            fillHistory();
        });
        mClearHistoryTv.setOnClickListener(v -> {
            // After everything is deleted, fillHistory finds an empty list and hides this button.
            DbUploadUtil.getInstance().deleteMusicAll();
            fillHistory();
        });
        // A tap only tells the adapter which row is chosen. The pick completes in the download
        // callback below.
        resultAdapter.setOnItemClickListener((adapter, view, position) -> resultAdapter.setPosition(position));
        resultAdapter.setOnDownLoadFinishCallBack((musicId, path, name) -> {
            // The event carries the downloaded file's path, the name and the music id.
            // finishAllActivity closes the activities the application tracks, and finish closes
            // this one.
            EventBus.getDefault().post(new MessageEvent("music_message", new MusicEvent(path, name, musicId)));
            MyApplication.getInstance().finishAllActivity();
            finish();
        });
    }

    /** the search page (history and results) in place of the collected music, or back */
    private void showSearch(boolean searching) {
        mScrollView2.setVisibility(searching ? View.VISIBLE : View.GONE);
        mScrollView1.setVisibility(searching ? View.GONE : View.VISIBLE);
    }

    private void fillHistory() {
        List<MusicSearchHistory> list = DbUploadUtil.getInstance().queryMusicHistoryList();
        // A null result counts as an empty history. The copy lets the reverse below change only
        // this activity's list, not the list the database helper returned.
        histories = list == null ? new ArrayList<>() : new ArrayList<>(list);
        // Flips the query's order for display: rows A, B, C come back shown as C, B, A.
        Collections.reverse(histories);
        historyAdapter.setDataList(histories);
        mClearHistoryTv.setVisibility(histories.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void search(String words) {
        // Blank input does nothing: no history entry, no page switch and no request.
        if (TextUtils.isEmpty(words)) {
            return;
        }
        // The history is written before the request, so a search stays in the history even when
        // the request fails.
        DbUploadUtil.getInstance().insertMusicKeyWords(words);
        fillHistory();
        showSearch(true);
        Map<String, Object> map = new HashMap<>();
        map.put("words", words);
        map.put("offset", 0);
        // Only the first page is requested, with offset 0. The request's Disposable is passed to
        // addDisposable.
        AppApiService.getInstance().searchMusic(map, new NetObserver<BaseResponse<List<MusicRespone>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<MusicRespone>> response) {
                // Null data is shown as no results, so the adapter always gets a list and the
                // label reads 没有找到相关音乐.
                List<MusicRespone> list = response.getData() == null ? new ArrayList<>() : response.getData();
                resultAdapter.setNewData(list);
                mSearchResultTv.setText(list.isEmpty() ? "没有找到相关音乐" : "搜索结果");
            }

            // On an error the previous results and label are left as they were.
            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    public void onViewClicked(View view) {
        // Discovery opens the recommendation list, titled with this label's text. The
        // collected-music label leaves the search page and shows the pager's only page.
        if (view.getId() == R.id.text_discovery_music) {
            startActivity(new Intent(this, MusicRecommendActivity.class).putExtra("title", textDiscoveryMusic.getText().toString()));
        } else if (view.getId() == R.id.text_muso) {
            showSearch(false);
            viewpagerMusic.setCurrentItem(0);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping here rather than on destroy silences a preview as soon as the screen is hidden,
        // including when the recommendation screen opens on top of it.
        MediaPlayerUtils.getInstance().stopPlayMusic();
    }
}
