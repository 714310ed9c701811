/*
 * Shows a vertical list of anchor earnings rows. initView fills the adapter with 20 rows whose
 * data are the strings "0" to "19", and initData is empty, so nothing is loaded from the network.
 */
package com.lorranor.live.ui.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.base.BaseFragment;
import com.lorranor.live.ui.adapter.AnchorEarningsAdapter;

import java.util.ArrayList;
import java.util.List;

public class AnchorEarningsFragment  extends BaseFragment {

    @BindView(R.id.rvEarnings)
    RecyclerView rvEarnings;
    private AnchorEarningsAdapter anchorEarningsAdapter;


    @Override
    protected void initView() {
        rvEarnings.setLayoutManager(new LinearLayoutManager(getContext()));
        anchorEarningsAdapter = new AnchorEarningsAdapter();
        rvEarnings.setAdapter(anchorEarningsAdapter);

        // A raw list, so any object type passes to setNewData without compile-time checks.
        List list=new ArrayList<>();
        for (int i=0;i<20;i++){
            list.add(i+"");
        }
        anchorEarningsAdapter.setNewData(list);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_anchor_earnings;
    }
}
