/*
 * Connects ConfessionWallReleaseActivity to its layout. The constructor finds fifteen views under
 * a root view, casts each one to the type of the matching activity field and stores it there.
 * Fourteen of them also get a debouncing click listener that sends every click to the activity's
 * one onViewClicked method. Each of those fourteen views is also kept in its own field here so
 * that unbind can detach its listener. unbind may run only once; after it, the activity's view
 * fields are null.
 */
package com.lorranor.live.ui.dynamic.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.lorranor.live.ui.dynamic.view.InputControlView;
import com.lorranor.live.view.new_view.TitleBar;
import com.shuyu.textutillib.RichEditText;

public class ConfessionWallReleaseActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ConfessionWallReleaseActivity target;

  /**
   * Kept only so unbind can remove this view's listener. Each ...ClickView field below does the
   * same job for one clickable view.
   */
  private View tbBarClickView;

  private View etConfessionClickView;

  private View imToneClickView;

  private View recordingTimeClickView;

  private View toneCancelClickView;

  private View rlToneClickView;

  private View txNameClickView;

  private View imgRClickView;

  private View confessionToYouClickView;

  private View confessionRecommendClickView;

  private View imgConfessionBackgroundClickView;

  private View imgRBackClickView;

  private View confessionBackgroundClickView;

  private View inputControlViewClickView;

  /**
   * Searches the window's decor view, so this must run after the activity's layout is set;
   * otherwise findRequiredView finds nothing and throws.
   */
  public ConfessionWallReleaseActivity_ViewBinding(ConfessionWallReleaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root that every id is looked up under. The target is final so the anonymous
   * listeners can call it.
   */
  public ConfessionWallReleaseActivity_ViewBinding(final ConfessionWallReleaseActivity target,
      View source) {
    this.target = target;

    // One temporary is reused for each lookup before it is copied into that view's ClickView
    // field.
    View view;
    // findRequiredView throws IllegalStateException when the id is not under source; the message
    // names the field and the method, to make a missing id easy to trace.
    view = Utils.findRequiredView(source, R.id.tb_bar, "field 'tbBar' and method 'onViewClicked'");
    // castView throws if the found view is not a TitleBar, so the layout type and the field type
    // must agree.
    target.tbBar = Utils.castView(view, R.id.tb_bar, "field 'tbBar'", TitleBar.class);
    tbBarClickView = view;
    // A DebouncingOnClickListener ignores further clicks until the current one has been
    // dispatched, so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All fourteen listeners call the same handler, so onViewClicked must tell the views apart
        // by p0.getId().
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_confession, "field 'etConfession' and method 'onViewClicked'");
    target.etConfession = Utils.castView(view, R.id.et_confession, "field 'etConfession'", RichEditText.class);
    etConfessionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_tone, "field 'imTone' and method 'onViewClicked'");
    target.imTone = Utils.castView(view, R.id.im_tone, "field 'imTone'", ImageView.class);
    imToneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layoutAll is bound without a listener, so it has no ClickView field and unbind only clears
    // the activity field.
    target.layoutAll = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layoutAll'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.recording_time, "field 'recordingTime' and method 'onViewClicked'");
    target.recordingTime = Utils.castView(view, R.id.recording_time, "field 'recordingTime'", TextView.class);
    recordingTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tone_cancel, "field 'toneCancel' and method 'onViewClicked'");
    target.toneCancel = Utils.castView(view, R.id.tone_cancel, "field 'toneCancel'", ImageView.class);
    toneCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tone, "field 'rlTone' and method 'onViewClicked'");
    target.rlTone = Utils.castView(view, R.id.rl_tone, "field 'rlTone'", RelativeLayout.class);
    rlToneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_name, "field 'txName' and method 'onViewClicked'");
    target.txName = Utils.castView(view, R.id.tx_name, "field 'txName'", TextView.class);
    txNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_r, "field 'imgR' and method 'onViewClicked'");
    target.imgR = Utils.castView(view, R.id.img_r, "field 'imgR'", ImageView.class);
    imgRClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confession_to_you, "field 'confessionToYou' and method 'onViewClicked'");
    target.confessionToYou = Utils.castView(view, R.id.confession_to_you, "field 'confessionToYou'", RelativeLayout.class);
    confessionToYouClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confession_recommend, "field 'confessionRecommend' and method 'onViewClicked'");
    target.confessionRecommend = Utils.castView(view, R.id.confession_recommend, "field 'confessionRecommend'", RelativeLayout.class);
    confessionRecommendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_confession_background, "field 'imgConfessionBackground' and method 'onViewClicked'");
    target.imgConfessionBackground = Utils.castView(view, R.id.img_confession_background, "field 'imgConfessionBackground'", ImageView.class);
    imgConfessionBackgroundClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_r_back, "field 'imgRBack' and method 'onViewClicked'");
    target.imgRBack = Utils.castView(view, R.id.img_r_back, "field 'imgRBack'", ImageView.class);
    imgRBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confession_background, "field 'confessionBackground' and method 'onViewClicked'");
    target.confessionBackground = Utils.castView(view, R.id.confession_background, "field 'confessionBackground'", RelativeLayout.class);
    confessionBackgroundClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // InputControlView is a custom view type; the cast fails if the layout declares a different
    // class for this id.
    view = Utils.findRequiredView(source, R.id.input_control_view, "field 'inputControlView' and method 'onViewClicked'");
    target.inputControlView = Utils.castView(view, R.id.input_control_view, "field 'inputControlView'", InputControlView.class);
    inputControlViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing the field, so the fields below can still be
    // reached through it.
    ConfessionWallReleaseActivity target = this.target;
    // A second call finds null here and throws instead of clearing views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the activity's fields to null drops its references to views from the old layout.
    target.tbBar = null;
    target.etConfession = null;
    target.imTone = null;
    target.layoutAll = null;
    target.recordingTime = null;
    target.toneCancel = null;
    target.rlTone = null;
    target.txName = null;
    target.imgR = null;
    target.confessionToYou = null;
    target.confessionRecommend = null;
    target.imgConfessionBackground = null;
    target.imgRBack = null;
    target.confessionBackground = null;
    target.inputControlView = null;

    // Every ClickView field is non-null here, because the constructor either sets all of them or
    // throws. Removing the listeners drops the anonymous classes that hold the activity, so the
    // views no longer keep it reachable.
    tbBarClickView.setOnClickListener(null);
    tbBarClickView = null;
    etConfessionClickView.setOnClickListener(null);
    etConfessionClickView = null;
    imToneClickView.setOnClickListener(null);
    imToneClickView = null;
    recordingTimeClickView.setOnClickListener(null);
    recordingTimeClickView = null;
    toneCancelClickView.setOnClickListener(null);
    toneCancelClickView = null;
    rlToneClickView.setOnClickListener(null);
    rlToneClickView = null;
    txNameClickView.setOnClickListener(null);
    txNameClickView = null;
    imgRClickView.setOnClickListener(null);
    imgRClickView = null;
    confessionToYouClickView.setOnClickListener(null);
    confessionToYouClickView = null;
    confessionRecommendClickView.setOnClickListener(null);
    confessionRecommendClickView = null;
    imgConfessionBackgroundClickView.setOnClickListener(null);
    imgConfessionBackgroundClickView = null;
    imgRBackClickView.setOnClickListener(null);
    imgRBackClickView = null;
    confessionBackgroundClickView.setOnClickListener(null);
    confessionBackgroundClickView = null;
    inputControlViewClickView.setOnClickListener(null);
    inputControlViewClickView = null;
  }
}
