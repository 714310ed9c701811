/*
 * Connects a FollowHeaderAdapter.ViewTopHolder to its layout in the same way: the constructor
 * looks up the follow row, default avatar, follow count text and nested list by ID and assigns
 * them, and unbind drops the holder and nulls each field.
 */
package com.lorranor.live.ui.adapter.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class FollowHeaderAdapter$ViewTopHolder_ViewBinding implements Unbinder {
  private FollowHeaderAdapter.ViewTopHolder target;

  public FollowHeaderAdapter$ViewTopHolder_ViewBinding(FollowHeaderAdapter.ViewTopHolder target,
      View source) {
    this.target = target;

    // ll_follw is typed as a plain View, so findRequiredView does no cast here, unlike the typed
    // lookups below.
    target.ll_follw = Utils.findRequiredView(source, R.id.ll_follw, "field 'll_follw'");
    target.defaultAvatar = Utils.findRequiredViewAsType(source, R.id.default_avatar, "field 'defaultAvatar'", ImageView.class);
    target.mFollowNums = Utils.findRequiredViewAsType(source, R.id.follow_nums, "field 'mFollowNums'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_videoItem, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FollowHeaderAdapter.ViewTopHolder target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_follw = null;
    target.defaultAvatar = null;
    target.mFollowNums = null;
    target.mRecyclerView = null;
  }
}
