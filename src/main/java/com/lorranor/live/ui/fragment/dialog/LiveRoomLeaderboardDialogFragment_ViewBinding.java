/*
 * Binds the leaderboard dialog's tab strip and view pager by view id when constructed, and nulls
 * both fragment fields on unbind so the fragment keeps no view references.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lorranor.live.R;

public class LiveRoomLeaderboardDialogFragment_ViewBinding implements Unbinder {
  private LiveRoomLeaderboardDialogFragment target;

  public LiveRoomLeaderboardDialogFragment_ViewBinding(LiveRoomLeaderboardDialogFragment target,
      View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mVpConnect = Utils.findRequiredViewAsType(source, R.id.vp_connect, "field 'mVpConnect'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LiveRoomLeaderboardDialogFragment target = this.target;
    // A second unbind call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mVpConnect = null;
  }
}
