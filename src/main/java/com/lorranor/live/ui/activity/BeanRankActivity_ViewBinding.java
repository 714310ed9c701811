/*
 * Binds BeanRankActivity's views and its two click handlers, then releases them. Both clickable
 * views route to the same onViewClicked through debouncing listeners. The views are kept in fields
 * so that unbind can detach those listeners. Every lookup is required, so a missing view or one of
 * the wrong type fails when binding.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lorranor.live.R;

public class BeanRankActivity_ViewBinding implements Unbinder {
  private BeanRankActivity target;

  private View ivTitleRightView;

  private View ivBackView;

  public BeanRankActivity_ViewBinding(BeanRankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BeanRankActivity_ViewBinding(final BeanRankActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // The view is found once and cast separately, so the same reference serves the field, the
    // stored view and the listener.
    view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onViewClicked'");
    target.ivTitleRight = Utils.castView(view, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    ivTitleRightView = view;
    // DebouncingOnClickListener ignores a further click that arrives before its re-enable post
    // runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tbLayout = Utils.findRequiredViewAsType(source, R.id.tbLayout, "field 'tbLayout'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BeanRankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw IllegalStateException.
    this.target = null;

    target.titleTxt = null;
    target.ivTitleRight = null;
    target.toolbar = null;
    target.ivBack = null;
    target.tbLayout = null;
    target.vp = null;

    // Removing the listeners drops their references to the activity along with the stored views.
    ivTitleRightView.setOnClickListener(null);
    ivTitleRightView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
