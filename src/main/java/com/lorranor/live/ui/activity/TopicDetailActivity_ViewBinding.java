/*
 * Connects TopicDetailActivity's annotated fields to views in its layout and sends back-button
 * clicks to onViewClicked. The constructor finds each required view by id and casts it. unbind
 * later clears those fields and the click listener, and it may be called only once.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class TopicDetailActivity_ViewBinding implements Unbinder {
  private TopicDetailActivity target;

  /**
   * Kept so unbind can remove the back button's listener.
   */
  private View view7f090107;

  public TopicDetailActivity_ViewBinding(TopicDetailActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TopicDetailActivity_ViewBinding(final TopicDetailActivity target, View source) {
    this.target = target;

    View view;
    // The descriptive string appears in the error thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090107 = view;
    // Debouncing ignores a repeat tap that comes right after the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.recyclerTopicDetail = Utils.findRequiredViewAsType(source, R.id.recycler_topicDetail, "field 'recyclerTopicDetail'", RecyclerView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", ConstraintLayout.class);
    target.imgShootSame = Utils.findRequiredViewAsType(source, R.id.img_shoot_same, "field 'imgShootSame'", ImageView.class);
  }

  @Override
  public void unbind() {
    TopicDetailActivity target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.textTitle = null;
    target.recyclerTopicDetail = null;
    target.layoutContent = null;
    target.imgShootSame = null;

    view7f090107.setOnClickListener(null);
    view7f090107 = null;
  }
}
