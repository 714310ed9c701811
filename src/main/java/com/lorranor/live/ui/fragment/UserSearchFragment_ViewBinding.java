/*
 * Binds UserSearchFragment's refresh layout and recycler view from the inflated view, and nulls
 * them on unbind. Each lookup throws an exception naming the field if its id is absent or the view
 * has another type. A second unbind throws, because the first one clears the target reference.
 */
package com.lorranor.live.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserSearchFragment_ViewBinding implements Unbinder {
  private UserSearchFragment target;

  public UserSearchFragment_ViewBinding(UserSearchFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRlvRecommendVideo = Utils.findRequiredViewAsType(source, R.id.rlv_video_all, "field 'mRlvRecommendVideo'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRlvRecommendVideo = null;
  }
}
