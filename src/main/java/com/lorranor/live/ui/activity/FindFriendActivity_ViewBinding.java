/*
 * Assigns FindFriendActivity's recyclerView and refreshLayout from a view tree, by default the
 * window's decor view, and throws if either id is missing or has the wrong type. unbind clears
 * both fields and the stored target, so a second unbind finds target null and throws
 * IllegalStateException.
 */
package com.lorranor.live.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FindFriendActivity_ViewBinding implements Unbinder {
  private FindFriendActivity target;

  public FindFriendActivity_ViewBinding(FindFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FindFriendActivity_ViewBinding(FindFriendActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FindFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
