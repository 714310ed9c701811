/*
 * Wires the five views of a FollowHeaderAdapter.ViewHolder to their layout IDs. ButterKnife.bind
 * in the holder's constructor builds this class. The constructor finds each view by ID in the
 * source view and stores it on the holder, and unbind later nulls those same fields. The holder is
 * kept only between those two calls, so unbind may run once.
 */
package com.lorranor.live.ui.adapter.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.lorranor.live.R;

public class FollowHeaderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FollowHeaderAdapter.ViewHolder target;

  public FollowHeaderAdapter$ViewHolder_ViewBinding(FollowHeaderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent or the view has another type, and the
    // quoted field name goes into that error message.
    target.mCons = Utils.findRequiredViewAsType(source, R.id.cons, "field 'mCons'", ConstraintLayout.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avator, "field 'mAvatar'", ImageView.class);
    target.lottviewCircle = Utils.findRequiredViewAsType(source, R.id.lottview_circle, "field 'lottviewCircle'", LottieAnimationView.class);
    target.lottviewLiving = Utils.findRequiredViewAsType(source, R.id.lottview_living, "field 'lottviewLiving'", LottieAnimationView.class);
    target.mFollowName = Utils.findRequiredViewAsType(source, R.id.follow_name, "field 'mFollowName'", TextView.class);
  }

  @Override
  public void unbind() {
    FollowHeaderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCons = null;
    target.mAvatar = null;
    target.lottviewCircle = null;
    target.lottviewLiving = null;
    target.mFollowName = null;
  }
}
