/*
 * Binds DynamicCommentDialogFragment's seven views: each is found in the inflated source, cast to
 * its widget class, stored in the fragment's field and given a debounced click listener that
 * forwards to onViewClicked. A private reference to each view lets unbind detach the listeners
 * after the fragment's fields are cleared, and unbind works only once per binding.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.shuyu.textutillib.EmojiLayout;
import com.shuyu.textutillib.RichEditText;

public class DynamicCommentDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds it null and throws IllegalStateException.
   */
  private DynamicCommentDialogFragment target;

  /**
   * Each private View field mirrors the matching fragment field so its listener can be removed in
   * unbind.
   */
  private View editPublishContentView;

  private View emojiLayoutView;

  private View imgImageView;

  private View imgExpressionView;

  private View textPublishView;

  private View rlSendpanelView;

  private View llbuttomView;

  /**
   * Throws IllegalStateException at bind time when the layout lacks one of the ids, or when a
   * view's class does not match its field, e.g. if edit_publishContent were not a RichEditText.
   */
  public DynamicCommentDialogFragment_ViewBinding(DynamicCommentDialogFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edit_publishContent, "field 'edit_publishContent' and method 'onViewClicked'");
    target.edit_publishContent = Utils.castView(view, R.id.edit_publishContent, "field 'edit_publishContent'", RichEditText.class);
    editPublishContentView = view;
    // Debounced: after one click, further clicks on debounced views are ignored until a posted
    // runnable re-enables them. The fragment's onStart later replaces this listener on the comment
    // field, so it applies only until then.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Taps on the emoji panel's own background also reach onViewClicked, which has no branch for
    // this id and ignores them.
    view = Utils.findRequiredView(source, R.id.emojiLayout, "field 'emojiLayout' and method 'onViewClicked'");
    target.emojiLayout = Utils.castView(view, R.id.emojiLayout, "field 'emojiLayout'", EmojiLayout.class);
    emojiLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_image, "field 'imgImage' and method 'onViewClicked'");
    target.imgImage = Utils.castView(view, R.id.img_image, "field 'imgImage'", ImageView.class);
    imgImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_expression, "field 'imgExpression' and method 'onViewClicked'");
    target.imgExpression = Utils.castView(view, R.id.img_expression, "field 'imgExpression'", ImageView.class);
    imgExpressionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_publish, "field 'textPublish' and method 'onViewClicked'");
    target.textPublish = Utils.castView(view, R.id.text_publish, "field 'textPublish'", TextView.class);
    textPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sendpanel, "field 'rlSendpanel' and method 'onViewClicked'");
    target.rlSendpanel = Utils.castView(view, R.id.rl_sendpanel, "field 'rlSendpanel'", RelativeLayout.class);
    rlSendpanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llbuttom, "field 'llbuttom' and method 'onViewClicked'");
    target.llbuttom = Utils.castView(view, R.id.llbuttom, "field 'llbuttom'", LinearLayout.class);
    llbuttomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulls the fragment's seven view fields first, then detaches and drops the listeners held in
    // the private fields.
    DynamicCommentDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_publishContent = null;
    target.emojiLayout = null;
    target.imgImage = null;
    target.imgExpression = null;
    target.textPublish = null;
    target.rlSendpanel = null;
    target.llbuttom = null;

    // Clearing the comment field's listener also removes the one installed in the fragment's
    // onStart, since a view keeps only one click listener.
    editPublishContentView.setOnClickListener(null);
    editPublishContentView = null;
    emojiLayoutView.setOnClickListener(null);
    emojiLayoutView = null;
    imgImageView.setOnClickListener(null);
    imgImageView = null;
    imgExpressionView.setOnClickListener(null);
    imgExpressionView = null;
    textPublishView.setOnClickListener(null);
    textPublishView = null;
    rlSendpanelView.setOnClickListener(null);
    rlSendpanelView = null;
    llbuttomView.setOnClickListener(null);
    llbuttomView = null;
  }
}
