/*
 * Binds ShoppingGuideFragment's recyclerView and refreshLayout from the inflated view, routes
 * clicks on both views to onViewClicked, and undoes all of it in unbind. The constructor looks up
 * each id, checks the view's type and stores it in the fragment. It also keeps the source view so
 * unbind can later remove the click listener.
 */
package com.lorranor.live.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShoppingGuideFragment_ViewBinding implements Unbinder {
  private ShoppingGuideFragment target;

  private View recyclerViewSourceView;

  private View refreshLayoutSourceView;

  public ShoppingGuideFragment_ViewBinding(final ShoppingGuideFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this field and method if the id is missing from
    // the layout. castView throws in the same way if the view is not a RecyclerView.
    view = Utils.findRequiredView(source, 2131364912, "field 'recyclerView' and method 'onViewClicked'");
    target.recyclerView = Utils.castView(view, 2131364912, "field 'recyclerView'", RecyclerView.class);
    recyclerViewSourceView = view;
    // The DebouncingOnClickListener ignores clicks that arrive while an earlier click is still
    // being debounced, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131364939, "field 'refreshLayout' and method 'onViewClicked'");
    target.refreshLayout = Utils.castView(view, 2131364939, "field 'refreshLayout'", SmartRefreshLayout.class);
    refreshLayoutSourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ShoppingGuideFragment target = this.target;
    // A second call throws instead of doing nothing; clearing target first marks the binding as
    // used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;

    // Listeners are removed so the views no longer hold this binding or, through it, the fragment.
    recyclerViewSourceView.setOnClickListener(null);
    recyclerViewSourceView = null;
    refreshLayoutSourceView.setOnClickListener(null);
    refreshLayoutSourceView = null;
  }
}
