/*
 * Shows the items in the static temporaryDataList as a two-column vertical staggered grid.
 * initView finds the list, builds the adapter and calls getDate, which sets the layout manager, a
 * divider decoration and the data. The static list therefore has to be filled before the view is
 * created.
 */
package com.bx.shopMall.fragment;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bx.shopMall.R;
import com.bx.shopMall.adapter.LIVEChildAdapter;
import com.bx.shopMall.base.BaseFragment;
import com.bx.shopMall.bean.ShoppingCartBean;
import com.bx.shopMall.util.StaggeredDividerItemDecoration;

import java.util.List;

public class LIVEChildFragment extends BaseFragment {

    /**
     * Static, so it is shared by every instance; its contents are read when getDate runs.
     */
    public static List<ShoppingCartBean> temporaryDataList;

    public static ShoppingCartBean temporaryDataBean;

    RecyclerView recommendList;

    private LIVEChildAdapter liveChildAdapter;

    private Context context;

    @Override
    protected int initContentView() {
        return R.layout.frag_focus_on_child;
    }

    @Override
    public void initView(View v) {
        super.initView(v);

        recommendList = (RecyclerView) mView.findViewById(R.id.frag_focus_on_child_list);

        // The application context is what the adapter and the divider decoration receive.
        context = getActivity().getApplicationContext();

        liveChildAdapter = new LIVEChildAdapter(context);

        getDate();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    private void getDate() {
        //设置布局管理器
        StaggeredGridLayoutManager layoutManager =
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Two columns, stacked vertically, with items of uneven height allowed.
        recommendList.setLayoutManager(layoutManager);

        recommendList.addItemDecoration(
                new StaggeredDividerItemDecoration(context,
                        5));

        // Whatever temporaryDataList holds at this moment, null included, becomes the adapter's
        // data.
        liveChildAdapter.setNewData(temporaryDataList);

        recommendList.setAdapter(liveChildAdapter);
    }


}
