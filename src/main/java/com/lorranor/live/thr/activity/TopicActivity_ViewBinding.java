/*
 * Binds the views that TopicActivity marks with @BindView. The constructor looks up each id under
 * a root view, checks the view's type and stores it in the matching field, and unbind later sets
 * all of those fields back to null. The binding holds the activity until unbind, which may run
 * only once.
 */
package com.lorranor.live.thr.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.star.baselibrary.widget.FlowLayout;

public class TopicActivity_ViewBinding implements Unbinder {
  private TopicActivity target;

  /**
   * Uses the activity's window decor view as the root, so the activity's layout must already be
   * set when this runs.
   */
  public TopicActivity_ViewBinding(TopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TopicActivity_ViewBinding(TopicActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the id is missing from the
    // layout or the view has another type.
    target.btn_search_back = Utils.findRequiredViewAsType(source, R.id.btn_search_back, "field 'btn_search_back'", ImageView.class);
    target.im_delete_history = Utils.findRequiredViewAsType(source, R.id.im_delete_history, "field 'im_delete_history'", ImageView.class);
    target.clean_search = Utils.findRequiredViewAsType(source, R.id.clean_search, "field 'clean_search'", ImageView.class);
    target.text_search_text = Utils.findRequiredViewAsType(source, R.id.text_search_text, "field 'text_search_text'", EditText.class);
    target.btn_search_text = Utils.findRequiredViewAsType(source, R.id.btn_search_text, "field 'btn_search_text'", TextView.class);
    target.history_title = Utils.findRequiredViewAsType(source, R.id.history_title, "field 'history_title'", TextView.class);
    target.rel_search_text = Utils.findRequiredViewAsType(source, R.id.rel_search_text, "field 'rel_search_text'", RelativeLayout.class);
    target.search_history = Utils.findRequiredViewAsType(source, R.id.search_history, "field 'search_history'", RelativeLayout.class);
    target.search_find = Utils.findRequiredViewAsType(source, R.id.search_find, "field 'search_find'", RelativeLayout.class);
    target.rel_search_list = Utils.findRequiredViewAsType(source, R.id.rel_search_list, "field 'rel_search_list'", RelativeLayout.class);
    target.history_list = Utils.findRequiredViewAsType(source, R.id.history_list, "field 'history_list'", FlowLayout.class);
    target.search_find_list = Utils.findRequiredViewAsType(source, R.id.search_find_list, "field 'search_find_list'", FlowLayout.class);
    target.search_list_list = Utils.findRequiredViewAsType(source, R.id.search_list_list, "field 'search_list_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TopicActivity target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null means the activity no longer holds these views after unbind.
    target.btn_search_back = null;
    target.im_delete_history = null;
    target.clean_search = null;
    target.text_search_text = null;
    target.btn_search_text = null;
    target.history_title = null;
    target.rel_search_text = null;
    target.search_history = null;
    target.search_find = null;
    target.rel_search_list = null;
    target.history_list = null;
    target.search_find_list = null;
    target.search_list_list = null;
  }
}
