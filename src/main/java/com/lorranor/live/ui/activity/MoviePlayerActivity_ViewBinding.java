/*
 * Generated view binding for the movie player activity, layered on the base live-activity binding.
 * The constructor first lets the superclass bind its own views, then assigns three layout views to
 * activity fields and hooks seven clickable views to the activity's single onViewClicked handler.
 * Each clickable view is also kept in a field of this binding so that unbind can detach its
 * listener. unbind clears this class's work first and then calls super.unbind.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class MoviePlayerActivity_ViewBinding extends MovieLiveActivityBase_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind; a null here means unbind already ran.
   */
  private MoviePlayerActivity target;

  /**
   * Each view field below holds a clicked view only so unbind can remove its listener later.
   */
  private View view7f0904e2;

  private View view7f0904ec;

  private View view7f0904de;

  private View view7f0904e4;

  private View view7f0904dd;

  private View view7f090364;

  private View view7f09007d;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public MoviePlayerActivity_ViewBinding(MoviePlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoviePlayerActivity_ViewBinding(final MoviePlayerActivity target, View source) {
    // The base binding fills the inherited fields before this subclass binds its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text is used only in that error message.
    target.llRoomInfo = Utils.findRequiredViewAsType(source, R.id.ll_room_info, "field 'llRoomInfo'", LinearLayout.class);
    target.flBottomMenu = Utils.findRequiredViewAsType(source, R.id.fl_bottom_menu, "field 'flBottomMenu'", FrameLayout.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_videoTitle, "field 'tvVideoTitle'", TextView.class);
    // Every listener is a DebouncingOnClickListener, so a fast second tap is dropped instead of
    // running the handler twice.
    view = Utils.findRequiredView(source, R.id.iv_live_chat, "method 'onViewClicked'");
    view7f0904e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven views call the same method, which has to tell them apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_share, "method 'onViewClicked'");
    view7f0904ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_gift, "method 'onViewClicked'");
    view7f0904de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_zoom, "method 'onViewClicked'");
    view7f0904e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_close, "method 'onViewClicked'");
    view7f0904dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_send_chat, "method 'onViewClicked'");
    view7f090364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as above, but the id is given as a numeric literal rather than an R constant.
    view = Utils.findRequiredView(source, 2131366398, "method 'onViewClicked'");
    view7f09007d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MoviePlayerActivity target = this.target;
    // A second call to unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoomInfo = null;
    target.flBottomMenu = null;
    target.tvVideoTitle = null;

    // Removing each listener stops the view from holding the activity through the anonymous class
    // before the reference is dropped.
    view7f0904e2.setOnClickListener(null);
    view7f0904e2 = null;
    view7f0904ec.setOnClickListener(null);
    view7f0904ec = null;
    view7f0904de.setOnClickListener(null);
    view7f0904de = null;
    view7f0904e4.setOnClickListener(null);
    view7f0904e4 = null;
    view7f0904dd.setOnClickListener(null);
    view7f0904dd = null;
    view7f090364.setOnClickListener(null);
    view7f090364 = null;
    view7f09007d.setOnClickListener(null);
    view7f09007d = null;

    // The superclass is unbound last, mirroring the constructor's order.
    super.unbind();
  }
}
