/*
 * Fills BlackListActivity's recycler view and refresh layout fields from the inflated layout and
 * sets them back to null on unbind. The one-argument constructor looks the views up under the
 * activity window's decor view. unbind may run once; a second call throws IllegalStateException
 * because target is already null.
 */
package com.lorranor.live.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BlackListActivity_ViewBinding implements Unbinder {
  private BlackListActivity target;

  public BlackListActivity_ViewBinding(BlackListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BlackListActivity_ViewBinding(BlackListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type.
    target.recyclerViewBlacklist = Utils.findRequiredViewAsType(source, R.id.recyclerView_blacklist, "field 'recyclerViewBlacklist'", RecyclerView.class);
    target.refreshLayoutBlacklist = Utils.findRequiredViewAsType(source, R.id.refreshLayout_blacklist, "field 'refreshLayoutBlacklist'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BlackListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewBlacklist = null;
    target.refreshLayoutBlacklist = null;
  }
}
