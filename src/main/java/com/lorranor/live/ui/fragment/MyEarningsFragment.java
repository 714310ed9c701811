/*
 * Shows a list of day earnings entries handed in through setData. The adapter is built in initView
 * over that same list and receives the "index" argument, which defaults to 0.
 */
package com.lorranor.live.ui.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.base.ZBaseFragment;
import com.lorranor.live.entity.response.EarningEntity;
import com.lorranor.live.ui.adapter.MyEarningAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyEarningsFragment extends ZBaseFragment {
    @BindView(R.id.rvEarnings)
    RecyclerView rvEarnings;
    private List<EarningEntity.DayBean> datas = new ArrayList<>();
    private MyEarningAdapter myEarningAdapter;

    /**
     * The shared list is refilled in place, so an adapter built earlier sees the new rows; a call
     * made before initView just stores them for the adapter created later.
     */
    public void setData(List<EarningEntity.DayBean> data) {
        this.datas.clear();
        this.datas.addAll(data);
        if (myEarningAdapter != null) {
            myEarningAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initView() {
        rvEarnings.setLayoutManager(new LinearLayoutManager(getContext()));
        myEarningAdapter = new MyEarningAdapter(datas, getArguments().getInt("index",0));
        rvEarnings.setAdapter(myEarningAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_earning;
    }

}
