/*
 * Connects a hot-recommend row holder to the views inside an inflated item view, and later clears
 * that link. The constructor looks up thirteen view ids in the source view and stores each one,
 * cast to its field's type, on the holder. Because each lookup is required, a missing or wrongly
 * typed view fails while the binder is being constructed. unbind nulls the same thirteen fields
 * and works once per binder.
 */
package com.lorranor.live.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tillusory.tiui.R;

import com.airbnb.lottie.LottieAnimationView;
import com.shuyu.gsyvideoplayer.video.SampleCoverVideo;

public class LiveHotRecommendTwoAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder whose fields are filled. unbind sets this to null, and that null is how a
   * second unbind call is detected.
   */
  private LiveHotRecommendTwoAdapter.ViewHolder target;

  public LiveHotRecommendTwoAdapter$ViewHolder_ViewBinding(LiveHotRecommendTwoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // iv_cover and tv_title resolve through the imported cn.tillusory.tiui.R. The other ids name
    // com.lorranor.live.R explicitly.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.watchNum = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.watch_num, "field 'watchNum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLiveCity = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.tv_live_city, "field 'tvLiveCity'", TextView.class);
    target.lottview = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.lottview, "field 'lottview'", LottieAnimationView.class);
    target.ivRest = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.iv_rest, "field 'ivRest'", ImageView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.iv_live_type = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.iv_live_type, "field 'iv_live_type'", ImageView.class);
    target.barrier = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.barrier, "field 'barrier'", Barrier.class);
    target.ivPkQueenBg = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.iv_pk_queen_bg, "field 'ivPkQueenBg'", ImageView.class);
    target.ivPkQueen = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.iv_pk_queen, "field 'ivPkQueen'", ImageView.class);
    target.cons = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.cons, "field 'cons'", ConstraintLayout.class);
    target.gsp_item = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.gsp_item, "field 'gsp_item'", SampleCoverVideo.class);
  }

  @Override
  public void unbind() {
    // The holder is copied to a local before the field is cleared so its view fields can still be
    // nulled below. A repeat call finds null and throws.
    LiveHotRecommendTwoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view reference stops the holder from keeping the old item views reachable.
    target.ivCover = null;
    target.watchNum = null;
    target.tvTitle = null;
    target.tvLiveCity = null;
    target.lottview = null;
    target.ivRest = null;
    target.ivLevel = null;
    target.iv_live_type = null;
    target.barrier = null;
    target.ivPkQueenBg = null;
    target.ivPkQueen = null;
    target.cons = null;
    target.gsp_item = null;
  }
}
