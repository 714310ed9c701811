/*
 * Lets the user pick a country or region dial code from a searchable list with sticky headers and
 * a side letter index, and returns the choice to the caller. initData loads the codes from
 * getPhoneCodes into ChooseCountryListAdapter. Typing in the search field filters the adapter.
 * Touching a letter scrolls to the position the adapter keeps for that letter in its ArrayMap.
 * Choosing a row returns "country_name" and "code" with result code 292 and finishes.
 */
package com.lorranor.live.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.entity.response.CountryListResponse;
import com.lorranor.live.ui.adapter.ChooseCountryListAdapter;
import com.lorranor.live.widget.LetterView;
import com.star.baselibrary.entity.BaseResponse;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ChooseCountryListActivity extends BaseActivity implements View.OnClickListener, ChooseCountryListAdapter.onCountryItemClick {

    @BindView(R.id.search_et)
    AppCompatEditText search_et;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.letterView)
    LetterView mLetterView;

    private ChooseCountryListAdapter chooseCountryListAdapter;
    private StickyRecyclerHeadersDecoration headersDecor;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_choosecountry;
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black)
                .init();

    }

    @Override
    protected void initView() {
        super.initView();
        // The search field starts unfocusable so it does not take focus when the screen opens;
        // onClick makes it focusable and requests focus on the first tap.
        search_et.setFocusable(false);
        setUpBackToolbar("选择国家和地区");
        recyclerview.setLayoutManager(new LinearLayoutManager(mthis));
        chooseCountryListAdapter = new ChooseCountryListAdapter(mLetterView);
        // Row taps go to this activity's onClickListener, which delivers the result.
        chooseCountryListAdapter.setOnCountryItemClick(this::onClickListener);
        recyclerview.setAdapter(chooseCountryListAdapter);
        // The header decoration is built on the same adapter, so its sticky headers follow the
        // adapter's data and filtering.
        headersDecor = new StickyRecyclerHeadersDecoration(chooseCountryListAdapter);
        recyclerview.addItemDecoration(headersDecor);


    }

    @Override
    protected void initData() {
        super.initData();

        AppApiService.getInstance().getPhoneCodes(null, new NetObserver<BaseResponse<List<CountryListResponse>>>(mthis, false) {

            @Override
            public void onSuccess(BaseResponse<List<CountryListResponse>> response) {
                List<CountryListResponse> countryBeanList = response.getData();
                // A null or empty response leaves the adapter as it is, and errors are ignored, so
                // the list stays empty.
                if (countryBeanList != null && countryBeanList.size() > 0) {
                    chooseCountryListAdapter.setData(countryBeanList);
                }
            }

            @Override
            public void onError(int errorCode, @Nullable String message) {

            }

            @Override
            public void disposable(Disposable disposable) {
                addDisposable(disposable);
            }

        });


    }


    @Override
    protected void initListener() {
        super.initListener();
        search_et.setOnClickListener(this);
        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change re-filters with the whole current text, not just the typed
                // characters.
                chooseCountryListAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mLetterView.setListener((int index, String str) -> {
            ArrayMap<String, Integer> myMap = chooseCountryListAdapter.getArrayMap();
            // Letters with no entry in the map are ignored. For every letter except "热", the
            // stored position is moved back by one; for example, a stored 12 scrolls to 11. Only a
            // result above 0 scrolls, so a stored 1 for an ordinary letter gives 0 and no scroll.
            if (myMap.containsKey(str)) {
                int scrollPosition = myMap.get(str);
                if (!TextUtils.equals("热", str)) {
                    scrollPosition = scrollPosition - 1;
                }

                if (scrollPosition > 0) {
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerview.getLayoutManager();
                    try {
                        // An offset of 0 puts the target row at the top of the list; any exception
                        // from the scroll is logged and swallowed.
                        manager.scrollToPositionWithOffset(scrollPosition, 0);
                    } catch (Exception e) {
                        Log.d("CountryList", "滚动 Exception: ------->" + e.getMessage());
                    }
                }

            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_et:
                search_et.setFocusable(true);
                search_et.setFocusableInTouchMode(true);
                search_et.requestFocus();
                break;
        }
    }

    /**
     * Result code 292 carries the country name and dial code back to the caller.
     */
    @Override
    public void onClickListener(String countryName, String code) {
        Intent intent = new Intent();
        intent.putExtra("country_name", countryName);
        intent.putExtra("code", code);
        setResult(292, intent);
        this.finish();
    }
}
