/*
 * Wires InviteFriendListActivity's views for ButterKnife. The constructor looks up each view in
 * the source and stores it in the activity's matching field, and unbind sets those fields back to
 * null so the activity no longer holds the views. A lookup throws, naming the field, if the layout
 * lacks that id or the view has another type.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lorranor.live.R;

public class InviteFriendListActivity_ViewBinding implements Unbinder {
  private InviteFriendListActivity target;

  public InviteFriendListActivity_ViewBinding(InviteFriendListActivity target) {
    // With no source given, the lookup searches the window's decor view, which holds the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public InviteFriendListActivity_ViewBinding(final InviteFriendListActivity target, View source) {
    this.target = target;

    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.invite_people_nums = Utils.findRequiredViewAsType(source, R.id.invite_people_nums, "field 'invite_people_nums'", TextView.class);
    target.invite_acounts_income = Utils.findRequiredViewAsType(source, R.id.invite_acounts_income, "field 'invite_acounts_income'", TextView.class);
    target.cons_invite = Utils.findRequiredViewAsType(source, R.id.cons_invite, "field 'cons_invite'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    InviteFriendListActivity target = this.target;
    // Bindings can be cleared only once. A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleRight = null;
    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.invite_people_nums = null;
    target.invite_acounts_income = null;
    target.cons_invite = null;
  }
}
