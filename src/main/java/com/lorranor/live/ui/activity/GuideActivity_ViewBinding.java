/*
 * Butter Knife binding for GuideActivity. The constructor finds the pager, the enter button and
 * the dot container by id, stores them in the activity's fields and wires the button's clicks to
 * onClick; unbind undoes all of this.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View btnEnterView;

  /**
   * With no explicit root, views are searched in the window's decor view, so the activity's layout
   * must already be set.
   */
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'btn_enter' and method 'onClick'");
    target.btn_enter = Utils.castView(view, R.id.btn_enter, "field 'btn_enter'", ImageView.class);
    btnEnterView = view;
    // The debouncing listener drops repeat clicks that come before it re-enables itself after a
    // click, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.viewGroup, "field 'viewGroup'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.btn_enter = null;
    target.viewGroup = null;

    // The anonymous listener holds the activity through target, so detaching it drops that
    // reference.
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
  }
}
