/*
 * Lists prop synthesis records of one type, read from the arguments, with pull-to-refresh and
 * load-more. Refresh sets offset to 0 and load-more raises it by one. Each gesture calls loadData,
 * which sends offset and type to getSynthetizeList. A successful reply replaces the list at offset
 * 0 and is appended otherwise. A failure rolls the offset back and shows the server message.
 */
package com.lorranor.live.ui.fragment;

import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.ZBaseFragment;
import com.lorranor.live.entity.PropInfoBean;
import com.lorranor.live.ui.adapter.PropPartsDetailAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PropPartsDetailFragment extends ZBaseFragment implements OnRefreshLoadMoreListener {
    @BindView(R.id.rvPropDetail)
    RecyclerView rvPropDetail;
    @BindView(R.id.srlProp)
    SmartRefreshLayout srlProp;
    /**
     * The same list object is handed to the adapter, so items added or removed here appear after
     * notifyDataSetChanged.
     */
    private List<PropInfoBean> datas = new ArrayList<>();
    private PropPartsDetailAdapter propPartsDetailAdapter;
    private int offset = 0;
    /**
     * Read once from the arguments in initView and sent with every request.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_prop_parts_detail;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        type = bundle.getInt("type");

        rvPropDetail.setLayoutManager(new LinearLayoutManager(getContext()));
        propPartsDetailAdapter = new PropPartsDetailAdapter(datas);
        rvPropDetail.setAdapter(propPartsDetailAdapter);

        srlProp.setOnRefreshLoadMoreListener(this);

    }

    @Override
    protected void initData() {
        loadData();
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advanced before the request and rolled back if it fails, so after an empty reply the
        // next pull asks for the following page.
        offset++;
        loadData();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Going back to 0 makes the next successful reply replace the list instead of extending
        // it.
        offset = 0;
        loadData();
    }

    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        map.put("type", type);
        AppApiService.getInstance().getSynthetizeList(map, new NetObserver<BaseResponse<List<PropInfoBean>>>(getContext(), false) {
            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse<List<PropInfoBean>> response) {
                // Both indicators are closed whichever gesture started the load.
                srlProp.finishLoadMore();
                srlProp.finishRefresh();
                List<PropInfoBean> data = response.getData();
                if (data != null) {
                    // A null reply leaves the list untouched, even after a refresh.
                    if (offset == 0) {
                        datas.clear();
                    }
                    datas.addAll(data);
                    propPartsDetailAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(int error, String msg) {
                srlProp.finishLoadMore(false);
                srlProp.finishRefresh(false);
                // Example: offset 2 becomes 3 on load-more; if that request fails it returns to 2.
                // A failed refresh at 0 stays at 0.
                if (offset > 0) {
                    offset--;
                }
                // The toast needs an attached context and a message; otherwise the failure is
                // silent apart from the indicators.
                if (getContext() != null && msg != null) {
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
