/*
 * Wires AddTopicActivity's views: the constructor finds each required view under a root, casts it
 * into the activity's field and, for eleven of the twelve, attaches a debounced click that calls
 * onViewClicked. unbind undoes this by clearing those fields and detaching each stored listener,
 * and it can run only once. Create the binding after the layout is in place, and call unbind so
 * that the views stop holding listeners that point at the activity.
 */
package com.lorranor.live.ui.dynamic.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.view.new_view.TitleBar;
import com.lorranor.live.R;

public class AddTopicActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what makes a second unbind throw.
   */
  private AddTopicActivity target;

  /**
   * Each clickable view is kept here only so unbind can remove its listener after the activity's
   * fields are cleared.
   */
  private View viewtb_bar;
  private View viewedit_search;
  private View viewsearch_cancel;
  private View viewrl_topic;
  private View viewrl_search;
  private View viewtv_lin_top;
  private View viewrl_select_topic;
  private View viewimg_search;
  private View viewrl_create_topic;
  private View viewimg_topic;
  private View viewtv_topic_name;

  public AddTopicActivity_ViewBinding(AddTopicActivity target) {
    // Searches the window's decor view, so this must run after setContentView; otherwise the first
    // required lookup throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root so the views can be looked up under any view that contains them.
   */
  public AddTopicActivity_ViewBinding(final AddTopicActivity target, View source) {
    this.target = target;

    View view;
    // Display-only: the one bound view with no click handler, and the only one not kept for
    // unbind.
    target.tvTopicNum = Utils.findRequiredViewAsType(source, R.id.tv_topic_num, "field 'tvTopicNum'", TextView.class);
    // Throws IllegalStateException naming this field and method when the layout lacks the id, so a
    // renamed or removed view fails at binding time rather than later.
    view = Utils.findRequiredView(source, R.id.tb_bar, "field 'tbBar' and method 'onViewClicked'");
    // Fails the same way if the view is not a TitleBar.
    target.tbBar = Utils.castView(view, R.id.tb_bar, "field 'tbBar'", TitleBar.class);
    viewtb_bar = view;
    // The debouncing listener drops further clicks, on this or any other debounced view, until the
    // main thread runs the re-enable it posts, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every view feeds this one handler, which has to tell them apart by the id of p0.
        target.onViewClicked(p0);
      }
    });
    // The search box's taps reach onViewClicked as well as going through its normal editing.
    view = Utils.findRequiredView(source, R.id.edit_search, "field 'editSearch' and method 'onViewClicked'");
    target.editSearch = Utils.castView(view, R.id.edit_search, "field 'editSearch'", EditText.class);
    viewedit_search = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_cancel, "field 'searchCancel' and method 'onViewClicked'");
    target.searchCancel = Utils.castView(view, R.id.search_cancel, "field 'searchCancel'", ImageView.class);
    viewsearch_cancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_topic, "field 'rlTopic' and method 'onViewClicked'");
    target.rlTopic = Utils.castView(view, R.id.rl_topic, "field 'rlTopic'", RecyclerView.class);
    viewrl_topic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onViewClicked'");
    target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    viewrl_search = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lin_top, "field 'tvLinTop' and method 'onViewClicked'");
    target.tvLinTop = Utils.castView(view, R.id.tv_lin_top, "field 'tvLinTop'", TextView.class);
    viewtv_lin_top = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_topic, "field 'rlSelectTopic' and method 'onViewClicked'");
    target.rlSelectTopic = Utils.castView(view, R.id.rl_select_topic, "field 'rlSelectTopic'", RecyclerView.class);
    viewrl_select_topic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_search, "field 'imgSearch' and method 'onViewClicked'");
    target.imgSearch = Utils.castView(view, R.id.img_search, "field 'imgSearch'", ImageView.class);
    viewimg_search = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_create_topic, "field 'rlCreateTopic' and method 'onViewClicked'");
    target.rlCreateTopic = Utils.castView(view, R.id.rl_create_topic, "field 'rlCreateTopic'", RelativeLayout.class);
    viewrl_create_topic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_topic, "field 'imgTopic' and method 'onViewClicked'");
    target.imgTopic = Utils.castView(view, R.id.img_topic, "field 'imgTopic'", ImageView.class);
    viewimg_topic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_topic_name, "field 'tvTopicName' and method 'onViewClicked'");
    target.tvTopicName = Utils.castView(view, R.id.tv_topic_name, "field 'tvTopicName'", TextView.class);
    viewtv_topic_name = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddTopicActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbBar = null;
    target.rlTopic = null;
    target.editSearch = null;
    target.searchCancel = null;
    target.rlSearch = null;
    target.tvLinTop = null;
    target.rlSelectTopic = null;
    target.imgSearch = null;
    target.rlCreateTopic = null;
    // tvTopicNum is cleared with the others even though it had no listener to remove.
    target.tvTopicNum = null;
    target.imgTopic = null;
    target.tvTopicName = null;

    // Detaching each listener stops the views from holding the anonymous listeners, which in turn
    // hold the activity.
    viewtb_bar.setOnClickListener(null);
    // Nulling the reference after detaching leaves nothing for a later unbind to touch, and such a
    // call throws anyway.
    viewtb_bar = null;
    viewedit_search.setOnClickListener(null);
    viewedit_search = null;
    viewsearch_cancel.setOnClickListener(null);
    viewsearch_cancel = null;
    viewrl_topic.setOnClickListener(null);
    viewrl_topic = null;
    viewrl_search.setOnClickListener(null);
    viewrl_search = null;
    viewtv_lin_top.setOnClickListener(null);
    viewtv_lin_top = null;
    viewrl_select_topic.setOnClickListener(null);
    viewrl_select_topic = null;
    viewimg_search.setOnClickListener(null);
    viewimg_search = null;
    viewrl_create_topic.setOnClickListener(null);
    viewrl_create_topic = null;
    viewimg_topic.setOnClickListener(null);
    viewimg_topic = null;
    viewtv_topic_name.setOnClickListener(null);
    viewtv_topic_name = null;
  }
}
