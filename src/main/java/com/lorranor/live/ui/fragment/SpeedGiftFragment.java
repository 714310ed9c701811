/*
 * Shows one page of gifts in a four-column grid, taking the gift list from its arguments, and
 * forwards item selections to its parent fragment. The parent builds each page with id, from,
 * send_to_uid, index and data arguments. Only data is put into the adapter here.
 */
package com.lorranor.live.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.base.BaseFragment;
import com.lorranor.live.entity.GuaniuGiftBean;
import com.lorranor.live.ui.adapter.GuaniuGiftAdapter;

import java.util.ArrayList;

public class SpeedGiftFragment extends BaseFragment implements GuaniuGiftAdapter.GuaniuGiftListener{


    @BindView(R.id.rvGift)
    RecyclerView rvGift;

    private GuaniuGiftAdapter giftAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gift_list;
    }

    @Override
    protected void initView() {
        // Four columns; with the parent's pages of at most eight gifts, this gives up to two rows.
        rvGift.setLayoutManager(new GridLayoutManager(getContext(),4));
        giftAdapter = new GuaniuGiftAdapter(this,1);
        rvGift.setAdapter(giftAdapter);

        Bundle bundle = getArguments();
        // Without arguments the grid stays empty.
        if (bundle == null) {
            return;
        }
        int index = bundle.getInt("index");
        String id = bundle.getString("id");
        String from = bundle.getString("from");
        String sendUserId = bundle.getString("send_to_uid");
        // The cast holds for pages built by SpeedGiftParentFragment, which stores an ArrayList
        // under the data key.
        ArrayList<GuaniuGiftBean.GiftBean> gift = (ArrayList<GuaniuGiftBean.GiftBean>) bundle.getSerializable("data");
        giftAdapter.setNewData(gift);

    }

    @Override
    public void onGiftItemCallback(boolean isSelect, String price) {
        // Selections move upward only when this page is hosted by a SpeedGiftParentFragment; under
        // any other parent the callback is dropped.
        Fragment fragment = getParentFragment();
        if (fragment instanceof SpeedGiftParentFragment) {
            SpeedGiftParentFragment guaniuGiftDialogFragment = (SpeedGiftParentFragment) fragment;
            guaniuGiftDialogFragment.selectGift(isSelect, price);
        }
    }
}
