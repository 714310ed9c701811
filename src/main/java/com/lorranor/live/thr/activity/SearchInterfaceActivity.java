/*
 * Runs a goods search screen: it loads stored search history and a hot-keyword list into two tag
 * layouts. A tapped tag or the search button sends a paged goods query, and its results replace
 * both tag areas with a list. History lives in memory in searchListHistory and in storage as one
 * "&"-joined string kept through SaveSearch; saveHistory writes both, and readHistory rebuilds the
 * list and its tags from storage. Tapping a result returns that goods item to the caller with
 * result code 120 and closes the screen. The activity registers with ObserverManager in initView
 * and leaves it in onDestroy, relaying event 1005 according to the "type" extra.
 */
package com.lorranor.live.thr.activity;

import android.content.Intent;
import android.os.Bundle;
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
import java.util.Set;
import java.util.TreeSet;

public class SearchInterfaceActivity extends BaseActivity implements View.OnClickListener,ObserverListener {// 发现-搜索界面
    private String TAG = "SearchInterfaceActivity";
    /**
     * Set from the "type" intent extra in initView and null when the extra is absent, which
     * observerUpData tolerates because it calls equals on the literal.
     */
    private String back_where = "";

    /**
     * Filled only from delRepeat output, so it stays distinct and sorted; it mirrors the stored
     * history and feeds the history tags.
     */
    private List<String> searchListHistory  = new ArrayList<>();//搜索关键字历史

    @BindView(R.id.btn_search_back)
    ImageView btn_search_back;//返回
    @BindView(R.id.im_delete_history)
    ImageView im_delete_history;//删除历史搜索
    @BindView(R.id.clean_search)
    ImageView clean_search;//清楚输入内容
    @BindView(R.id.text_search_text)
    EditText text_search_text;//搜索输入框
    @BindView(R.id.btn_search_text)
    TextView btn_search_text;//搜索按钮
    @BindView(R.id.history_title)
    TextView history_title;//历史搜索

    @BindView(R.id.rel_search_text)
    RelativeLayout rel_search_text;//输入框
    @BindView(R.id.search_history)
    RelativeLayout search_history;//历史搜索
    @BindView(R.id.search_find)
    RelativeLayout search_find;//搜索发现
    @BindView(R.id.rel_search_list)
    RelativeLayout rel_search_list;//搜索结构展示

    @BindView(R.id.history_list)
    FlowLayout history_list;//历史搜索框
    @BindView(R.id.search_find_list)
    FlowLayout search_find_list;//搜索发现框

    @BindView(R.id.search_list_list)
    RecyclerView search_list_list;
    /**
     * Shows the goods search results; initSelect replaces its data after each search with a
     * non-zero count.
     */
    private SelectGoodsAdapter historyAdapter;
    @Override
    protected int getInflaterLayout() {
        return R.layout.act_search_interface;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        systemUpdateBarColor(R.color.white,true);
        // Paired with remove in onDestroy, so the manager drops this activity when it is
        // destroyed.
        ObserverManager.getInstance().add(this);
        back_where=getIntent().getStringExtra("type");
        btn_search_back.setOnClickListener(this);
        im_delete_history.setOnClickListener(this);
        text_search_text.setOnClickListener(this);
        btn_search_text.setOnClickListener(this);
        clean_search.setOnClickListener(this);
        historyAdapter = new SelectGoodsAdapter(this);
        search_list_list.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        search_list_list.setAdapter(historyAdapter);
        // The tapped row's item is sent back as a Serializable under "goods" with result code 120,
        // then the screen closes.
        historyAdapter.setOnItemClickListener((adapter, view, position) -> {
            //返回选中product
            Bundle bd = new Bundle();
            bd.putSerializable("goods", (SearchShopBean.ListBean) adapter.getData().get(position));
            setResult(120, new Intent().putExtras(bd));
            finish();
        });
    }

