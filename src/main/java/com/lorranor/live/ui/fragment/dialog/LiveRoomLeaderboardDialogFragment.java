/*
 * Shows a bottom dialog with four tabs: the room's online users, then three contribution rankings.
 * onStart styles the window and calls initView, which reads "flag", "userId" and "roomId" from the
 * arguments and builds the pages. Each page reports a tapped user's uid, and the dialog forwards
 * it to the listener set through setOnFragmentClickListener. The host therefore gets user clicks
 * without referencing the individual pages.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.lorranor.live.R;
import com.lorranor.live.base.BaseDialogFragment;
import com.lorranor.live.ui.adapter.PagerFragmentAdapter;
import com.lorranor.live.ui.fragment.AnchorContributionsFragment;
import com.lorranor.live.ui.fragment.CurrentRoomOnlineUsersFragment;

import java.util.ArrayList;
import java.util.List;

public class  LiveRoomLeaderboardDialogFragment extends BaseDialogFragment {

    /**
     * May be null; each forwarding lambda checks it at click time, so a listener set after the
     * pages are built is still used.
     */
    private OnFragmentClickListener onFragmentClickListener;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.vp_connect)
    ViewPager mVpConnect;

    private List<CharSequence> titles = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    private CurrentRoomOnlineUsersFragment currentRoomOnlineUsersFragment;

    /**
     * roomId goes to the online-users page; flag and anchorUid go to each ranking page.
     */
    private String roomId, flag, anchorUid;


    public void setOnFragmentClickListener(OnFragmentClickListener onFragmentClickListener) {
        this.onFragmentClickListener = onFragmentClickListener;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_live_room_leadrboard, container, false);
        // Views are bound here, before onStart runs initView, which uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Window attributes are applied in onStart because the dialog's window exists by then. Since
     * onStart can run more than once, initView rebuilds the pages on each call.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;// 底部
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        initView();
    }

    private void initView() {
        flag = getArguments().getString("flag");
        anchorUid = getArguments().getString("userId");
        roomId = getArguments().getString("roomId");
        // Both lists are cleared first, so a repeated onStart replaces the pages instead of
        // appending to them. The title order must match the order in which fragments are added
        // below.
        titles.clear();
        titles.add("在线用户");
        titles.add("日贡献榜");
        titles.add("周贡献榜");
        titles.add("月贡献榜");
        // Only indices 1 to 3 of this array are used, one for each ranking page, so the array
        // needs at least four entries.
        String[] rank_item = getResources().getStringArray(R.array.rank_tab_item);
        mFragments.clear();
        currentRoomOnlineUsersFragment = new CurrentRoomOnlineUsersFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        currentRoomOnlineUsersFragment.setArguments(bundle);
        mFragments.add(currentRoomOnlineUsersFragment);
        currentRoomOnlineUsersFragment.setOnFragmentClickListener(clickUserId -> {
            if (onFragmentClickListener != null) {
                onFragmentClickListener.onClick(clickUserId);
            }
        });
        mFragments.add(AnchorContributionsFragment.newInstance(rank_item[1], flag, anchorUid).setOnFragmentClickListener(clickUserId -> {
            if (onFragmentClickListener != null) {
                onFragmentClickListener.onClick(clickUserId);
            }
        }));
        mFragments.add(AnchorContributionsFragment.newInstance(rank_item[2], flag, anchorUid).setOnFragmentClickListener(clickUserId -> {
            if (onFragmentClickListener != null) {
                onFragmentClickListener.onClick(clickUserId);
            }
        }));
        mFragments.add(AnchorContributionsFragment.newInstance(rank_item[3], flag, anchorUid).setOnFragmentClickListener(clickUserId -> {
            if (onFragmentClickListener != null) {
                onFragmentClickListener.onClick(clickUserId);
            }
        }));
        // The child fragment manager makes the pages children of this dialog, not of the host
        // activity.
        PagerFragmentAdapter adapter = new PagerFragmentAdapter(getChildFragmentManager(), titles, mFragments);
        mVpConnect.setAdapter(adapter);
        // With the limit equal to the page count (4), every page stays alive while the user
        // switches tabs.
        mVpConnect.setOffscreenPageLimit(mFragments.size());
        // Tab labels come from the adapter's titles, so they follow the order of the titles list.
        mTabLayout.setupWithViewPager(mVpConnect);

    }


    /**
     * The host implements this to receive the uid of a user tapped on any page.
     */
    public interface OnFragmentClickListener {
        void onClick(String uid);
    }
}
