/*
 * Butter Knife binding for FriendSearchActivity. It finds the search field, the list and the
 * refresh layout by id in the source view and stores them in the activity's fields, failing on a
 * missing or wrongly typed view. unbind clears them and the target once; a second call throws
 * IllegalStateException.
 */
package com.lorranor.live.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.lorranor.live.widget.ClearEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FriendSearchActivity_ViewBinding implements Unbinder {
  private FriendSearchActivity target;

  public FriendSearchActivity_ViewBinding(FriendSearchActivity target) {
    // Uses the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FriendSearchActivity_ViewBinding(FriendSearchActivity target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.rlvSearchFriend = Utils.findRequiredViewAsType(source, R.id.rlv_searchFriend, "field 'rlvSearchFriend'", RecyclerView.class);
    target.srlSearchFriend = Utils.findRequiredViewAsType(source, R.id.srl_searchFriend, "field 'srlSearchFriend'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FriendSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.rlvSearchFriend = null;
    target.srlSearchFriend = null;
  }
}
