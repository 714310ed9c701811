/*
 * Splits a gift list into pages of eight, gives each page to its own SpeedGiftFragment through
 * arguments, and shows the pages in vpGift through a ViewPageAdapter. It also relays gift
 * selections from those pages to an enclosing GuaniuGiftDialogFragment.
 */
package com.lorranor.live.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.lorranor.live.entity.GuaniuGiftBean;
import com.lorranor.live.thr.adapter.ViewPageAdapter;
import com.lorranor.live.ui.fragment.dialog.GuaniuGiftDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class SpeedGiftParentFragment extends BaseVPGiftFragment {



    @Override
    protected void initView(GuaniuGiftBean guaniuGiftBean) {


        List<Fragment> fragments = new ArrayList<>();

        List<GuaniuGiftBean.GiftBean> giftList = guaniuGiftBean.getGift();
        int size = giftList.size();
        float pagesize = 8;
        // Float division lets ceil round up a partial page: 19 gifts give ceil(2.375) = 3 pages.
        // An empty list gives 0 pages and no fragments.
        int totalpage = (int) Math.ceil(size / pagesize);
        List<GuaniuGiftBean.GiftBean> subGift;
        for (int i = 0; i < totalpage; i++) {
            SpeedGiftFragment giftChampedFragment = new SpeedGiftFragment();
            Bundle bundle = new Bundle();
            // id, from and sendToUid are inherited fields, copied into every page's arguments.
            bundle.putString("id", id);
            bundle.putString("from", from);
            bundle.putString("send_to_uid", sendToUid);
            bundle.putInt("index", i);
            int mTo = (i + 1) * 8;
            int mfrom = i * 8;
            int getmTo = 0;
            // The last page is clipped to the end of the list: for 19 gifts, page 2 would run from
            // 16 to 24 and is cut to 16 to 19.
            if (mTo >= giftList.size()) {
                getmTo = giftList.size();
            } else {
                getmTo = mTo;
            }
            subGift = giftList.subList(mfrom, getmTo);
            // Copying the range into its own ArrayList gives each page a Serializable list that is
            // separate from giftList.
            bundle.putSerializable("data", new ArrayList<>(subGift));
            giftChampedFragment.setArguments(bundle);
            fragments.add(giftChampedFragment);
        }

        ViewPageAdapter viewPageAdapter = new ViewPageAdapter(getChildFragmentManager(), fragments);
        vpGift.setAdapter(viewPageAdapter);
    }

    /**
     * Called by each SpeedGiftFragment; the selection is passed on only when this fragment's
     * parent is a GuaniuGiftDialogFragment.
     */
    public void selectGift(boolean isSelect, String price) {
        Fragment fragment = getParentFragment();
        if (fragment instanceof GuaniuGiftDialogFragment) {
            GuaniuGiftDialogFragment guaniuGiftDialogFragment = (GuaniuGiftDialogFragment) fragment;
            guaniuGiftDialogFragment.selectGift(isSelect, price);
        }
    }



}
