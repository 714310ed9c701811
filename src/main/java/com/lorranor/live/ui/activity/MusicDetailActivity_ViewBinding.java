/*
 * Binds the views of MusicDetailActivity by looking each one up by id under a source view, casting
 * it to the field's type and storing it straight into the activity's fields, then clears those
 * fields again on unbind. Utils.findRequiredViewAsType throws when a view is missing or of another
 * type, so the layout must contain every id listed here. The constructor must run after the
 * activity's content view is set, and a binding can be undone only once.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tillusory.tiui.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MusicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind so that a second unbind can be
   * detected.
   */
  private MusicDetailActivity target;

  public MusicDetailActivity_ViewBinding(MusicDetailActivity target) {
    // Uses the window's decor view as the search root, so the lookups cover the whole content set
    // on the activity.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills the fields in declaration order; if any lookup throws, the fields assigned before it
   * stay set.
   */
  public MusicDetailActivity_ViewBinding(MusicDetailActivity target, View source) {
    this.target = target;

    // The quoted field description is used only in the exception message when a lookup fails.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.iv_imagebg = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.iv_imagebg, "field 'iv_imagebg'", ImageView.class);
    target.ivStart = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.iv_start, "field 'ivStart'", ImageView.class);
    target.tvMusicname = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.tv_musicname, "field 'tvMusicname'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvPlayer = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.tv_player, "field 'tvPlayer'", TextView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.tv_collect, "field 'tvCollect'", TextView.class);
    target.ivLeftBack = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.iv_left_back, "field 'ivLeftBack'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.collspsing, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mainAblAppBar = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.main_abl_app_bar, "field 'mainAblAppBar'", AppBarLayout.class);
    target.coordinator = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.ivJoin = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.iv_join, "field 'ivJoin'", ImageView.class);
    target.recyclerviewlist = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.recyclerviewlist, "field 'recyclerviewlist'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.lorranor.live.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MusicDetailActivity target = this.target;
    // Only one unbind is allowed per binding; a second call fails here instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops each view reference so the activity no longer holds the view tree after unbinding.
    target.ivCover = null;
    target.iv_imagebg = null;
    target.ivStart = null;
    target.tvMusicname = null;
    target.tvUsername = null;
    target.tvPlayer = null;
    target.tvCollect = null;
    target.ivLeftBack = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.mCollapsingToolbarLayout = null;
    target.mainAblAppBar = null;
    target.coordinator = null;
    target.ivJoin = null;
    target.recyclerviewlist = null;
    target.refreshLayout = null;
  }
}
