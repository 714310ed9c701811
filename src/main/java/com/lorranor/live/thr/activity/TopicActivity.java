/*
 * Search screen that lists stored search history and hot keywords as two tag flows and, when a
 * keyword is submitted, loads the first page of matching goods into a vertical list. initData
 * reads history through SaveSearch and requests hot keywords from the server. Tapping a tag or the
 * search button writes the text into the input box, saves it to history and then runs the goods
 * search. History is held in searchListHistory and in storage as one '&'-joined, deduplicated and
 * sorted string, while results stay in adapterList until onGiveSearch gives them to a new adapter.
 * The activity registers with ObserverManager in initView and leaves it in onDestroy.
 */
package com.lorranor.live.thr.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.thr.adapter.SelectGoodsAdapter;
import com.lorranor.live.thr.entity.HotKeywordsBean;
import com.bx.shopMall.util.SaveSearch;
import com.lorranor.live.ui.set.util.SystemStatusBarUtil;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.entity.SearchShopBean;
import com.star.baselibrary.util.ToastUtils;
import com.star.baselibrary.util.intface.ObserverListener;
import com.star.baselibrary.util.intface.ObserverManager;
import com.star.baselibrary.widget.FlowLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class TopicActivity extends BaseActivity implements View.OnClickListener, ObserverListener {

    private String TAG = "SearchInterfaceActivity";

    @BindView(R.id.btn_search_back)
    ImageView btn_search_back;            //返回按钮
    @BindView(R.id.im_delete_history)
    ImageView im_delete_history;          //清除搜索记录
    @BindView(R.id.clean_search)
    ImageView clean_search;              //清除正在输入的文字

    @BindView(R.id.text_search_text)
    EditText text_search_text;              //输入文字的框
    @BindView(R.id.btn_search_text)
    TextView btn_search_text;              //搜索按钮
    @BindView(R.id.history_title)
    TextView history_title;              //历史搜索字样

    @BindView(R.id.rel_search_text)
    RelativeLayout rel_search_text;
    @BindView(R.id.search_history)
    RelativeLayout search_history;
    @BindView(R.id.search_find)
    RelativeLayout search_find;
    @BindView(R.id.rel_search_list)
    RelativeLayout rel_search_list;

    @BindView(R.id.history_list)
    FlowLayout history_list;              //历史搜索列表
    @BindView(R.id.search_find_list)
    FlowLayout search_find_list;          //大家都在搜列表
    @BindView(R.id.search_list_list)
    RecyclerView search_list_list;        //搜索结果


    /**
     * Adapter for the goods result list; onGiveSearch creates a new one on each call instead of
     * reusing this one.
     */
    private SelectGoodsAdapter historyAdapter;
    /**
     * Latest search result. It starts as an empty bean, each successful search replaces it, and
     * clearing the input sets it to null.
     */
    SearchShopBean adapterList = new SearchShopBean();
    /**
     * In-memory history entries, kept deduplicated and sorted so they match the string that
     * saveHistory writes to storage.
     */
    private List<String> searchListHistory = new ArrayList<>();

    /**
     * 抽象方法，返回Activity对应的布局资源ID
     *
     * @return
     */
    @Override
    protected int getInflaterLayout() {
        return R.layout.act_search_interface;
    }

    /**
     * <html>初始化View</html>.
     */
    @Override
    protected void initView() {
        SystemStatusBarUtil.INSTANCE.systemUpdateBarColor(TopicActivity.this, R.color.white, true);
        super.initView();
        // Paired with the remove call in onDestroy; while registered, notifications reach
        // observerUpData.
        ObserverManager.getInstance().add(this);
        btn_search_back.setOnClickListener(this);
        im_delete_history.setOnClickListener(this);
        text_search_text.setOnClickListener(this);
        btn_search_text.setOnClickListener(this);
        clean_search.setOnClickListener(this);

        // On entry adapterList is a freshly built bean, so the result list is built here only if
        // that bean reports a nonzero count; otherwise it waits for the first successful search.
        if (adapterList.getCount() == 0) {
            return;
        }
        onGiveSearch();
    }

    /**
     * Rebuilds the result list from adapterList by attaching a new adapter and a vertical
     * LinearLayoutManager, so callers must assign adapterList before calling this.
     */
    private void onGiveSearch() {
        //初始化searchlistlistAdapter
        historyAdapter = new SelectGoodsAdapter(this);
        //引入列表
        search_list_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        historyAdapter.setNewData(adapterList.getList());
        //展示搜索出来新的列表
        search_list_list.setAdapter(historyAdapter);
    }

    /**
     * <html>初始化数据</html>.
     */
    @Override
    protected void initData() {
        super.initData();
        //搜索历史数据
        showData();
    }

    /**
     * Refreshes both tag flows: history synchronously from local storage, hot keywords
     * asynchronously from the server.
     */
    private void showData() {
        //如果历史记录的文件存在(删除后历史记录消失，所以不存在)
        readHistory();
        setflow2();
    }

    private void setflow2() {
        // Filled inside the success callback; the anonymous observer captures this local list, so
        // each call starts from an empty one.
        List<String> list = new ArrayList<>();
        Map<String, Object> param = new HashMap<>();
        // The empty parameter map requests hot keywords without any filter.
        AppApiService.getInstance().searchHotList(param, new NetObserver<BaseResponse<HotKeywordsBean>>(this, false) {
            @Override
            public void disposable(Disposable disposable) {
                Log.e(TAG, disposable + "");
            }

            @Override
            public void onSuccess(BaseResponse<HotKeywordsBean> result) {
                if (result == null) {
                    Log.d(TAG, "result info is null!");
                    return;
                }
                // Copies the server keywords into the captured list and passes it to setFlow3,
                // which redraws the hot-keyword tags.
                list.addAll(result.getData().getSearch_keywords());
                setFlow3(list);
            }

            @Override
            public void onError(int stateCode, String msg) {
                Log.e(TAG, stateCode + "/" + msg);
            }
        });


    }

    private void setFlow3(List<String> list) {
        //设置大家都在搜的样式
        search_find_list.setTextSize(15); //TextView内文字的大小
        search_find_list.setTextColor(Color.BLACK);  //TextView文字颜色
        search_find_list.setBackgroundResource(R.drawable.bg_title_bar_nor_2);//背景
        search_find_list.setHorizontalSpacing(15);//流式列表的水平间距
        search_find_list.setVerticalSpacing(15);//流式列表的垂直间距
        search_find_list.setTextPaddingH(15);  //横向内间距
        search_find_list.setTextPaddingH(8);
        //将这些东西传入
        search_find_list.setViews(list, new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(String text) {
                text_search_text.setText(text);
                saveHistory();
                initSelect(text);
            }
        });
    }

    //按关键字搜索商品
    private void initSelect(String keyword) {
        // An empty keyword stops here with a toast and sends no request. The search button passes
        // trimmed text, so input made only of spaces also stops here.
        if (keyword.isEmpty()) {
            ToastUtils.showLong("请输入有效的内容");
            return;
        }
        Map<String, Object> param = new HashMap<>();
        // Only the first page of 20 results is requested, and the values are sent as strings.
        param.put("page_size", "20");
        param.put("page_index", "1");
        param.put("keyword", keyword);
        AppApiService.getInstance().searchShopList(param, new NetObserver<BaseResponse<SearchShopBean>>(this, false) {
            @Override
            public void disposable(Disposable disposable) {
                Log.e(TAG, disposable + "");
            }

            @Override
            public void onSuccess(BaseResponse<SearchShopBean> result) {
                if (result == null) {
                    Log.d(TAG, "result info is null!");
                    return;
                }
                // A zero count shows a "nothing found" toast and leaves the current views
                // unchanged.
                if (result.getData().getCount() == 0) {
                    Log.d(TAG, "result info is null!");
                    ToastUtils.showLong("没有找到您想要的商品哦！");
                    return;
                }
                // Copies the count, page count and item list into a fresh bean, so adapterList
                // keeps only these three fields of the response.
                SearchShopBean request = new SearchShopBean();
                request.setCount(result.getData().getCount());
                request.setPage_count(result.getData().getPage_count());
                request.setList(result.getData().getList());
                if (request.getCount() == 0) {
                    return;
                }
                // Switches from the tag view to the result view: results shown, both tag flows
                // hidden, then the list is rebuilt from the new bean.
                search_list_list.setVisibility(View.VISIBLE);
                search_find_list.setVisibility(View.GONE);
                history_list.setVisibility(View.GONE);
                adapterList = request;
                onGiveSearch();
            }

            @Override
            public void onError(int stateCode, String msg) {
                Log.e(TAG, stateCode + "/" + msg);
            }
        });

    }

    /**
     * Same styling and click handling as setFlow3, but for history tags and fed from
     * searchListHistory.
     */
    private void setflow() {
        //设置历史数据的样式
        history_list.setTextSize(15); //TextView内文字的大小
        history_list.setTextColor(Color.BLACK);  //TextView文字颜色
        history_list.setBackgroundResource(R.drawable.bg_title_bar_nor_1);//背景
        history_list.setHorizontalSpacing(15);//流式列表的水平间距
        history_list.setVerticalSpacing(15);//流式列表的垂直间距
        history_list.setTextPaddingH(15);  //横向内间距
        history_list.setTextPaddingH(8);
        //将这些东西传入
        history_list.setViews(searchListHistory, new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(String text) {
                text_search_text.setText(text);
                saveHistory();
                initSelect(text);
            }
        });
    }

    /**
     * <html>初始化监听</html>.
     */
    @Override
    protected void initListener() {
        super.initListener();
        // Shows the clear-input icon only while the box holds at least one character, spaces
        // included.
        text_search_text.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    clean_search.setVisibility(View.VISIBLE);
                } else {
                    clean_search.setVisibility(View.GONE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });
    }

    //读取缓存的历史记录数据
    private void readHistory() {
        try {
            String result = SaveSearch.readHistory(this);
            // An empty stored string means there is no history: the list is emptied and the whole
            // history section hidden. Any exception while reading or parsing is caught and
            // printed.
            if (result.isEmpty()) {
                searchListHistory.clear();
                search_history.setVisibility(View.GONE);
                return;
            }
            search_history.setVisibility(View.VISIBLE);
            System.out.println(result);
            // Entries are stored joined by '&'. For example "shoes&bag&shoes" splits into three
            // items, and delRepeat turns them into [bag, shoes].
            List<String> list = Arrays.asList(result.split("&"));
            System.out.println(list);
            List<String> distinctList = delRepeat(list);
            searchListHistory.clear();
            searchListHistory.addAll(distinctList);
            setflow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * <html>缓存历史记录数据</html>.
     */
    private void saveHistory() {
        // The keyword is read from the input box and trimmed. An empty box shows the input hint as
        // a toast and saves nothing.
        String input_text = text_search_text.getText().toString().trim();
        if (input_text.isEmpty()) {
            ToastUtils.showLong(getResources().getString(R.string.text_search_input_hint));
            return;
        }
        List<String> list = new ArrayList<>();
        // Appends the new keyword to the current history, or starts a one-item list when there is
        // no history yet.
        if (searchListHistory.size() != 0 && searchListHistory.size() > 0) {
            //获取以存在的数据
            list.clear();
            list.addAll(searchListHistory);
            //增加此次数据
            list.add(input_text);

        } else {
            list.clear();
            list.add(input_text);
        }
        //得到去重后的list
        List<String> getlist = delRepeat(list);
        searchListHistory.clear();
        searchListHistory.addAll(getlist);

        //将list变成String  &为分割标志
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < getlist.size(); i++) {
            stringBuffer.append(getlist.get(i).toString().trim() + "&");
        }
        //去除最后一个&分隔符
        String result = stringBuffer.substring(0, stringBuffer.length() - 1).toString();
        try {
            // A storage error is printed and ignored; the in-memory list was already updated
            // above.
            SaveSearch.saveHistory(this, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * <html>清除历史记录数据</html>.
     */
    private void clearHistory() {
        try {
            // After storage is cleared, showData reads it again and re-requests hot keywords, so
            // the history section is hidden when storage now returns an empty string.
            SaveSearch.ClearHistory(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        showData();

    }

    /**
     * <html>去除重复的元素</html>.
     *
     * @param list 要去除的列表
     * @return 去除元素后的列表
     */
    public static List<String> delRepeat(List<String> list) {
        //利用TreeSet会自动删除重复部分，并且其会自动排序。
        //返回的时候再new一个 ArrayList返回
        return new ArrayList<String>(new TreeSet<String>(list));
    }

    /**
     * <html>点击事件回调处理</html>.
     *
     * @param view view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_search_back:
                finish();
                break;
            case R.id.btn_search_text:
                // Saving runs before the search, so the keyword reaches history even when the
                // search finds nothing or fails.
                saveHistory();
                initSelect(text_search_text.getText().toString().trim());
                break;

            case R.id.clean_search:
                // Returns to the tag view: clears the input, shows both flows, drops the last
                // result and reloads history and hot keywords before hiding the result list.
                text_search_text.setText("");
                clean_search.setVisibility(View.GONE);
                search_find_list.setVisibility(View.VISIBLE);
                history_list.setVisibility(View.VISIBLE);
                adapterList = null;
                showData();
                search_list_list.setVisibility(View.GONE);
                showData();
                break;
            case R.id.im_delete_history:
                clearHistory();
                break;
        }
    }


    @Override
    public void observerUpData(int type, String info, Object data) {
        // A type 1005 notification is passed on to other observers as type 1004 with the same
        // data, and then this screen closes.
        if (type == 1005) {
            ObserverManager.getInstance().notifyObserver(1004, null, data);
            finish();
        }
    }

    /**
     * <html>页面销毁</html>.
     * 移除观察者
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the manager no longer calls observerUpData on this finished activity.
        ObserverManager.getInstance().remove(this);
    }
}
