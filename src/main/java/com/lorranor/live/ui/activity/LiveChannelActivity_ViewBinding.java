/*
 * Binds LiveChannelActivity's list, refresh layout and title bar fields to views found by id, and
 * unbind clears them again.
 */
package com.lorranor.live.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.lorranor.live.view.new_view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveChannelActivity_ViewBinding implements Unbinder {
  private LiveChannelActivity target;

  public LiveChannelActivity_ViewBinding(LiveChannelActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public LiveChannelActivity_ViewBinding(LiveChannelActivity target, View source) {
    this.target = target;

    // Each lookup is required and checked against the field's type, so a missing or mismatched
    // view fails binding here instead of later.
    target.rlvLiveChannel = Utils.findRequiredViewAsType(source, R.id.rlv_live_channel, "field 'rlvLiveChannel'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.tbBar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'tbBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    LiveChannelActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvLiveChannel = null;
    target.mRefreshLayout = null;
    target.tbBar = null;
  }
}