    @Override
    protected void initData() {
        super.initData();
        showData();
    }
    /**
     * Runs at start, after the history is cleared and after the input is cleared; history is read
     * from storage at once, while hot keywords arrive later from the network.
     */
    private void showData(){
        readHistory();
        setflow2();
    }
    private void setflow2() {   //热搜
        List<String> strlist = new ArrayList<>();
        HashMap<String, Object> map = new HashMap<>();
        // Sends an empty parameter map; strlist is filled only inside the success callback, so the
        // hot tags are built there rather than after this call returns.
        AppApiService.getInstance().searchHotList(map, new NetObserver<BaseResponse<HotKeywordsBean>>(this, false) {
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
                // The server's keyword order is kept for the hot tags.
                strlist.addAll(result.getData().getSearch_keywords());
                setFlow3(strlist);
            }
            @Override
            public void onError(int errorCode, String errorMsg) {
                Log.e(TAG, errorCode + "/" + errorMsg);
            }
        });
    }
    private void setFlow3(final List<String> mVals) {
        // The binding's unbind sets this field to null, so a reply that arrives after that returns
        // here without touching any view.
        if (search_find_list == null) {
            return;
        }
        // 设置文字大小
        search_find_list.setTextSize(12);

        // 设置文字颜色
        search_find_list.setTextColor(getResources().getColor(R.color.black3F));
        // 设置标签背景色
        search_find_list.setBackgroundResource(R.drawable.bg_title_bar_nor_2);

        search_find_list.setHorizontalSpacing(12);
        search_find_list.setVerticalSpacing(10);// 设置垂直间距
        search_find_list.setTextPaddingH(15);
        search_find_list.setTextPaddingV(6);

        // A tapped hot tag takes the same path as the search button: fill the input, save it to
        // history, then query.
        search_find_list.setViews(mVals, new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(String view) {
                text_search_text.setText(view);
                saveHistory();
                initSelect(view);
            }
        });
    }
    //通过关键字查询
    private void initSelect(String key) {
        if(key.isEmpty()){
            ToastUtils.showLong(getResources().getString(R.string.please_enter_valid_content));
            return;
        }

        Map<String, Object> gParams = new HashMap<>();
        gParams.put("page_size", "20");
        gParams.put("page_index", "1");
        gParams.put("keyword", key);{
            AppApiService.getInstance().searchShopList(gParams, new NetObserver<BaseResponse<SearchShopBean>>(this, false) {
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
                    // A zero count shows the not-found message and leaves the current views as
                    // they are.
                    if (result.getData().getCount() == 0) {
                        Log.d(TAG, "result info is null!");
                        ToastUtils.showLong(getResources().getString(R.string.did_not_find_the_goods_you_want));
                        return;
                    }
                    SearchShopBean searchGoods = new SearchShopBean();
                    searchGoods.setCount(result.getData().getCount());
                    searchGoods.setPage_count(result.getData().getPage_count());
                    searchGoods.setList(result.getData().getList());
                    if (searchGoods.getCount() == 0) {
                        return;
                    }
                    if (search_list_list == null) {
                        return;
                    }
                    // Results replace both tag layouts, while the history section container keeps
                    // its own visibility.
                    search_list_list.setVisibility(View.VISIBLE);
                    search_find_list.setVisibility(View.GONE);
                    history_list.setVisibility(View.GONE);
                    historyAdapter.setNewData(searchGoods.getList());
                }
                @Override
                public void onError(int errorCode, String errorMsg) {
                    Log.e(TAG, errorCode + "/" + errorMsg);
                }
            });
        }
    }


    private void setflow() {  //查询的历史
        // 设置文字大小
        history_list.setTextSize(12);

        // 设置文字颜色
        history_list.setTextColor(getResources().getColor(R.color.black3F));
        // 设置标签背景色
        history_list.setBackgroundResource(R.drawable.bg_title_bar_nor_1);

        history_list.setHorizontalSpacing(12);
        history_list.setVerticalSpacing(10);// 设置垂直间距
        history_list.setTextPaddingH(15);
        history_list.setTextPaddingV(6);

        // Tapping a history tag saves it again, but delRepeat drops the duplicate, so the stored
        // history stays the same.
        history_list.setViews(searchListHistory, new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(String view) {
                text_search_text.setText(view);
                saveHistory();
                initSelect(view);
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        text_search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the input holds at least one character.
                if(s.length()>0){
                    clean_search.setVisibility(View.VISIBLE);
                }else {
                    clean_search.setVisibility(View.GONE);
                }
            }
        });
    }
    private void readHistory(){
        // Any exception from reading or splitting is printed and leaves the list and the tags as
        // they were.
        try {
            String history = SaveSearch.readHistory(this);

            // An empty stored string hides the whole history section and empties the history list.
            if(history.isEmpty()){
                searchListHistory.clear();
                search_history.setVisibility(View.GONE);
                return;
            }else {
                search_history.setVisibility(View.VISIBLE);
            }
            System.out.println(history);
            // Example: the stored value "pear&apple&pear" splits into [pear, apple, pear], and
            // delRepeat turns that into [apple, pear].
            List<String> his_List = Arrays.asList(history.split("&"));
            System.out.println(his_List);
            List<String> distinctList = delRepeat(his_List);//去重
            searchListHistory.clear();
            searchListHistory.addAll(distinctList);
            // Rebuilds the history tags from searchListHistory.
            setflow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the trimmed input into the stored history and into searchListHistory. The new entry
     * shows on screen only after readHistory runs again.
     */
    private void saveHistory(){//保存历史
        String search_contrn=text_search_text.getText().toString().trim();
        if(search_contrn.isEmpty()){
            ToastUtils.showLong(getResources().getString(R.string.text_search_input_hint));
            return;
        }
        // 合并已有历史与本次输入，去重后用 & 拼接保存
        List<String> newhis=new ArrayList<>();
        // Both branches end with the existing entries plus the new one; with an empty history
        // newhis is just [input].
        if(searchListHistory.size()>0){
            newhis.clear();
            newhis.addAll(searchListHistory);
            newhis.add(search_contrn);//更新要添加的list集合
        }else {
            newhis.clear();
            newhis.add(search_contrn);//更新要添加的list集合

        }
        List<String> distinctList = delRepeat(newhis);//去重
        searchListHistory.clear();
        searchListHistory.addAll(distinctList);
        StringBuffer sb = new StringBuffer();
        for(int i=0;i<distinctList.size();i++){
            sb.append(distinctList.get(i).toString().trim()+"&");
        }
        // Drops the trailing "&". distinctList always holds at least the input here, so sb is
        // never empty; for example [apple, pear] is stored as "apple&pear".
        String intent=sb.substring(0, sb.length()-1).toString();//更新cunchu de list集合
        try {
            SaveSearch.saveHistory(this, intent);//保存历史搜索记录
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Clears storage, then reloads through showData, which reads the empty value and hides the
     * history section.
     */
    private void clearHistory(){
        try {
            SaveSearch.ClearHistory(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        showData();
    }
    /**
     * list去重 去重相同的元素（结果按自然顺序排序）
     */
    public static List<String> delRepeat(List<String> list) {
        // list 转 Set
        Set<String> s = new TreeSet(list);
        // Set 转 list
        return new ArrayList<String>(s);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_search_text://点击搜索按钮
                // Saving runs before the query, so the keyword is stored even when the search
                // finds nothing.
                saveHistory();
                initSelect(text_search_text.getText().toString().trim());
                break;
            case R.id.btn_search_back://点击返回
                // Broadcasts event 1031 with an empty data string before the screen closes.
                ObserverManager.getInstance().notifyObserver( 1031,"",null);
                finish();
                break;
            case R.id.im_delete_history://删除历史搜索
                clearHistory();
                break;
            case R.id.clean_search:
                // Empties the input, shows both tag layouts again, hides the result list and
                // reloads history and hot keywords.
                text_search_text.setText("");
                clean_search.setVisibility(View.GONE);
                search_find_list.setVisibility(View.VISIBLE);
                history_list.setVisibility(View.VISIBLE);
                showData();
                search_list_list.setVisibility(View.GONE);
                showData();
                break;
        }

    }

    @Override
    public void observerUpData(int type, String data, Object userInfo) {
        // For event 1005 it forwards userInfo as 1004 when the caller passed "picture_tag" and as
        // 1029 for "video_tag"; any other type forwards nothing, and the screen closes in every
        // case.
        if(type==1005){
            if("picture_tag".equals(back_where)){
                ObserverManager.getInstance().notifyObserver( 1004,null,userInfo);
            }else if("video_tag".equals(back_where)){
                ObserverManager.getInstance().notifyObserver( 1029,null,userInfo);
            }

            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ObserverManager.getInstance().remove(this);
    }
}
