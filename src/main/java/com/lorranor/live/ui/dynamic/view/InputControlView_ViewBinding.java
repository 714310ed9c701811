/*
 * Binds InputControlView's child views using the view itself as the search root. Seven views are
 * only assigned to fields, eight are assigned and also get a debounced click, and six more are
 * looked up by raw numeric id only to get a click, with no field on the target. Every click lands
 * in the single onViewClicked. unbind clears the fifteen fields and detaches all fourteen
 * listeners, and a second call throws.
 */
package com.lorranor.live.ui.dynamic.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.king.view.arcseekbar.ArcSeekBar;
import com.shuyu.textutillib.EmojiLayout;
import com.lorranor.live.R;

public class InputControlView_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind checks it to refuse a second call.
   */
  private InputControlView target;

  private View viewimg_recording;
  private View viewimg_image;
  private View viewimg_expression;
  private View viewimg_keyboard;
  private View viewimg_aite;
  private View viewimg_not_recorded;
  private View viewimg_recording_agree;
  private View viewimg_recording_cancel;
  /**
   * Views of the six id-only bindings, named after their numeric ids and kept only so unbind can
   * detach their listeners.
   */
  private View view2131364287;
  private View view2131361974;
  private View view2131367279;
  private View view2131367278;
  private View view2131365053;
  private View view2131365029;

  public InputControlView_ViewBinding(InputControlView target) {
    // The view is its own root, so this works only once its children have been inflated into it; a
    // missing id throws IllegalStateException here.
    this(target, target);
  }

  /**
   * target is final so the anonymous listeners can call into it; source may be any view that
   * contains the ids.
   */
  public InputControlView_ViewBinding(final InputControlView target, View source) {
    this.target = target;

    View view;
    // These seven lookups throw IllegalStateException if the id is absent or the view is not of
    // the requested type, and they attach no listener.
    target.rlControls = Utils.findRequiredViewAsType(source, R.id.rl_controls, "field 'rlControls'", RelativeLayout.class);
    target.rgSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'rgSelect'", LinearLayout.class);
    target.emojiLayout = Utils.findRequiredViewAsType(source, R.id.emojiLayout, "field 'emojiLayout'", EmojiLayout.class);
    target.asb = Utils.findRequiredViewAsType(source, R.id.asb, "field 'asb'", ArcSeekBar.class);
    target.txRecordTime = Utils.findRequiredViewAsType(source, R.id.tx_record_time, "field 'txRecordTime'", TextView.class);
    target.txRecordingStatus = Utils.findRequiredViewAsType(source, R.id.tx_recording_status, "field 'txRecordingStatus'", TextView.class);
    target.rlAllControls = Utils.findRequiredViewAsType(source, R.id.rl_all_controls, "field 'rlAllControls'", LinearLayout.class);
    // Each clickable child follows the same steps: find it, cast it into the field, remember the
    // view for unbind, then attach the debounced handler.
    view = Utils.findRequiredView(source, R.id.img_recording, "field 'rbRecording' and method 'onViewClicked'");
    target.rbRecording = Utils.castView(view, R.id.img_recording, "field 'rbRecording'", ImageButton.class);
    viewimg_recording = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // runs the re-enable it posts, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All buttons share this handler, so it has to branch on the id of p0; adding a button
        // means handling its id there.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_image, "field 'rbImage' and method 'onViewClicked'");
    target.rbImage = Utils.castView(view, R.id.img_image, "field 'rbImage'", ImageButton.class);
    viewimg_image = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_expression, "field 'rbExpression' and method 'onViewClicked'");
    target.rbExpression = Utils.castView(view, R.id.img_expression, "field 'rbExpression'", ImageButton.class);
    viewimg_expression = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_keyboard, "field 'rbKeyboard' and method 'onViewClicked'");
    target.rbKeyboard = Utils.castView(view, R.id.img_keyboard, "field 'rbKeyboard'", ImageButton.class);
    viewimg_keyboard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_aite, "field 'rbAite' and method 'onViewClicked'");
    target.rbAite = Utils.castView(view, R.id.img_aite, "field 'rbAite'", ImageButton.class);
    viewimg_aite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_not_recorded, "field 'imgNotRecorded' and method 'onViewClicked'");
    target.imgNotRecorded = Utils.castView(view, R.id.img_not_recorded, "field 'imgNotRecorded'", ImageView.class);
    viewimg_not_recorded = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Accept and cancel for a recording both go to onViewClicked, so the handler picks the outcome
    // from the id.
    view = Utils.findRequiredView(source, R.id.img_recording_agree, "field 'imgRecordingAgree' and method 'onViewClicked'");
    target.imgRecordingAgree = Utils.castView(view, R.id.img_recording_agree, "field 'imgRecordingAgree'", ImageView.class);
    viewimg_recording_agree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_recording_cancel, "field 'imgRecordingCancel' and method 'onViewClicked'");
    target.imgRecordingCancel = Utils.castView(view, R.id.img_recording_cancel, "field 'imgRecordingCancel'", ImageView.class);
    viewimg_recording_cancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound by a literal number rather than an R.id constant, with no field on the target; the
    // string only labels the error when the view is missing, and the number has to match an id in
    // the inflated layout.
    view = Utils.findRequiredView(source, 2131364287, "method 'onViewClicked'");
    view2131364287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131361974, "method 'onViewClicked'");
    // Like every stored view here, kept only so unbind can call setOnClickListener(null) on it.
    view2131361974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131367279, "method 'onViewClicked'");
    view2131367279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131367278, "method 'onViewClicked'");
    view2131367278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131365053, "method 'onViewClicked'");
    view2131365053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131365029, "method 'onViewClicked'");
    view2131365029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputControlView target = this.target;
    // Throws rather than ignoring a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the view no longer reaches its children through them; code that uses
    // them after unbind sees null.
    target.rbRecording = null;
    target.rbKeyboard = null;
    target.rbAite = null;
    target.rbExpression = null;
    target.rbImage = null;
    target.rlControls = null;
    target.rgSelect = null;
    target.emojiLayout = null;
    target.asb = null;
    target.imgRecordingAgree = null;
    target.imgNotRecorded = null;
    target.imgRecordingCancel = null;
    target.txRecordTime = null;
    target.txRecordingStatus = null;
    target.rlAllControls = null;

    // Each listener is removed before its reference is dropped, since the anonymous listener holds
    // the target.
    viewimg_recording.setOnClickListener(null);
    viewimg_recording = null;
    viewimg_image.setOnClickListener(null);
    viewimg_image = null;
    viewimg_expression.setOnClickListener(null);
    viewimg_expression = null;
    viewimg_keyboard.setOnClickListener(null);
    viewimg_keyboard = null;
    viewimg_aite.setOnClickListener(null);
    viewimg_aite = null;
    viewimg_not_recorded.setOnClickListener(null);
    viewimg_not_recorded = null;
    viewimg_recording_agree.setOnClickListener(null);
    viewimg_recording_agree = null;
    viewimg_recording_cancel.setOnClickListener(null);
    viewimg_recording_cancel = null;
    // The six id-only views are detached the same way; they had no field on the target to clear.
    view2131364287.setOnClickListener(null);
    view2131364287 = null;
    view2131361974.setOnClickListener(null);
    view2131361974 = null;
    view2131367279.setOnClickListener(null);
    view2131367279 = null;
    view2131367278.setOnClickListener(null);
    view2131367278 = null;
    view2131365053.setOnClickListener(null);
    view2131365053 = null;
    view2131365029.setOnClickListener(null);
    // After this the binding holds no views, and only the IllegalStateException guard remains for
    // a repeated call.
    view2131365029 = null;
  }
}
