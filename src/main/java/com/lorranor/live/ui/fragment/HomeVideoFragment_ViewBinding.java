/*
 * Butter Knife view binding for HomeVideoFragment. The constructor finds each view by id under
 * source and stores it in a field of the fragment. unbind() then sets those same fields back to
 * null. findRequiredViewAsType throws if a view is missing or has the wrong type, and its quoted
 * string names the field in that error. The fields are written directly, so they must stay visible
 * to this package.
 */
package com.lorranor.live.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.lorranor.live.widget.MySurfaceView;
import com.lorranor.live.widget.treasure.Love;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lorranor.live.R;

public class HomeVideoFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null here marks the bindings as already cleared.
   */
  private HomeVideoFragment target;

  /**
   * source is the root of the fragment's inflated layout; every id below is searched for under it.
   */
  public HomeVideoFragment_ViewBinding(final HomeVideoFragment target, View source) {
    this.target = target;

    target.llBar = Utils.findRequiredViewAsType(source, R.id.ll_bar, "field 'llBar'", LinearLayout.class);
    target.ivSun = Utils.findRequiredViewAsType(source, R.id.iv_sun, "field 'ivSun'", ImageView.class);
    target.rlVideohomebar = Utils.findRequiredViewAsType(source, R.id.rl_videohomebar, "field 'rlVideohomebar'", RelativeLayout.class);
    // This id is a literal int, not an R.id constant. The lookup works the same way as the others.
    target.ivIcon = Utils.findRequiredViewAsType(source, 2131363722, "field 'ivIcon'", ImageView.class);
    target.empty_iv = Utils.findRequiredViewAsType(source, R.id.empty_iv, "field 'empty_iv'", ImageView.class);
    // Also a literal id; found and type-checked like the rest.
    target.ivSearch = Utils.findRequiredViewAsType(source, 2131363826, "field 'ivSearch'", ImageView.class);
    // Literal id; the view must be a SmartRefreshLayout or the lookup throws.
    target.refreshLayout_full = Utils.findRequiredViewAsType(source, 2131364939, "field 'refreshLayout_full'", SmartRefreshLayout.class);
    target.refreshLayout_staggered = Utils.findRequiredViewAsType(source, R.id.swipe_container_staggered, "field 'refreshLayout_staggered'", SmartRefreshLayout.class);
    target.view_placeholder = Utils.findRequiredViewAsType(source, R.id.view_placeholder, "field 'view_placeholder'", View.class);
    target.layoutBackGround = Utils.findRequiredViewAsType(source, R.id.layout_background, "field 'layoutBackGround'", RelativeLayout.class);
    target.recyclerView_full = Utils.findRequiredViewAsType(source, R.id.recyclerView_full, "field 'recyclerView_full'", RecyclerView.class);
    target.recyclerView_staggered = Utils.findRequiredViewAsType(source, R.id.main_view_staggered, "field 'recyclerView_staggered'", RecyclerView.class);
    // The view at sv_main must be a MySurfaceView, not just any SurfaceView, or binding fails.
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.sv_main, "field 'mSurfaceView'", MySurfaceView.class);
    target.consDefaultGift = Utils.findRequiredViewAsType(source, R.id.cons_default_gift, "field 'consDefaultGift'", ConstraintLayout.class);
    target.flDefaultGift = Utils.findRequiredViewAsType(source, R.id.fl_default_gift, "field 'flDefaultGift'", FrameLayout.class);
    target.treasure_love = Utils.findRequiredViewAsType(source, R.id.treasure_love, "field 'treasure_love'", Love.class);
    target.animation_treasureopen = Utils.findRequiredViewAsType(source, R.id.animation_treasureopen, "field 'animation_treasureopen'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    HomeVideoFragment target = this.target;
    // A second unbind() fails here rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this binding holds no fragment reference once
    // unbind returns.
    this.target = null;

    // Nulling each field drops the fragment's references to views of a layout that is being torn
    // down.
    target.llBar = null;
    target.ivSun = null;
    target.rlVideohomebar = null;
    target.ivIcon = null;
    target.empty_iv = null;
    target.ivSearch = null;
    target.refreshLayout_full = null;
    target.refreshLayout_staggered = null;
    target.view_placeholder = null;
    target.layoutBackGround = null;
    target.recyclerView_full = null;
    target.recyclerView_staggered = null;
    target.mSurfaceView = null;
    target.consDefaultGift = null;
    target.flDefaultGift = null;
    target.treasure_love = null;
    target.animation_treasureopen = null;
  }
}
