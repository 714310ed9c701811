/*
 * Connects each field of the adapter's list-item holder to its view in an inflated item layout,
 * and later releases those links. The constructor looks up every view by id and type and stores it
 * in the holder. unbind clears the same fields and the binding's own reference, so it can run only
 * once per binding.
 */
package com.lorranor.live.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tillusory.tiui.R;

import com.airbnb.lottie.LottieAnimationView;
import com.shuyu.gsyvideoplayer.video.SampleCoverVideo;

/**
 * Holds the bound holder between construction and unbind; a null target marks the bindings as
 * already cleared.
 */
public class LiveHotRecommendOneAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LiveHotRecommendOneAdapter.ViewHolder target;

  /**
   * Each lookup throws, naming the field from its description string, when the id is absent from
   * source or the view has another type, so the item layout must contain all fifteen views. The
   * cover and title ids come from the other library's R class, the rest from the app's.
   */
  public LiveHotRecommendOneAdapter$ViewHolder_ViewBinding(LiveHotRecommendOneAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.watchNum = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.watch_num, "field 'watchNum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLiveCity = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.tv_live_city, "field 'tvLiveCity'", TextView.class);
    target.lottview = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.lottview, "field 'lottview'", LottieAnimationView.class);
    target.ivRest = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.iv_rest, "field 'ivRest'", ImageView.class);
    target.barrier = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.barrier, "field 'barrier'", Barrier.class);
    target.iv_live_type = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.iv_live_type, "field 'iv_live_type'", ImageView.class);
    target.iv_level = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.iv_level, "field 'iv_level'", ImageView.class);
    target.ivPkQueenBg = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.iv_pk_queen_bg, "field 'ivPkQueenBg'", ImageView.class);
    target.ivPkQueen = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.iv_pk_queen, "field 'ivPkQueen'", ImageView.class);
    target.cons = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.cons, "field 'cons'", ConstraintLayout.class);
    target.gsp_item = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.gsp_item, "field 'gsp_item'", SampleCoverVideo.class);
    target.ll_all = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.ll_all, "field 'll_all'", LinearLayout.class);
    target.fl_top = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.fl_top, "field 'fl_top'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // The reference is read and nulled before any field is cleared, so a second call throws
    // instead of running again, and afterwards the holder keeps no view references.
    LiveHotRecommendOneAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.watchNum = null;
    target.tvTitle = null;
    target.tvLiveCity = null;
    target.lottview = null;
    target.ivRest = null;
    target.barrier = null;
    target.iv_live_type = null;
    target.iv_level = null;
    target.ivPkQueenBg = null;
    target.ivPkQueen = null;
    target.cons = null;
    target.gsp_item = null;
    target.ll_all = null;
    target.fl_top = null;
  }
}
