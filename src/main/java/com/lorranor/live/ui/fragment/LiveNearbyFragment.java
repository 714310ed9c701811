/*
 * Shows a two-column grid of nearby live streams fetched page by page from the server, filtered by
 * city, sex and age chosen in a pop-up. initView sets up the grid, a scroll helper for the item
 * players, pull-to-refresh and load-more, and each of these ends in loadData. loadData builds its
 * request from shared filter state (the address label's text, sex, age) and from offset, then
 * either replaces the adapter's data (offset 0) or appends to it. showPopWindow inflates a fresh
 * pop-up each time and makes this fragment the click listener for its options, so onClick writes
 * the choice into the filter state, resets offset and reloads. ButterKnife binds the views in
 * onCreateView and unbinds them in onDestroy.
 */
package com.lorranor.live.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorranor.live.R;
import com.lorranor.live.agentWebFile.JsToJumpUtil;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseFragment;
import com.lorranor.live.entity.response.CityChooseResponse;
import com.lorranor.live.ui.activity.MainActivity;
import com.lorranor.live.ui.adapter.CityListAdapter;
import com.lorranor.live.ui.adapter.LiveNearbyAdapter;
import com.lorranor.live.ui.adapter.ProvinceListAdapter;
import com.lorranor.live.ui.live.entity.LiveNearbyBean;
import com.lorranor.live.utils.LocationManager;
import com.lorranor.live.utils.ScrollCalculatorHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveNearbyFragment extends BaseFragment implements View.OnClickListener {

    ScrollCalculatorHelper scrollCalculatorHelper;
    LiveNearbyAdapter liveNearbyAdapter;
    /**
     * Count of items already loaded and sent as the request offset: 0 means the first page, whose
     * result replaces the list, while load-more sets it to the adapter's size, e.g. 20 after one
     * page of 20 items.
     */
    private int offset = 0;
    TextView tvAllAge, tvAllCity, tvAllSex;
    LinearLayoutManager linearLayoutManager_city;
    /**
     * Last minus first visible position, so positions 2 to 5 on screen give 3, one less than the
     * number of items shown.
     */
    int visibleItemCount;
    Unbinder unbinder;
    /**
     * The pop-up's back button and, below, its option labels and sections are reassigned each time
     * showPopWindow inflates a new pop-up, so they stay null until it first opens and onClick
     * always reads the latest one.
     */
    Button btnBack;
    //定位页显示
    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.tv_sex)
    TextView tvSex;

    @BindView(R.id.tv_age)
    TextView tvAge;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private List<CityChooseResponse> provinceList = new ArrayList<>();
    ProvinceListAdapter provinceListAdapter;
    CityListAdapter cityListAdapter;
    PopupWindow popupWindow;
    private String city = AppConfig.city;
    /**
     * Sent as the sex filter: "0" for all, "1" for the man option and "2" for the woman option, as
     * set in onClick.
     */
    private String sex = "0"; //性别
    /**
     * Sent as the age filter: "0" for all, otherwise "20", "25" or "30" from the matching option.
     */
    private String age = "0"; //年龄

    TextView myCity, nationwideCity;
    TextView beijingCity, shanghaiCity, guizhouCity, shenzhenCity,
            chengduCity, chongqingCity, suzhouCity, henanCity, guangzhouCity;

    ConstraintLayout clAge, clSex, clProvinceCity, clHotCityAll;
    
    @BindView(R.id.tv_lin)
    TextView tvLin;
    TextView tvWuman, tvMan, tv20, tv25, tv30;

    @Override
    protected int getLayoutId() {
        return R.layout.nearby_refresh_layout;
    }

    @Override
    protected void initView() {
        // loadData treats this placeholder like the nationwide label and sends an empty city, so
        // the first load has no city filter.
        tvAddress.setText("位置");
        //加载省份
        provinceList = LocationManager.Companion.get().getGetProvinceList().invoke();
        GridLayoutManager mLayoutManager;
        mLayoutManager = new GridLayoutManager(getContext(), 2);
        linearLayoutManager_city = new LinearLayoutManager(getContext());
        liveNearbyAdapter = new LiveNearbyAdapter();
        recyclerView.setLayoutManager(mLayoutManager);
        provinceListAdapter = new ProvinceListAdapter();
        cityListAdapter = new CityListAdapter();
        // The band runs 180dp above and below the screen's vertical centre; on a 1920 px screen at
        // density 3, 180dp is 540 px, so itemTop is 420 and itemBottom is 1500. It goes to the
        // helper with the item player's view id.
        int itemTop = CommonUtil.getScreenHeight(getContext()) / 2 - CommonUtil.dip2px(getContext(), 180);
        int itemBottom = CommonUtil.getScreenHeight(getContext()) / 2 + CommonUtil.dip2px(getContext(), 180);
        scrollCalculatorHelper = new ScrollCalculatorHelper(R.id.gsp_item, itemTop, itemBottom);
        // 监听列表滑动状态
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Scroll events reach the helper only while the host is MainActivity and its pager
                // shows page 1; in any other case nothing is forwarded.
                if (getActivity() instanceof MainActivity && ((MainActivity) getActivity()).vpPage.getCurrentItem() == 1) {
                    scrollCalculatorHelper.onScrollStateChanged(recyclerView, newState);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (getActivity() instanceof MainActivity && ((MainActivity) getActivity()).vpPage.getCurrentItem() == 1) {
                    // GridLayoutManager extends LinearLayoutManager, so this cast holds for the
                    // grid manager set above.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        int firstPosition = layoutManager.findFirstVisibleItemPosition();
                        int lastPosition = layoutManager.findLastVisibleItemPosition();
                        visibleItemCount = lastPosition - firstPosition;
                        // 监听列表滑动
                        scrollCalculatorHelper.onScroll(recyclerView, firstPosition, lastPosition, visibleItemCount);
                    }
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Using the current item count as offset makes the next page start right after the
                // last item already shown.
                offset = liveNearbyAdapter.getData().size();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Offset 0 makes loadData's result replace the whole list.
                offset = 0;
                loadData();
            }
        });
        // Sets live room type 2 on the jump helper first, then hands it the tapped item's jump
        // value with the host activity.
        liveNearbyAdapter.setOnItemClickListener((adapter, view, position) -> {
            LiveNearbyBean liveNearbyBean = liveNearbyAdapter.getItem(position); //获取某个 item 对应的数据
            JsToJumpUtil.getInstance().setLiveRoomType(2);
            JsToJumpUtil.getInstance().JsTo(liveNearbyBean.getJump(), getActivity(), "",false);

        });
    }

    @Override
    protected void initData() {
        super.initData();
        // First load of the view; offset is still 0, so the result fills the list from the top.
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> parm = new HashMap<>();
        parm.put("offset", offset);
        parm.put("lng", AppConfig.lng);
        parm.put("lat", AppConfig.lat);
        // The city filter is the address label's text, so setting that label in onClick or in the
        // city list is what changes the city for later requests.
        String cityName = tvAddress.getText().toString();
        if (tvAddress.getText().toString().equals("位置") ||
                tvAddress.getText().toString().equals("全国")) {
            cityName = "";
        }
        parm.put("city", cityName);
        parm.put("sex", sex);// 1=男 2=女
        parm.put("age", age);// 20 25 30

        AppApiService.getInstance().nearbyLiveList(parm, new NetObserver<BaseResponse<List<LiveNearbyBean>>>(getContext(), false) {

            @Override
            public void onSuccess(@NotNull BaseResponse<List<LiveNearbyBean>> listBaseResponse) {
                // A null data list changes nothing here but still finishes the refresh or
                // load-more indicator.
                if (listBaseResponse.getData() != null) {
                    if (listBaseResponse.getData().size() > 0) {
                        // Offset 0 means a refresh or a new filter: the page replaces the list,
                        // and no-more-data is cleared so load-more works again after an earlier
                        // end.
                        if (offset == 0) {
                            refreshLayout.finishRefresh();
                            liveNearbyAdapter.setNewData(listBaseResponse.getData());
                            refreshLayout.setNoMoreData(false);//恢复上拉状态
                        } else {
                            // Later pages are appended after the items already shown.
                            liveNearbyAdapter.addData(listBaseResponse.getData());
                            refreshLayout.finishLoadMore();
                        }
                        // Attached once: attaching it again would lay the list out from the top,
                        // jumping a load-more page back there.
                        if (recyclerView.getAdapter() != liveNearbyAdapter) {
                            recyclerView.setAdapter(liveNearbyAdapter);
                        }
                        // Redraws every item after the data change.
                        liveNearbyAdapter.notifyDataSetChanged();
                    } else {
                        // An empty first page clears the list; an empty later page marks the end
                        // so the footer stops asking for more until a refresh clears it again.
                        if (offset == 0) {
                            liveNearbyAdapter.setNewData(null);
                            refreshLayout.finishRefresh();
                        } else
                            refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else if (offset == 0) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(int code, @NotNull String msg) {
                // A failure only stops the spinner; the list and offset stay as they were, so
                // pulling again retries the same page.
                if (offset == 0) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void disposable(@NotNull Disposable disposable) {
                // The subscription joins the base class's composite, which owns its disposal.
                addCompositeDisposable(disposable);
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields and hooks the @OnClick method; the unbinder is kept so
        // onDestroy can undo both.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this the bound view fields are null.
        unbinder.unbind();
    }


    @OnClick({R.id.tv_address, R.id.tv_sex, R.id.tv_age, R.id.recyclerView, R.id.refresh_layout})
    public void onViewClicked(View view) {
        // Only the address, sex and age labels open the pop-up; clicks on the list or refresh
        // layout match no case and do nothing.
        switch (view.getId()) {
            case R.id.tv_address:
                //弹出列表
                showPopWindow("city");
                break;
            case R.id.tv_sex:
                showPopWindow("sex");
                break;
            case R.id.tv_age:
                showPopWindow("age");
                break;
        }
    }


    /**
     * 弹出城市、性别或年龄筛选列表
     */
    private void showPopWindow(String arr) {
        // A new pop-up view is inflated on each call, and every find below points the fields at
        // this instance.
        LayoutInflater mLayoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = mLayoutInflater.inflate(R.layout.view_city_list, null);
        dialogView.setFocusable(true);
        dialogView.setFocusableInTouchMode(true);

        myCity = dialogView.findViewById(R.id.tv_address_my);
        nationwideCity = dialogView.findViewById(R.id.tv_address_nationwide);

        beijingCity = dialogView.findViewById(R.id.tv_address_beijing);
        shanghaiCity = dialogView.findViewById(R.id.tv_address_shanghai);
        guizhouCity = dialogView.findViewById(R.id.tv_address_guizhou);

        shenzhenCity = dialogView.findViewById(R.id.tv_address_shenzhen);
        guangzhouCity = dialogView.findViewById(R.id.tv_address_guangzhou);
        chengduCity = dialogView.findViewById(R.id.tv_address_chengdu);

        chongqingCity = dialogView.findViewById(R.id.tv_address_chengqing);
        suzhouCity = dialogView.findViewById(R.id.tv_address_suzhou);
        henanCity = dialogView.findViewById(R.id.tv_address_henan);

        tvAllCity = dialogView.findViewById(R.id.tv_address_all);

        // 其他被选项
        tvAllSex = dialogView.findViewById(R.id.tv_sex_all);
        tvWuman = dialogView.findViewById(R.id.tv_sex_woman);
        tvMan = dialogView.findViewById(R.id.tv_sex_man);
        tvAllAge = dialogView.findViewById(R.id.tv_age_all);

        tv20 = dialogView.findViewById(R.id.tv_age_20);
        tv25 = dialogView.findViewById(R.id.tv_age_25);
        tv30 = dialogView.findViewById(R.id.tv_age_30);
        //btn
        btnBack = dialogView.findViewById(com.bx.shopMall.R.id.tv_back);

        //条件容器
        clProvinceCity = dialogView.findViewById(R.id.cl_choose_province_city);
        clHotCityAll = dialogView.findViewById(R.id.cl_hot_city_all);
        clSex = dialogView.findViewById(R.id.cl_choose_sex);
        clAge = dialogView.findViewById(R.id.cl_choose_age);

        //省
        RecyclerView recyclerViewProvince = dialogView.findViewById(R.id.rv_province);
        //市
        RecyclerView recyclerViewCity = dialogView.findViewById(R.id.rv_city);

        /**设置 点击事件**/
        myCity.setOnClickListener(this);
        nationwideCity.setOnClickListener(this);

        beijingCity.setOnClickListener(this);
        shanghaiCity.setOnClickListener(this);
        guizhouCity.setOnClickListener(this);

        shenzhenCity.setOnClickListener(this);
        chengduCity.setOnClickListener(this);
        chongqingCity.setOnClickListener(this);

        suzhouCity.setOnClickListener(this);
        henanCity.setOnClickListener(this);
        guangzhouCity.setOnClickListener(this);

        tvAllSex.setOnClickListener(this);
        tvWuman.setOnClickListener(this);
        tvMan.setOnClickListener(this);

        tvAllAge.setOnClickListener(this);
        tv20.setOnClickListener(this);
        tv25.setOnClickListener(this);
        tv30.setOnClickListener(this);

        tvAllCity.setOnClickListener(this);
        //btn
        btnBack.setOnClickListener(this);


        // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT; focusable lets the pop-up take
        // touches and the back key, and outside touches don't dismiss it.
        popupWindow = new PopupWindow(dialogView, -1, -2);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAsDropDown(tvLin);
        popupWindow.showAtLocation(tvLin, Gravity.BOTTOM, 0, 0);

        // The "my city" option shows the city held in AppConfig at the moment the pop-up opens.
        myCity.setText(AppConfig.city);
        recyclerViewProvince.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewCity.setLayoutManager(new LinearLayoutManager(getContext()));
        //设置 defaultSelected 默认选中
        provinceList.get(0).setSelect(true);


        provinceListAdapter.setNewData(provinceList);
        recyclerViewProvince.setAdapter(provinceListAdapter);
        provinceListAdapter.notifyDataSetChanged();

        cityListAdapter.setNewData(provinceList.get(0).getCity());
        recyclerViewCity.setAdapter(cityListAdapter);
        cityListAdapter.notifyDataSetChanged();
        // arr picks the one visible section: "city" shows the hot cities, "sex" and "age" their
        // options. The province and city lists always start hidden and are reached through the
        // "all" option.
        if (arr.equals("city")) {
            clAge.setVisibility(View.GONE);
            clHotCityAll.setVisibility(View.VISIBLE);
            clSex.setVisibility(View.GONE);
            clProvinceCity.setVisibility(View.GONE);
        }
        if (arr.equals("sex")) {
            clAge.setVisibility(View.GONE);
            clHotCityAll.setVisibility(View.GONE);
            clSex.setVisibility(View.VISIBLE);
            clProvinceCity.setVisibility(View.GONE);
        }
        if (arr.equals("age")) {
            clSex.setVisibility(View.GONE);
            clHotCityAll.setVisibility(View.GONE);
            clAge.setVisibility(View.VISIBLE);
            clProvinceCity.setVisibility(View.GONE);
        }

        //地址
        provinceListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // province and cityResponse are the same item taken at the same position.
            CityChooseResponse province = provinceListAdapter.getItem(position); //获取省份
            CityChooseResponse cityResponse = provinceListAdapter.getItem(position);
            List<CityChooseResponse.CityBean> cityBeanList = cityResponse.getCity();
            // The city list switches to the tapped province's cities at once, even when that
            // province was already selected.
            cityListAdapter.setNewData(cityBeanList);
            recyclerViewCity.setAdapter(cityListAdapter);
            cityListAdapter.notifyDataSetChanged();
            // 选中点击的省份，取消其他省份的选中
            if (!province.isSelect()) {
                province.setSelect(true);
                for (CityChooseResponse item : provinceList) {
                    if (item.getId() != province.getId()) {
                        item.setSelect(false);
                    }
                }
                provinceListAdapter.notifyDataSetChanged();
            }
        });
        cityListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Position indexes the cities of the province last shown in the city list.
            CityChooseResponse.CityBean cityBean = cityListAdapter.getItem(position);
            // As with the hot cities, the pick closes the pop-up and reloads the first page for
            // this city, which replaces the list.
            tvAddress.setText(cityBean.getCityname());
            popupWindow.dismiss();
            offset = 0;
            loadData();
        });
    }

    @Override
    public void onClick(View v) {
        // Every choice that dismisses the pop-up also copies its label or code into the filter
        // state before reloading, because loadData reads that state. The reload starts again from
        // the first page, which replaces the list.
        switch (v.getId()) {

            case R.id.tv_address_my:
                tvAddress.setText(myCity.getText());
                popupWindow.dismiss();
                offset = 0;
                loadData();
                break;

            case R.id.tv_address_nationwide:
                tvAddress.setText(nationwideCity.getText());
                popupWindow.dismiss();
                offset = 0;
                loadData();
                break;

            case R.id.tv_address_beijing:
                tvAddress.setText(beijingCity.getText());
                popupWindow.dismiss();
                offset = 0;
                loadData();
                break;

            case R.id.tv_address_shanghai:
                tvAddress.setText(shanghaiCity.getText());
                popupWindow.dismiss();
                offset = 0;
                loadData();
                break;

            case R.id.tv_address_guizhou:
                tvAddress.setText(guizhouCity.getText());
                popupWindow.dismiss();
                offset = 0;
                loadData();
                break;

            case R.id.tv_address_shenzhen:
                tvAddress.setText(shenzhenCity.getText());
                popupWindow.dismiss();
                offset = 0;
                loadData();
                break;

            case R.id.tv_address_guangzhou:
                tvAddress.setText(guangzhouCity.getText());
                popupWindow.dismiss();
                offset = 0;
                loadData();
                break;

            case R.id.tv_address_chengdu:
                tvAddress.setText(chengduCity.getText());
                popupWindow.dismiss();
                offset = 0;
                loadData();
                break;

            case R.id.tv_address_suzhou:
                tvAddress.setText(suzhouCity.getText());
                popupWindow.dismiss();
                offset = 0;
                loadData();
                break;

            case R.id.tv_address_chengqing:
                tvAddress.setText(chongqingCity.getText());
                popupWindow.dismiss();
                offset = 0;
                loadData();
                break;

            case R.id.tv_address_henan:
                tvAddress.setText(henanCity.getText());
                popupWindow.dismiss();
                offset = 0;
                loadData();
                break;

            // Unlike the other options this keeps the pop-up open and swaps the hot cities for the
            // province and city lists, with no change to the filter.
            case R.id.tv_address_all:
                //显示省市列表
                clHotCityAll.setVisibility(View.GONE);
                clProvinceCity.setVisibility(View.VISIBLE);
                break;
            //****************************************************************//
            case R.id.tv_sex_all:
                tvSex.setText(tvAllSex.getText());
                // "0" drops the sex filter for the next request.
                sex = "0";
                popupWindow.dismiss();
                offset = 0;
                loadData();
                break;

            case R.id.tv_sex_woman:
                tvSex.setText(tvWuman.getText());
                sex = "2";
                popupWindow.dismiss();
                offset = 0;
                loadData();
                break;

            case R.id.tv_sex_man:
                tvSex.setText(tvMan.getText());
                sex = "1";
                popupWindow.dismiss();
                offset = 0;
                loadData();
                break;
            //****************************************************************//
            case R.id.tv_age_all:
                tvAge.setText(tvAllAge.getText());
                // "0" drops the age filter for the next request.
                age = "0";
                popupWindow.dismiss();
                offset = 0;
                loadData();
                break;

            case R.id.tv_age_20:
                tvAge.setText(tv20.getText());
                age = "20";
                popupWindow.dismiss();
                offset = 0;
                loadData();
                break;

            case R.id.tv_age_25:
                tvAge.setText(tv25.getText());
                age = "25";
                popupWindow.dismiss();
                offset = 0;
                loadData();
                break;

            case R.id.tv_age_30:
                tvAge.setText(tv30.getText());
                age = "30";
                popupWindow.dismiss();
                offset = 0;
                loadData();
                break;
            //****************************************************************//

            case com.bx.shopMall.R.id.tv_back:
                // Returns from the province lists to the hot cities and keeps the current filter.
                clHotCityAll.setVisibility(View.VISIBLE);
                clProvinceCity.setVisibility(View.GONE);
                break;
        }
    }

}
