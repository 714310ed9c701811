/*
 * Uses ButterKnife to bind views from the activity's layout into fields of VideoPlayerActivity and
 * to send clicks on ten views to its single onViewClicked method, which must tell them apart by
 * view id. The base class binds its own views first, and then this class adds its own. unbind
 * undoes this work in reverse order: it clears this class's fields and listeners, then lets the
 * base class clear its views. Each view field keeps a clicked view only so that its listener can
 * be removed later.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.lorranor.live.widget.LoadUrlImageView;

public class VideoPlayerActivity_ViewBinding extends ShowLiveActivityBase_ViewBinding {
  /**
   * Non-null from construction until unbind. Null means the bindings are already cleared, so a
   * second unbind throws.
   */
  private VideoPlayerActivity target;

  /**
   * Kept only so unbind can detach this view's listener. The activity never sees this reference.
   */
  private View view7f090221;

  private View view7f090321;

  private View view7f09027e;

  private View view7f090326;

  private View view7f090220;

  private View view7f090060;

  private View view7f090473;

  private View view7f090059;

  private View view7f090055;

  private View view7f0901cd;

  @UiThread
  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    // Otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayerActivity_ViewBinding(final VideoPlayerActivity target, View source) {
    // The base binding runs first, so the base-class fields are ready before any listener here can
    // fire.
    super(target, source);

    this.target = target;

    // A required lookup throws when the id is missing or the view has the wrong type. The quoted
    // text names the field in that error.
    target.ivBgLoading = Utils.findRequiredViewAsType(source, R.id.iv_bgLoading, "field 'ivBgLoading'", LoadUrlImageView.class);
    target.mLConnectVideo = Utils.findRequiredViewAsType(source, R.id.l_connect_video, "field 'mLConnectVideo'", LinearLayoutCompat.class);
    // This view is both a field and a click source, so it is looked up once as a plain View and
    // then cast. The uncast reference is kept for removing the listener.
    View view = Utils.findRequiredView(source, R.id.iv_lianmai, "field 'iv_lianmai' and method 'onViewClicked'");
    target.iv_lianmai = Utils.castView(view, R.id.iv_lianmai, "field 'iv_lianmai'", ImageView.class);
    view7f090221 = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the main thread
    // resets it, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLiveGoods = Utils.findRequiredViewAsType(source, R.id.iv_live_goods, "field 'ivLiveGoods'", ImageView.class);
    // Bound for clicks only. The activity gets no field for this view and finds it in
    // onViewClicked through the passed view.
    view = Utils.findRequiredView(source, R.id.text_live_chat, "method 'onViewClicked'");
    view7f090326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_gift, "method 'onViewClicked'");
    view7f090321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_more, "method 'onViewClicked'");
    view7f09027e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_close, "method 'onViewClicked'");
    view7f090220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_send_chat, "method 'onViewClicked'");
    view7f090060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_rl, "method 'onViewClicked'");
    view7f090473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.screen_shot, "method 'onViewClicked'");
    view7f090059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_progress, "method 'onViewClicked'");
    view7f090055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.out_record, "method 'onViewClicked'");
    view7f0901cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoPlayerActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so if a later step throws, the binding still counts as unbound.
    this.target = null;

    // Clearing the activity's references lets these views be freed with the layout even while the
    // activity object is still alive.
    target.ivBgLoading = null;
    target.mLConnectVideo = null;
    target.iv_lianmai = null;
    target.ivLiveGoods = null;

    // The anonymous listener holds the activity, so it is detached before the reference is
    // dropped. Otherwise the view would keep calling into the activity.
    view7f090221.setOnClickListener(null);
    view7f090221 = null;
    view7f090326.setOnClickListener(null);
    view7f090326 = null;
    view7f090321.setOnClickListener(null);
    view7f090321 = null;
    view7f09027e.setOnClickListener(null);
    view7f09027e = null;
    view7f090220.setOnClickListener(null);
    view7f090220 = null;
    view7f090060.setOnClickListener(null);
    view7f090060 = null;
    view7f090473.setOnClickListener(null);
    view7f090473 = null;
    view7f090059.setOnClickListener(null);
    view7f090059 = null;
    view7f090055.setOnClickListener(null);
    view7f090055 = null;
    view7f0901cd.setOnClickListener(null);
    view7f0901cd = null;

    // The base class unbinds last, in reverse of the order used at construction.
    super.unbind();
  }
}
