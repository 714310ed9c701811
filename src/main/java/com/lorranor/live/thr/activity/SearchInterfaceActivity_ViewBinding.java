/*
 * Binds each annotated view field of SearchInterfaceActivity to its view by id, searching inside a
 * given root or the window's decor view. unbind sets every one of those fields back to null. The
 * activity reads these fields directly, so they hold views only between building this binding and
 * calling unbind.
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

public class SearchInterfaceActivity_ViewBinding implements Unbinder {
  private SearchInterfaceActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set when
   * this runs.
   */
  public SearchInterfaceActivity_ViewBinding(SearchInterfaceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchInterfaceActivity_ViewBinding(SearchInterfaceActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the given class; ButterKnife throws when
    // the view is missing, and the quoted field name appears in that error.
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
    SearchInterfaceActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the null checks in setFlow3 and in initSelect's callback make
    // late network replies return early.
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
