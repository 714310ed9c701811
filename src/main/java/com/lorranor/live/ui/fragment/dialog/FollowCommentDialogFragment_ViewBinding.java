/*
 * Binds the views of FollowCommentDialogFragment from a source view into its fields, and has three
 * of them (iv_face, iv_refre, text_publish) call target.onViewClicked on click. The constructor
 * does all the lookups and listener wiring. unbind reverses it, clearing the fields and detaching
 * the listeners. Butter Knife's findRequiredView calls throw when an id is absent from the source,
 * so the layout must contain every id used here.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.shuyu.textutillib.EmojiLayout;
import com.shuyu.textutillib.RichEditText;

public class FollowCommentDialogFragment_ViewBinding implements Unbinder {
  private FollowCommentDialogFragment target;

  /**
   * These three views are kept only so unbind can remove their click listeners. The target fields
   * alone would not be enough, because unbind nulls those first.
   */
  private View ivFaceClickView;
  private View ivRefreClickView;
  private View textPublishClickView;

  @UiThread
  public FollowCommentDialogFragment_ViewBinding(final FollowCommentDialogFragment target,
      View source) {
    this.target = target;

    target.edit_publishContent = Utils.findRequiredViewAsType(source, R.id.edit_publishContent, "field 'edit_publishContent'", RichEditText.class);
    // The same local variable is reused for each clickable view. Each view is then cast into its
    // field, stored for unbind, and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_face, "field 'ivFace' and method 'onViewClicked'");
    target.ivFace = Utils.castView(view, R.id.iv_face, "field 'ivFace'", ImageView.class);
    ivFaceClickView = view;
    // The debouncing listener drops a click that follows another too quickly, so a fast double tap
    // does not run onViewClicked twice. All three listeners pass the clicked view, so
    // onViewClicked must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refre, "field 'ivRefre' and method 'onViewClicked'");
    target.ivRefre = Utils.castView(view, R.id.iv_refre, "field 'ivRefre'", ImageView.class);
    ivRefreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_publish, "field 'textPublish' and method 'onViewClicked'");
    target.textPublish = Utils.castView(view, R.id.text_publish, "field 'textPublish'", TextView.class);
    textPublishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlSendpanel = Utils.findRequiredViewAsType(source, R.id.rl_sendpanel, "field 'rlSendpanel'", RelativeLayout.class);
    target.emojiLayout = Utils.findRequiredViewAsType(source, R.id.emojiLayout, "field 'emojiLayout'", EmojiLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowCommentDialogFragment target = this.target;
    // Clearing this.target before anything else makes a second unbind throw, rather than running
    // twice on already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_publishContent = null;
    target.ivFace = null;
    target.ivRefre = null;
    target.textPublish = null;
    target.rlSendpanel = null;
    target.emojiLayout = null;

    // The listeners are removed because each anonymous listener captures target. Views that
    // outlive the binding would otherwise still reach the fragment.
    ivFaceClickView.setOnClickListener(null);
    ivFaceClickView = null;
    ivRefreClickView.setOnClickListener(null);
    ivRefreClickView = null;
    textPublishClickView.setOnClickListener(null);
    textPublishClickView = null;
  }
}
