/*
 * Assigns twelve views of VideoHomeFragment from the inflated view and nulls the same twelve on
 * unbind. It wires two recycler-and-refresh pairs, a full one and a staggered one, along with the
 * bar, search, empty-state, tips and animation views. Each lookup throws if its id is missing, and
 * unbind throws if the bindings were already cleared.
 */
package com.lorranor.live.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.lorranor.live.R;
import com.lorranor.live.widget.treasure.Love;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoHomeFragment_ViewBinding implements Unbinder {
  private VideoHomeFragment target;

  public VideoHomeFragment_ViewBinding(VideoHomeFragment target, View source) {
    this.target = target;

    target.recyclerView_full = Utils.findRequiredViewAsType(source, R.id.recyclerView_full, "field 'recyclerView_full'", RecyclerView.class);
    // The full-list refresh layout uses the shared refresh_layout id, while the staggered one has
    // its own container id.
    target.refreshLayout_full = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout_full'", SmartRefreshLayout.class);
    target.recyclerView_staggered = Utils.findRequiredViewAsType(source, R.id.main_view_staggered, "field 'recyclerView_staggered'", RecyclerView.class);
    target.refreshLayout_staggered = Utils.findRequiredViewAsType(source, R.id.swipe_container_staggered, "field 'refreshLayout_staggered'", SmartRefreshLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.empty_iv = Utils.findRequiredViewAsType(source, R.id.empty_iv, "field 'empty_iv'", ImageView.class);
    target.rlVideohomebar = Utils.findRequiredViewAsType(source, R.id.rl_videohomebar, "field 'rlVideohomebar'", RelativeLayout.class);
    target.llBar = Utils.findRequiredViewAsType(source, R.id.ll_bar, "field 'llBar'", LinearLayout.class);
    // Bound as a plain View with no cast, so a view of any type at these ids is accepted.
    target.view_placeholder = Utils.findRequiredView(source, R.id.view_placeholder, "field 'view_placeholder'");
    target.msgTips = Utils.findRequiredView(source, R.id.msg_tips, "field 'msgTips'");
    // The field name in each message string is what the exception reports when that lookup fails.
    target.animation_treasureopen = Utils.findRequiredViewAsType(source, R.id.animation_treasureopen, "field 'animation_treasureopen'", LottieAnimationView.class);
    target.treasure_love = Utils.findRequiredViewAsType(source, R.id.treasure_love, "field 'treasure_love'", Love.class);
  }

  @Override
  public void unbind() {
    VideoHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields makes any later unbind call fail the check
    // above.
    this.target = null;

    target.recyclerView_full = null;
    target.refreshLayout_full = null;
    target.recyclerView_staggered = null;
    target.refreshLayout_staggered = null;
    target.ivSearch = null;
    target.empty_iv = null;
    target.rlVideohomebar = null;
    target.llBar = null;
    target.view_placeholder = null;
    target.msgTips = null;
    target.animation_treasureopen = null;
    target.treasure_love = null;
  }
}
