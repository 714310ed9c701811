/*
 * Shows one page of gifts in a four-column grid, taken from the "data" list in the fragment
 * arguments. Selection events from the adapter are passed up to the gift pager when this fragment
 * sits inside a ConventionalGiftParentFragment.
 */
package com.lorranor.live.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.base.ZBaseFragment;
import com.lorranor.live.entity.GuaniuGiftBean;
import com.lorranor.live.ui.adapter.GuaniuGiftAdapter;

import java.util.ArrayList;

/**
 * 普通礼物
 */
public class ConventionalGiftFragment extends ZBaseFragment implements GuaniuGiftAdapter.GuaniuGiftListener {

    @BindView(R.id.rvGift)
    RecyclerView rvGift;

    private GuaniuGiftAdapter giftAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gift_list;
    }

    @Override
    protected void initView() {
        // Four columns, so a full page of eight gifts fills two rows.
        rvGift.setLayoutManager(new GridLayoutManager(getContext(), 4));
        giftAdapter = new GuaniuGiftAdapter(this, 0);
        rvGift.setAdapter(giftAdapter);

        Bundle arguments = getArguments();
        // Without arguments the grid stays empty.
        if (arguments == null) return;
        int index = arguments.getInt("index");

        String id = arguments.getString("id");
        String from = arguments.getString("from");
        String send_to_uid = arguments.getString("send_to_uid");

        ArrayList<GuaniuGiftBean.GiftBean> list = (ArrayList<GuaniuGiftBean.GiftBean>) arguments.getSerializable("data");

        giftAdapter.setNewData(list);
    }

    @Override
    public void onGiftItemCallback(boolean isSelected, String id) {
        // With any other parent, or none, the selection event does nothing.
        if (getParentFragment() instanceof ConventionalGiftParentFragment)
            ((ConventionalGiftParentFragment) getParentFragment()).selectGift(isSelected, id);
    }
}
