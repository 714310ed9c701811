/*
 * Binds the three views of MyFollowActivity by id into its fields and clears them again in unbind.
 */
package com.lorranor.live.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.lorranor.live.view.new_view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyFollowActivity_ViewBinding implements Unbinder {
  private MyFollowActivity target;

  @UiThread
  public MyFollowActivity_ViewBinding(MyFollowActivity target) {
    // Uses the activity window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFollowActivity_ViewBinding(MyFollowActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here instead of
    // leaving the field null.
    target.recyclerViewBlacklist = Utils.findRequiredViewAsType(source, R.id.recyclerView_blacklist, "field 'recyclerViewBlacklist'", RecyclerView.class);
    target.refreshLayoutBlacklist = Utils.findRequiredViewAsType(source, R.id.refreshLayout_blacklist, "field 'refreshLayoutBlacklist'", SmartRefreshLayout.class);
    target.tbBar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'tbBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFollowActivity target = this.target;
    // A second unbind throws, because target is dropped on the first call. After it, the
    // activity's view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewBlacklist = null;
    target.refreshLayoutBlacklist = null;
    target.tbBar = null;
  }
}
