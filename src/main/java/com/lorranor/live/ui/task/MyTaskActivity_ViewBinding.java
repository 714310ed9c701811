/*
 * Binds MyTaskActivity's view fields to the views in its layout and routes clicks on tvClimb,
 * ivBack and tvRules to onViewClicked. The constructor looks up each id under the source view,
 * casting to the field's type. It keeps the three clickable views so unbind can detach their
 * listeners. unbind may run only once: it nulls the target's fields and the listeners, and a
 * second call throws.
 */
package com.lorranor.live.ui.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.lorranor.live.widget.TaskProgressLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyTaskActivity_ViewBinding implements Unbinder {
  private MyTaskActivity target;

  private View tvClimbView;

  private View ivBackView;

  private View tvRulesView;

  /**
   * Uses the window's decor view as root, so every id is searched across the whole activity
   * window.
   */
  public MyTaskActivity_ViewBinding(MyTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyTaskActivity_ViewBinding(final MyTaskActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field description when the id is missing or
    // the view has another type.
    target.cvGrowth = Utils.findRequiredViewAsType(source, R.id.cvGrowth, "field 'cvGrowth'", CardView.class);
    target.taskProgressLayout = Utils.findRequiredViewAsType(source, R.id.taskProgressLayout, "field 'taskProgressLayout'", TaskProgressLayout.class);
    target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rvProgress, "field 'rvProgress'", RecyclerView.class);
    target.rvGrowth = Utils.findRequiredViewAsType(source, R.id.rvGrowth, "field 'rvGrowth'", RecyclerView.class);
    target.rvDaily = Utils.findRequiredViewAsType(source, R.id.rvDaily, "field 'rvDaily'", RecyclerView.class);
    View view;
    // Clickable views are found once as a plain View, then cast for the field, and the same View
    // is kept so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.tvClimb, "field 'tvClimb' and method 'onViewClicked'");
    target.tvClimb = Utils.castView(view, R.id.tvClimb, "field 'tvClimb'", TextView.class);
    tvClimbView = view;
    // The debouncing listener ignores clicks that arrive right after one it has just handled, then
    // forwards the clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.nsvTask = Utils.findRequiredViewAsType(source, R.id.nsvTask, "field 'nsvTask'", NestedScrollView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRules, "field 'tvRules' and method 'onViewClicked'");
    target.tvRules = Utils.castView(view, R.id.tvRules, "field 'tvRules'", TextView.class);
    tvRulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.srlTask = Utils.findRequiredViewAsType(source, R.id.srlTask, "field 'srlTask'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyTaskActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvGrowth = null;
    target.taskProgressLayout = null;
    target.rvProgress = null;
    target.rvGrowth = null;
    target.rvDaily = null;
    target.tvClimb = null;
    target.nsvTask = null;
    target.rlTitle = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRules = null;
    target.srlTask = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    tvClimbView.setOnClickListener(null);
    tvClimbView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRulesView.setOnClickListener(null);
    tvRulesView = null;
  }
}
