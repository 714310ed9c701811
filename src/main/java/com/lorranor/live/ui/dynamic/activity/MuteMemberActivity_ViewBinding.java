/*
 * Connects a MuteMemberActivity's title bar, list and refresh layout to its fields. Each view gets
 * a debouncing click listener that forwards to onViewClicked, and each view is kept so unbind can
 * remove that listener. unbind may run only once.
 */
package com.lorranor.live.ui.dynamic.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.lorranor.live.view.new_view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MuteMemberActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind is detected.
   */
  private MuteMemberActivity target;

  private View view2131365868;

  private View view2131365237;

  private View view2131364939;

  public MuteMemberActivity_ViewBinding(MuteMemberActivity target) {
    // Lookups start at the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MuteMemberActivity_ViewBinding(final MuteMemberActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class makes these helpers throw, naming the quoted field
    // and method.
    view = Utils.findRequiredView(source, R.id.tb_bar, "field 'tbBar' and method 'onViewClicked'");
    target.tbBar = Utils.castView(view, R.id.tb_bar, "field 'tbBar'", TitleBar.class);
    view2131365868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_mute_member_item, "field 'rvMuteMemberItem' and method 'onViewClicked'");
    target.rvMuteMemberItem = Utils.castView(view, R.id.rv_mute_member_item, "field 'rvMuteMemberItem'", RecyclerView.class);
    view2131365237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This click listener is separate from the load-more listener the activity sets on the same
    // layout; binding does not replace it.
    view = Utils.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout' and method 'onViewClicked'");
    target.refreshLayout = Utils.castView(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view2131364939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MuteMemberActivity target = this.target;
    // A second call throws before reaching the already-null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbBar = null;
    target.rvMuteMemberItem = null;
    target.refreshLayout = null;

    // Removing each listener drops the view's reference to the anonymous listener that holds the
    // activity.
    view2131365868.setOnClickListener(null);
    view2131365868 = null;
    view2131365237.setOnClickListener(null);
    view2131365237 = null;
    view2131364939.setOnClickListener(null);
    view2131364939 = null;
  }
}
