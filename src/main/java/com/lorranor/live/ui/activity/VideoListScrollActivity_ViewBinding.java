/*
 * Binds the views of VideoListScrollActivity's layout onto its fields by id, and clears them again
 * on unbind. Each lookup goes through ButterKnife's findRequiredViewAsType, which throws if the id
 * is absent from the source view or the view is of another type. Because of that, a layout that
 * lacks any of these ids fails at bind time and not later on first use. Each binding serves one
 * activity and may be unbound once.
 */
package com.lorranor.live.ui.activity;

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
import com.lorranor.live.R;

/**
 * Holds the activity only between construction and unbind; a null target marks a binding already
 * cleared.
 */
public class VideoListScrollActivity_ViewBinding implements Unbinder {
  private VideoListScrollActivity target;

  public VideoListScrollActivity_ViewBinding(VideoListScrollActivity target) {
    // Searches the whole window through its decor view, so ids anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  public VideoListScrollActivity_ViewBinding(final VideoListScrollActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the exception ButterKnife throws when the id is missing or
    // of the wrong type.
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.sv_main, "field 'mSurfaceView'", MySurfaceView.class);
    target.ivQuit = Utils.findRequiredViewAsType(source, R.id.iv_quit, "field 'ivQuit'", ImageView.class);
    target.llShowGiftAnimator = Utils.findRequiredViewAsType(source, R.id.ll_show_gift_animator, "field 'llShowGiftAnimator'", LinearLayout.class);
    target.recyclerViewFull = Utils.findRequiredViewAsType(source, R.id.recyclerView_full, "field 'recyclerViewFull'", RecyclerView.class);
    target.rlTopbar = Utils.findRequiredViewAsType(source, R.id.rl_topbar, "field 'rlTopbar'", RelativeLayout.class);
    target.treasure_love = Utils.findRequiredViewAsType(source, R.id.treasure_love, "field 'treasure_love'", Love.class);
    target.animationTreasureopen = Utils.findRequiredViewAsType(source, R.id.animation_treasureopen, "field 'animationTreasureopen'", LottieAnimationView.class);
    target.viewLiveContent = Utils.findRequiredViewAsType(source, R.id.viewLiveContent, "field 'viewLiveContent'", RelativeLayout.class);
    target.flDefaultGift = Utils.findRequiredViewAsType(source, R.id.fl_default_gift, "field 'flDefaultGift'", FrameLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.consDefaultGift = Utils.findRequiredViewAsType(source, R.id.cons_default_gift, "field 'consDefaultGift'", ConstraintLayout.class);
    target.ivSun = Utils.findRequiredViewAsType(source, R.id.iv_sun, "field 'ivSun'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoListScrollActivity target = this.target;
    // A second unbind throws instead of silently nulling fields that may have been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a repeated call hits the check
    // above.
    this.target = null;

    target.mSurfaceView = null;
    target.ivQuit = null;
    target.llShowGiftAnimator = null;
    target.recyclerViewFull = null;
    target.rlTopbar = null;
    target.treasure_love = null;
    target.animationTreasureopen = null;
    target.viewLiveContent = null;
    target.flDefaultGift = null;
    target.ivIcon = null;
    target.consDefaultGift = null;
    target.ivSun = null;
  }
}
