/*
 * Binds AtFriendActivity's views with ButterKnife. The constructor finds the search box, friend
 * list and refresh layout by id and stores them in the activity's fields. It also attaches
 * debouncing click listeners to the cancel and finish views, both of which call onViewClicked. The
 * one-argument constructor binds against the window's decor view. unbind clears the fields and
 * listeners and may run only once.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AtFriendActivity_ViewBinding implements Unbinder {
  private AtFriendActivity target;

  /**
   * Kept so that unbind can remove the cancel view's click listener.
   */
  private View view7f0a1042;

  /**
   * Kept so that unbind can remove the finish view's click listener.
   */
  private View view7f0a1058;

  public AtFriendActivity_ViewBinding(AtFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AtFriendActivity_ViewBinding(final AtFriendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, naming the field in the message.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rlvFriendList = Utils.findRequiredViewAsType(source, R.id.rlv_friend_list, "field 'rlvFriendList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.text_cancel, "method 'onViewClicked'");
    view7f0a1042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_finish, "method 'onViewClicked'");
    view7f0a1058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AtFriendActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.rlvFriendList = null;
    target.refreshLayout = null;

    view7f0a1042.setOnClickListener(null);
    view7f0a1042 = null;
    view7f0a1058.setOnClickListener(null);
    view7f0a1058 = null;
  }
}
