/*
 * Shows a store's buyer shows in a two-column grid, loaded page by page from shopBuyerShow into
 * one list the adapter shares. initView wires the views, the praise callback and the
 * pull-to-refresh listener, then starts an automatic refresh. onRefresh and onLoadMore set the
 * inherited page and isRefresh before calling loadShows, and both of its outcomes end in
 * finishRefresh. A praise tap sends addPraise or cancelPraise depending on the row's is_praised
 * and flips that value on success.
 */
package com.bx.shopMall.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bx.shopMall.R;
import com.bx.shopMall.adapter.ShopBuyerShowAdapter;
import com.bx.shopMall.base.BaseFragment;
import com.bx.shopMall.bean.BuyerShowBean;
import com.bx.shopMall.bean.ShopInfoBean;
import com.bx.shopMall.net.AppApiService;
import com.bx.shopMall.net.NetObserver;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.api.Constants;
import com.star.baselibrary.entity.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * 店铺买家秀: the store's buyer shows in two columns, in pages; a logged-in user praises a show or
 * takes the praise back.
 */
public class ShopBuyerShowFragment extends BaseFragment {

    private SmartRefreshLayout smartRl;
    private RecyclerView recyclerView;
    private View llNodata;
    private ShopBuyerShowAdapter shopBuyerShowAdapter;
    /**
     * The adapter is built on this same list, so rows change only through clear and addAll on it.
     * Because the field is final, it can't be replaced with a new list the adapter would not see.
     */
    private final List<BuyerShowBean.ListBean> shows = new ArrayList<>();
    private ShopInfoBean shopInfoBean;
    /**
     * Stays true until initView's first run. Views are looked up on every call, but the adapter,
     * listeners and first refresh are set up only once.
     */
    private boolean isLoad = true;

    @Override
    protected int initContentView() {
        return R.layout.fragment_shop_new_goods;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        smartRl = mView.findViewById(R.id.smartRl);
        recyclerView = mView.findViewById(R.id.recyclerView);
        llNodata = mView.findViewById(R.id.ll_nodata);
        if (!isLoad) {
            return;
        }
        isLoad = false;
        // The arguments come from ShopHomeFragment's shared bundle.
        shopInfoBean = (ShopInfoBean) getArguments().getSerializable("shopInfoBean");
        // shopInfoBean must be non-null before the refresh below, since every loadShows call reads
        // its site id.
        shopBuyerShowAdapter = new ShopBuyerShowAdapter(R.layout.item_shop_buyer_show, shows);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(shopBuyerShowAdapter);
        shopBuyerShowAdapter.setOnBuyerShowPraisedListener(position -> {
            // Ignores positions outside the current list, such as a tap reported after a refresh
            // cleared it.
            if (position < 0 || position >= shows.size()) {
                return;
            }
            // With no user id, opens the login screen by its action name and sends no request.
            if (TextUtils.isEmpty(Constants.getUserId())) {
                startActivity(new Intent("com.guaniu.loginactivity"));
                return;
            }
            praise(shows.get(position));
        });
        smartRl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances before loading, and the error path steps back. A failed page 3 returns
                // page to 2, so the next load-more asks for 3 again.
                page++;
                isRefresh = false;
                loadShows();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets to the first page. The list is cleared only when the reply arrives, so a
                // failed refresh keeps the old rows.
                page = 1;
                isRefresh = true;
                loadShows();
            }
        });
        // Triggers onRefresh, which makes the first request.
        smartRl.autoRefresh();
    }

    private void loadShows() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("page_size", size);
        map.put("site_id", shopInfoBean.getSite_id());
        AppApiService.getInstance().shopBuyerShow(map, new NetObserver<BaseResponse<BuyerShowBean>>(getActivity(), true) {
            @Override
            public void onSuccess(BaseResponse<BuyerShowBean> response) {
                // A refresh replaces the list, while a load-more appends to it.
                if (isRefresh) {
                    shows.clear();
                }
                // A null response, data or list adds nothing, but finishRefresh still runs so the
                // spinner stops and the empty view updates.
                if (response != null && response.getData() != null && response.getData().getList() != null) {
                    shows.addAll(response.getData().getList());
                }
                shopBuyerShowAdapter.notifyDataSetChanged();
                finishRefresh();
            }

            @Override
            public void onError(int code, String msg) {
                // Only load-more undoes its page step, because a refresh has already left page at
                // 1.
                if (!isRefresh) {
                    page--;
                }
                finishRefresh();
            }

            @Override
            public void disposable(Disposable disposable) {
            }
        });
    }

    /** Praises the show, or takes the praise back when it is praised already. */
    private void praise(BuyerShowBean.ListBean show) {
        // Captured before the request, so the success handler flips from the state that chose the
        // call, even if the row changes in the meantime.
        boolean praised = show.getIs_praised() == 1;
        Map<String, Object> map = new HashMap<>();
        map.put("evaluate_id", show.getEvaluate_id());
        NetObserver<BaseResponse> observer = new NetObserver<BaseResponse>(getActivity(), true) {
            @Override
            public void onSuccess(BaseResponse response) {
                // In this handler only code 0 counts as done; any other code leaves is_praised as
                // it was and shows nothing.
                if (response != null && response.getCode() == 0) {
                    show.setIs_praised(praised ? 0 : 1);
                    shopBuyerShowAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(getContext(), msg == null ? "" : msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void disposable(Disposable disposable) {
            }
        };
        // Only is_praised 1 counts as praised. A 0 or any other value sends addPraise, and a
        // successful reply then sets it to 1.
        if (praised) {
            AppApiService.getInstance().cancelPraise(map, observer);
        } else {
            AppApiService.getInstance().addPraise(map, observer);
        }
    }

    private void finishRefresh() {
        // Both refresh and load-more end here, so this stops both animations and shows the empty
        // view in place of the grid whenever the list has no rows.
        boolean empty = shows.isEmpty();
        llNodata.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        smartRl.finishRefresh();
        smartRl.finishLoadMore();
    }
}
