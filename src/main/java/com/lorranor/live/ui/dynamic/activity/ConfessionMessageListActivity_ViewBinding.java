/*
 * Finds ConfessionMessageListActivity's five view fields under a root view. Clicks on the title
 * bar, status view and refresh layout are sent to onViewClicked, and those three views are kept so
 * unbind can clear their listeners. unbind nulls the fields, removes the listeners and throws if
 * called a second time.
 */
package com.lorranor.live.ui.dynamic.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.lorranor.live.view.InputView;
import com.lorranor.live.view.new_view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ConfessionMessageListActivity_ViewBinding implements Unbinder {
  private ConfessionMessageListActivity target;

  private View view7f0b0c16;

  private View view7f0b0b62;

  private View view7f0b0bf1;

  public ConfessionMessageListActivity_ViewBinding(ConfessionMessageListActivity target) {
    // The decor view is the root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ConfessionMessageListActivity_ViewBinding(final ConfessionMessageListActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tb_bar, "field 'tbBar' and method 'onViewClicked'");
    target.tbBar = Utils.castView(view, R.id.tb_bar, "field 'tbBar'", TitleBar.class);
    view7f0b0c16 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.status_view, "field 'statusView' and method 'onViewClicked'");
    // statusView is declared as a plain View, so no cast is needed.
    target.statusView = view;
    view7f0b0b62 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and the input view are bound by type only and get no click listener.
    target.rcConfessionConfession = Utils.findRequiredViewAsType(source, R.id.rc_confession_confession, "field 'rcConfessionConfession'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout' and method 'onViewClicked'");
    target.smartRefreshLayout = Utils.castView(view, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view7f0b0bf1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivInput = Utils.findRequiredViewAsType(source, R.id.ivInput, "field 'ivInput'", InputView.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes a repeated unbind throw.
    ConfessionMessageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbBar = null;
    target.statusView = null;
    target.rcConfessionConfession = null;
    target.smartRefreshLayout = null;
    target.ivInput = null;

    // The listeners capture target; removing them stops the views from keeping the activity
    // reachable.
    view7f0b0c16.setOnClickListener(null);
    view7f0b0c16 = null;
    view7f0b0b62.setOnClickListener(null);
    view7f0b0b62 = null;
    view7f0b0bf1.setOnClickListener(null);
    view7f0b0bf1 = null;
  }
}
