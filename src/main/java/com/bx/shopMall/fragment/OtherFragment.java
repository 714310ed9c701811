/*
 * Shows one category's goods in a two-column grid with pull-to-refresh and load-more.
 * otherDataMultiItemEntities is the single list behind the adapter, the span lookup and the item
 * decoration. It holds an optional sub-category row (type 1) first, then a sort bar (type 2) added
 * once, goods cards (type 3) and a no-data row (type 4). loadTabGoods fetches one page using the
 * page number, the refresh flag and the last order and sort chosen, then replaces or appends goods
 * rows and ends both the refresh and load-more animations. A refresh drops only types 3 and 4, so
 * the sub-category row and sort bar stay in place.
 */
package com.bx.shopMall.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bx.shopMall.R;
import com.bx.shopMall.adapter.OtherAdapter;
import com.bx.shopMall.base.BaseFragment;
import com.bx.shopMall.bean.GoodsListBean;
import com.bx.shopMall.bean.HomeCategoryBean;
import com.bx.shopMall.bean.OtherDataMultiItemEntity;
import com.bx.shopMall.interfaces.OnOtherNavListener;
import com.bx.shopMall.net.AppApiService;
import com.bx.shopMall.net.NetObserver;
import com.bx.shopMall.util.UniversalItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OtherFragment extends BaseFragment {

    /**
     * View references set in initView.
     */
    SmartRefreshLayout smartRl;
    RecyclerView recyclerView;
    ImageView noDataIv;
    private OtherAdapter otherAdapter;
    /**
     * Category taken from the "categoryBean" argument; when it is null, refresh and load-more skip
     * loading.
     */
    private HomeCategoryBean categoryBean;
    private List<OtherDataMultiItemEntity> otherDataMultiItemEntities = new ArrayList<>();
    /**
     * Set once the sort bar row has been added, so later loads never add a second one.
     */
    private boolean isLoad;
    /**
     * Fixed at 2, so (2 + 10) % 2 is 0 and item offsets shift only when there is no sub-category row.
     */
    private int evenuateCount = 2;
    /**
     * Order and sort last chosen in the sort bar. Both are empty until a choice is made, and
     * refresh and load-more reuse them.
     */
    private String mSort = "";
    private String mOrder = "";

    @Override
    protected int initContentView() {
        return R.layout.fragment_other;
    }

    @Override
    public void initView(View v) {
        smartRl = v.findViewById(R.id.smartRl);
        recyclerView = v.findViewById(R.id.recyclerView);
        noDataIv = v.findViewById(R.id.noDataIv);
        // The fragment must be created with arguments; getArguments() returning null makes this
        // line throw.
        categoryBean = (HomeCategoryBean) getArguments().getSerializable("categoryBean");
        smartRl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page and appends to the list; if the request fails,
                // onError steps page back.
                if (categoryBean != null) {
                    page++;
                    isRefresh = false;
                    loadTabGoods(mOrder, mSort);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, and on success the old goods rows are removed before
                // the new ones are added.
                if(categoryBean!=null){
                    page = 1;
                    isRefresh = true;
                    loadTabGoods(mOrder, mSort);
                }
            }
        });
        // autoRefresh starts the first load through onRefresh above.
        smartRl.autoRefresh();
        if (categoryBean != null) {
            // With sub-categories, their row is added first, so it stays at index 0 for the life
            // of the list.
            if (categoryBean.getChild_list() != null && categoryBean.getChild_list().size() > 0) {
                OtherDataMultiItemEntity entity = new OtherDataMultiItemEntity();
                entity.setHomeCategoryBeans(categoryBean.getChild_list());
                entity.setType(1);
                otherDataMultiItemEntities.add(entity);
            }
        }


        otherAdapter = new OtherAdapter(otherDataMultiItemEntities);
        recyclerView.setAdapter(otherAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // Rows of type 1, 2 and 4 span both columns, while goods cards take one column each, so
        // goods fill two per row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int sizeCount = 0;
                switch (otherDataMultiItemEntities.get(position).getItemType()) {
                    case 1:
                    case 2:
                        sizeCount = 2;
                        break;
                    case 3:
                        sizeCount = 1;
                        break;
                    case 4:
                        sizeCount = 2;
                        break;
                }
                return sizeCount;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);

        recyclerView.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration mDecoration = new ColorDecoration();
                switch (otherDataMultiItemEntities.get(position).getItemType()) {
                    case 1:
                        break;
                    case 2:
                        break;
                    case 3:
                        mDecoration.bottom = getResources().getDimensionPixelSize(R.dimen.dp10);
                        // With no sub-category row, the sort bar sits at 0 and the first card at
                        // 1, so the position is shifted by one. For example, position 1 gives
                        // current 2, which means left dp10 and right dp4.
                        boolean isFloat = (evenuateCount + 10) % 2 != 0 || otherDataMultiItemEntities.get(0).getItemType() != 1;
                        // With a sub-category row, current equals position. For example, position
                        // 2 gets left dp10 and right dp4, and position 3 gets left dp4 and right
                        // dp10.
                        int current = isFloat ? position + 1 : position;
                        if (current % 2 == 0) {
                            mDecoration.left = getResources().getDimensionPixelSize(R.dimen.dp10);
                            mDecoration.right = getResources().getDimensionPixelSize(R.dimen.dp4);
                        } else {
                            mDecoration.left = getResources().getDimensionPixelSize(R.dimen.dp4);
                            mDecoration.right = getResources().getDimensionPixelSize(R.dimen.dp10);
                        }
                        break;
                    case 4:
                        break;
                }
                return mDecoration;
            }
        });
        // A sort choice is stored for later loads and triggers a refresh from page 1.
        otherAdapter.setOnOtherNavListener(new OnOtherNavListener() {
            @Override
            public void otherListener(String order, String sort) {
                mOrder = order;
                mSort = sort;
                //刷新
                page = 1;
                isRefresh = true;
                loadTabGoods(order, sort);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * 按排序条件加载商品
     */
    private void loadTabGoods(String order, String sort) {
        // The request carries the page number, page size, category id and level, and the chosen
        // order and sort.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("page_size", size);
        map.put("category_id", categoryBean.getCategory_id());
        map.put("category_level", categoryBean.getLevel());
        map.put("order", order);
        map.put("sort", sort);
        AppApiService.getInstance().homeGoodsList(map, new NetObserver<BaseResponse<GoodsListBean>>(getContext(), false) {
            @Override
            public void onSuccess(BaseResponse<GoodsListBean> response) {
                // A missing response or data body leaves the list untouched; the refresh or
                // load-more animation still ends below.
                if (response != null && response.getData() != null) {
                    if (isRefresh) {
                        // Rows are removed only after a successful response, so a failed refresh
                        // leaves the old goods on screen.
                        removeOtherRecommendData();
                    }
                    GoodsListBean goodsListBean = response.getData();
                    if (goodsListBean != null && goodsListBean.getList() != null) {
                        if (goodsListBean.getList().size() > 0) {
                            // The sort bar goes in ahead of the first goods.
                            if (!isLoad) {
                                OtherDataMultiItemEntity otherDataMultiItemEntity = new OtherDataMultiItemEntity();
                                otherDataMultiItemEntity.setType(2);
                                otherDataMultiItemEntities.add(otherDataMultiItemEntity);
                                isLoad = true;
                            }
                            for (GoodsListBean.ListBean bean : goodsListBean.getList()) {
                                OtherDataMultiItemEntity entity = new OtherDataMultiItemEntity();
                                entity.setGoodsListBean(bean);
                                entity.setType(3);
                                otherDataMultiItemEntities.add(entity);
                            }
                            noDataIv.setVisibility(View.GONE);
                            smartRl.setVisibility(View.VISIBLE);
                        } else {
                            if (categoryBean != null) {
                                int childSize = categoryBean.getChild_list() == null ? 0 : categoryBean.getChild_list().size();
                                // With no goods on a refresh and no sub-categories, the whole list
                                // is hidden and replaced by noDataIv.
                                if (childSize == 0 && isRefresh) {
                                    noDataIv.setVisibility(View.VISIBLE);
                                    smartRl.setVisibility(View.GONE);
                                } else {
                                    // Otherwise the list stays visible. On a refresh, a no-data
                                    // row (type 4) follows the sort bar.
                                    if (!isLoad) {
                                        OtherDataMultiItemEntity otherDataMultiItemEntity = new OtherDataMultiItemEntity();
                                        otherDataMultiItemEntity.setType(2);
                                        otherDataMultiItemEntities.add(otherDataMultiItemEntity);
                                        isLoad = true;
                                    }
                                    // A load-more that returns no goods skips this, so the list
                                    // keeps its rows and only the empty view is set.
                                    if (isRefresh) {
                                        OtherDataMultiItemEntity noDataEntity = new OtherDataMultiItemEntity();
                                        noDataEntity.setType(4);
                                        otherDataMultiItemEntities.add(noDataEntity);
                                    }
                                    noDataIv.setVisibility(View.GONE);
                                    smartRl.setVisibility(View.VISIBLE);
                                    otherAdapter.setEmptyView(getEmptyView());
                                }
                            }
                        }
                    } else {
                        // A null goods list sets the empty view without touching the rows.
                        otherAdapter.setEmptyView(getEmptyView());
                    }
                    // One full rebind covers every change made above.
                    otherAdapter.notifyDataSetChanged();
                }
                finishSmartRl();
            }

            @Override
            public void onError(int e, String message) {
                // A failed load-more undoes its page++, so the next attempt asks for the same
                // page; a failed refresh keeps page at 1.
                if (!isRefresh) {
                    page--;
                }
                finishSmartRl();
            }

            @Override
            public void disposable(Disposable d) {

            }
        });
    }

    /**
     * Inflates a new empty view on each call, with no parent.
     */
    private View getEmptyView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.view_empty_search, null, false);
    }

    /**
     * Removes goods cards and the no-data row, keeping the sub-category row and the sort bar.
     */
    void removeOtherRecommendData() {
        Iterator<OtherDataMultiItemEntity> otherDataMultiItemEntityIterator = otherDataMultiItemEntities.iterator();
        while (otherDataMultiItemEntityIterator.hasNext()) {
            OtherDataMultiItemEntity other = otherDataMultiItemEntityIterator.next();
            if (other.getItemType() == 3) {
                otherDataMultiItemEntityIterator.remove();
                otherDataMultiItemEntities.remove(other);
            }
            if (other.getItemType() == 4) {
                otherDataMultiItemEntityIterator.remove();
                otherDataMultiItemEntities.remove(other);
            }
        }
    }

    private void finishSmartRl() {
        // Ends both the refresh and load-more animations, whichever one started the load; nothing
        // happens while smartRl is not yet set.
        if (smartRl != null) {
            smartRl.finishRefresh();
            smartRl.finishLoadMore();
        }
    }


}
