/*
 * ButterKnife binding for `HostFunctionActivity`. It finds both rows, stores them in the
 * activity's fields, and routes their clicks to `onViewClicked` through debouncing listeners. It
 * keeps its own references to the two views so that `unbind` can detach the listeners after
 * clearing the activity's fields.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class HostFunctionActivity_ViewBinding implements Unbinder {
  private HostFunctionActivity target;

  /**
   * Held apart from the activity's fields so `unbind` can still reach the view and clear its
   * listener after those fields are nulled.
   */
  private View viewRvMyManager;

  private View viewRvSetTask;

  public HostFunctionActivity_ViewBinding(HostFunctionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HostFunctionActivity_ViewBinding(final HostFunctionActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once and then cast, because the same view serves both the field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.rv_myManager, "field 'rvMyManager' and method 'onViewClicked'");
    target.rvMyManager = Utils.castView(view, R.id.rv_myManager, "field 'rvMyManager'", RelativeLayout.class);
    viewRvMyManager = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession before they
    // reach `onViewClicked`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_setTask, "field 'rvSetTask' and method 'onViewClicked'");
    target.rvSetTask = Utils.castView(view, R.id.rv_setTask, "field 'rvSetTask'", RelativeLayout.class);
    viewRvSetTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HostFunctionActivity target = this.target;
    // A second `unbind` throws rather than acting on a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyManager = null;
    target.rvSetTask = null;

    // Removing the listeners drops their references to the activity, which the click callbacks
    // captured.
    viewRvMyManager.setOnClickListener(null);
    viewRvMyManager = null;
    viewRvSetTask.setOnClickListener(null);
    viewRvSetTask = null;
  }
}
