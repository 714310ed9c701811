/*
 * Splits the gift list into pages of eight and builds one ConventionalGiftFragment per page for
 * the inherited view pager. Each page receives the inherited id, from and sendToUid values, its
 * page index and a copy of its slice of gifts. Gift selections travel from a page up through
 * selectGift to the enclosing GuaniuGiftDialogFragment.
 */
package com.lorranor.live.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.lorranor.live.entity.GuaniuGiftBean;
import com.lorranor.live.thr.adapter.ViewPageAdapter;
import com.lorranor.live.ui.fragment.dialog.GuaniuGiftDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 普通礼物父Fragment
 */
public class ConventionalGiftParentFragment extends BaseVPGiftFragment {
    @Override
    protected void initView(GuaniuGiftBean giftBean) {
        List<Fragment> fragments = new ArrayList<>();

        List<GuaniuGiftBean.GiftBean> list = giftBean.getGift();
        int size = list.size();

        // Float division makes a partial page round up: 18 gifts give ceil(2.25) = 3 pages, and 0
        // gifts give no pages.
        int page = (int) Math.ceil(size / (float) 8);
        for (int i = 0; i < page; i++) {
            ConventionalGiftFragment fragment = new ConventionalGiftFragment();
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            bundle.putString("from", from);
            bundle.putString("send_to_uid", sendToUid);
            bundle.putInt("index", i);
            int startIndex = i * 8;
            int endIndex = (i + 1) * 8;
            // Clamps the last page to the list end; with 18 gifts, page 2 covers indices 16 and
            // 17.
            if (endIndex >= size)
                endIndex = size;
            List<GuaniuGiftBean.GiftBean> subList = list.subList(startIndex, endIndex);
            // subList is a view of the original list, so it is copied into an ArrayList that the
            // Bundle can serialize.
            bundle.putSerializable("data", new ArrayList<>(subList));

            fragment.setArguments(bundle);

            fragments.add(fragment);
        }

        ViewPageAdapter viewPageAdapter = new ViewPageAdapter(getChildFragmentManager(), fragments);
        vpGift.setAdapter(viewPageAdapter);
    }

    public void selectGift(boolean isSelected, String id) {
        // Does nothing unless the parent is a GuaniuGiftDialogFragment.
        if (getParentFragment() instanceof GuaniuGiftDialogFragment)
            ((GuaniuGiftDialogFragment) getParentFragment()).selectGift(isSelected, id);
    }
}
