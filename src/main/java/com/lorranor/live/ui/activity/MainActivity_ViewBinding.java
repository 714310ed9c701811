/*
 * Binds MainActivity's pager, bottom tabs and bottom bar views by id, and routes clicks on four
 * tab views and a video image to the activity's onViewClicked. Each click listener is a debouncing
 * listener. The clickable views are kept in fields so that unbind can detach their listeners as
 * well as clear the activity's fields. The constructor and unbind must be paired, and unbind may
 * run only once.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.lorranor.live.view.XViewPage;
import com.lorranor.live.view.new_view.UnfoldButton;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Held only so that unbind can remove the listeners; they are not used otherwise.
   */
  private View homeClickView;
  private View liveClickView;
  private View messageClickView;
  private View mineClickView;
  private View videoClickView;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.vpPage = Utils.findRequiredViewAsType(source, R.id.vp_page, "field 'vpPage'", XViewPage.class);
    // The same local is reused for each view that needs both a field and a listener.
    View view;
    // The view is first fetched as a plain View for the listener, then cast to TextView for the
    // field, and the description string names both uses in error messages.
    view = Utils.findRequiredView(source, R.id.tv_home, "field 'rbHome' and method 'onViewClicked'");
    target.rbHome = Utils.castView(view, R.id.tv_home, "field 'rbHome'", TextView.class);
    homeClickView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same onViewClicked, which receives the clicked view in p0
        // to tell them apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live, "field 'rbLive' and method 'onViewClicked'");
    target.rbLive = Utils.castView(view, R.id.tv_live, "field 'rbLive'", TextView.class);
    liveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fbBtnVideo = Utils.findRequiredViewAsType(source, R.id.fb_btn_video, "field 'fbBtnVideo'", UnfoldButton.class);
    target.imgBottom = Utils.findRequiredViewAsType(source, R.id.img_bottom, "field 'imgBottom'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_message, "field 'rbMessage' and method 'onViewClicked'");
    target.rbMessage = Utils.castView(view, R.id.tv_message, "field 'rbMessage'", TextView.class);
    messageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine, "field 'rbMine' and method 'onViewClicked'");
    target.rbMine = Utils.castView(view, R.id.tv_mine, "field 'rbMine'", TextView.class);
    mineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", ConstraintLayout.class);
    // This id comes from com.bx.shopMall.R rather than the app's R, and it gets only a listener,
    // with no field.
    view = Utils.findRequiredView(source, com.bx.shopMall.R.id.img_video, "method 'onViewClicked'");
    videoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to views of the unbound layout.
    target.vpPage = null;
    target.rbHome = null;
    target.rbLive = null;
    target.fbBtnVideo = null;
    target.imgBottom = null;
    target.rbMessage = null;
    target.rbMine = null;
    target.llBottom = null;

    // The anonymous listeners hold target, so detaching them stops the views from keeping the
    // activity reachable.
    homeClickView.setOnClickListener(null);
    homeClickView = null;
    liveClickView.setOnClickListener(null);
    liveClickView = null;
    messageClickView.setOnClickListener(null);
    messageClickView = null;
    mineClickView.setOnClickListener(null);
    mineClickView = null;
    videoClickView.setOnClickListener(null);
    videoClickView = null;
  }
}
