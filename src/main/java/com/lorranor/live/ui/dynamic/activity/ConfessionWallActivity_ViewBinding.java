/*
 * Butter Knife binder for ConfessionWallActivity: the constructor finds the list, status view,
 * title bar, refresh layout and empty-state view in the source view and assigns them to the
 * activity's fields. unbind clears those fields again.
 */
package com.lorranor.live.ui.dynamic.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.lorranor.live.view.new_view.NotDataView;
import com.lorranor.live.view.new_view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ConfessionWallActivity_ViewBinding implements Unbinder {
  private ConfessionWallActivity target;

  public ConfessionWallActivity_ViewBinding(ConfessionWallActivity target) {
    // The lookup root defaults to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ConfessionWallActivity_ViewBinding(ConfessionWallActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is absent or the view has
    // a different type.
    target.rc_confession_confession = Utils.findRequiredViewAsType(source, R.id.rc_confession_confession, "field 'rc_confession_confession'", RecyclerView.class);
    // status_view is a plain View, so it is looked up without a type check.
    target.status_view = Utils.findRequiredView(source, R.id.status_view, "field 'status_view'");
    target.tb_bar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'tb_bar'", TitleBar.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.nvNotData = Utils.findRequiredViewAsType(source, R.id.nv_not_data, "field 'nvNotData'", NotDataView.class);
  }

  @Override
  public void unbind() {
    ConfessionWallActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_confession_confession = null;
    target.status_view = null;
    target.tb_bar = null;
    target.smartRefreshLayout = null;
    target.nvNotData = null;
  }
}
