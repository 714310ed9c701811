/*
 * Butter Knife binder for ConfessionRecommendActivity: the constructor looks up the title bar, tab
 * layout and pager in the source view and stores them in the activity's fields, and unbind sets
 * those fields back to null.
 */
package com.lorranor.live.ui.dynamic.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lorranor.live.R;
import com.lorranor.live.view.new_view.TitleBar;

public class ConfessionRecommendActivity_ViewBinding implements Unbinder {
  private ConfessionRecommendActivity target;

  public ConfessionRecommendActivity_ViewBinding(ConfessionRecommendActivity target) {
    // When no source view is given, the views are searched for in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ConfessionRecommendActivity_ViewBinding(ConfessionRecommendActivity target, View source) {
    this.target = target;

    target.tbBar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'tbBar'", TitleBar.class);
    target.xtConfession = Utils.findRequiredViewAsType(source, R.id.xt_confession, "field 'xtConfession'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ConfessionRecommendActivity target = this.target;
    // A second unbind call fails here instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbBar = null;
    target.xtConfession = null;
    target.viewpager = null;
  }
}
