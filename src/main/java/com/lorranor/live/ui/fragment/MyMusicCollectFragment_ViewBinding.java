/*
 * Finds the refresh layout and the list view of a MyMusicCollectFragment under a given root view,
 * stores them in its fields, and sets those fields back to null on unbind.
 */
package com.lorranor.live.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyMusicCollectFragment_ViewBinding implements Unbinder {
  private MyMusicCollectFragment target;

  public MyMusicCollectFragment_ViewBinding(MyMusicCollectFragment target, View source) {
    this.target = target;

    // Either lookup throws if the view is missing or is of another type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, 2131364939, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131364912, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyMusicCollectFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
