/*
 * Links the activity's annotated fields to views found under a root view and sends taps on the
 * right title icon to onViewClicked. unbind reverses this and may run only once.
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

import com.lorranor.live.R;

public class PhotoBrowserActivityActivity_ViewBinding implements Unbinder {
  private PhotoBrowserActivityActivity target;

  private View ivTitleRightView;

  public PhotoBrowserActivityActivity_ViewBinding(PhotoBrowserActivityActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoBrowserActivityActivity_ViewBinding(final PhotoBrowserActivityActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onViewClicked'");
    target.ivTitleRight = Utils.castView(view, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    // Kept so unbind can detach the click listener after the target's fields are cleared.
    ivTitleRightView = view;
    // ButterKnife's debouncing listener drops rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_image_pick, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PhotoBrowserActivityActivity target = this.target;
    // A second unbind throws, because target is already null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.ivTitleRight = null;
    target.toolbar = null;
    target.mViewPager = null;

    ivTitleRightView.setOnClickListener(null);
    ivTitleRightView = null;
  }
}
