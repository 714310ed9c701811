/*
 * Binds the views of AddCommentDialogFragment. The constructor finds the six views in the inflated
 * layout, assigns them to the fragment's fields, and routes clicks on the face, @ and publish
 * views to onViewClicked. unbind clears those fields and listeners; it works once, and a second
 * call throws IllegalStateException.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.shuyu.textutillib.EmojiLayout;
import com.shuyu.textutillib.RichEditText;

public class AddCommentDialogFragment_ViewBinding implements Unbinder {
  private AddCommentDialogFragment target;

  private View ivFaceView;

  private View ivRefreView;

  private View textPublishView;

  public AddCommentDialogFragment_ViewBinding(final AddCommentDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the given description if the id is missing from the layout
    // or the view has another type.
    target.edit_publishContent = Utils.findRequiredViewAsType(source, R.id.edit_publishContent, "field 'edit_publishContent'", RichEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_face, "field 'ivFace' and method 'onViewClicked'");
    target.ivFace = Utils.castView(view, R.id.iv_face, "field 'ivFace'", ImageView.class);
    ivFaceView = view;
    // DebouncingOnClickListener ignores a further click that arrives before the main thread has
    // re-enabled clicks after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refre, "field 'ivRefre' and method 'onViewClicked'");
    target.ivRefre = Utils.castView(view, R.id.iv_refre, "field 'ivRefre'", ImageView.class);
    ivRefreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_publish, "field 'textPublish' and method 'onViewClicked'");
    target.textPublish = Utils.castView(view, R.id.text_publish, "field 'textPublish'", TextView.class);
    textPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlSendpanel = Utils.findRequiredViewAsType(source, R.id.rl_sendpanel, "field 'rlSendpanel'", RelativeLayout.class);
    target.emojiLayout = Utils.findRequiredViewAsType(source, R.id.emojiLayout, "field 'emojiLayout'", EmojiLayout.class);
  }

  @Override
  public void unbind() {
    AddCommentDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind throw instead of running again.
    this.target = null;

    target.edit_publishContent = null;
    target.ivFace = null;
    target.ivRefre = null;
    target.textPublish = null;
    target.rlSendpanel = null;
    target.emojiLayout = null;

    // The three clickable views are kept only so their listeners can be removed here.
    ivFaceView.setOnClickListener(null);
    ivFaceView = null;
    ivRefreView.setOnClickListener(null);
    ivRefreView = null;
    textPublishView.setOnClickListener(null);
    textPublishView = null;
  }
}
