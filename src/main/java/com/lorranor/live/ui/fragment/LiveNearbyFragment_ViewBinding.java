/*
 * Wires the fragment's layout views into its fields and sends clicks on five of them to
 * onViewClicked, then undoes this in unbind. The constructor looks up each view by id, casts it
 * into the target's field, keeps a reference to each clickable view and sets a debouncing click
 * listener on it. unbind nulls the fields, removes the listeners and drops the references, and may
 * run only once.
 */
package com.lorranor.live.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveNearbyFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses this to detect a second call.
   */
  private LiveNearbyFragment target;

  private View viewTvAddress;

  private View viewTvSex;

  private View viewTvAge;

  private View viewRecyclerView;

  private View viewRefreshLayout;

  public LiveNearbyFragment_ViewBinding(final LiveNearbyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the text names the field
    // and method for that message.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    viewTvAddress = view;
    // The debouncing listener suppresses rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onViewClicked'");
    target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
    viewTvSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_age, "field 'tvAge' and method 'onViewClicked'");
    target.tvAge = Utils.castView(view, R.id.tv_age, "field 'tvAge'", TextView.class);
    viewTvAge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView' and method 'onViewClicked'");
    target.recyclerView = Utils.castView(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    viewRecyclerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout' and method 'onViewClicked'");
    target.refreshLayout = Utils.castView(view, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    viewRefreshLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvLin has no click handler, so no view reference is kept for it.
    target.tvLin = Utils.findRequiredViewAsType(source, R.id.tv_lin, "field 'tvLin'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveNearbyFragment target = this.target;
    // A second unbind throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.tvSex = null;
    target.tvAge = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvLin = null;

    // Removing the listeners stops the views from keeping a path back to the fragment.
    viewTvAddress.setOnClickListener(null);
    viewTvAddress = null;
    viewTvSex.setOnClickListener(null);
    viewTvSex = null;
    viewTvAge.setOnClickListener(null);
    viewTvAge = null;
    viewRecyclerView.setOnClickListener(null);
    viewRecyclerView = null;
    viewRefreshLayout.setOnClickListener(null);
    viewRefreshLayout = null;
  }
}
