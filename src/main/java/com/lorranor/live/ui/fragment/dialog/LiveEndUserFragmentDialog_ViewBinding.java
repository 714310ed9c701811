/*
 * Connects LiveEndUserFragmentDialog's annotated fields to views in the inflated layout. The
 * constructor looks up each id in source, checks its type, and assigns it to the dialog. Four
 * views also get a click listener that forwards to onViewClicked, and those views are kept in
 * fields so their listeners can be removed later. unbind nulls every field and detaches the
 * listeners, and it can succeed only once per binding.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.lorranor.live.widget.AvatarView;

public class LiveEndUserFragmentDialog_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind; a null value means the bindings have been cleared.
   */
  private LiveEndUserFragmentDialog target;

  /**
   * Each clickable view is kept here so that unbind can detach its listener after the target's
   * fields have been cleared.
   */
  private View ibFollowClickView;

  private View skipHomePageClickView;

  private View backClickView;

  private View tvFollowClickView;

  @UiThread
  public LiveEndUserFragmentDialog_ViewBinding(final LiveEndUserFragmentDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or has the wrong type; the
    // quoted description appears in that error message.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.avUserHead = Utils.findRequiredViewAsType(source, R.id.av_user_head, "field 'avUserHead'", AvatarView.class);
    target.tvUserNick = Utils.findRequiredViewAsType(source, R.id.tv_user_nick, "field 'tvUserNick'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    // The lookup and the cast are separate steps because the same view is needed both for the
    // field and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.ib_follow, "field 'ibFollow' and method 'onViewClicked'");
    target.ibFollow = Utils.castView(view, R.id.ib_follow, "field 'ibFollow'", ImageView.class);
    ibFollowClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecommendTitle = Utils.findRequiredViewAsType(source, R.id.recommend_title, "field 'mRecommendTitle'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'mGridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.skip_anchor_homepage, "field 'mSkipHomePage' and method 'onViewClicked'");
    target.mSkipHomePage = Utils.castView(view, R.id.skip_anchor_homepage, "field 'mSkipHomePage'", TextView.class);
    skipHomePageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", TextView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onViewClicked'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    tvFollowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears everything the constructor set, on both the target and this object.
   */
  @Override
  @CallSuper
  public void unbind() {
    LiveEndUserFragmentDialog target = this.target;
    // A second call finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.avUserHead = null;
    target.tvUserNick = null;
    target.mTvLocation = null;
    target.ibFollow = null;
    target.mRecommendTitle = null;
    target.mGridView = null;
    target.mSkipHomePage = null;
    target.mBack = null;
    target.tvFollow = null;

    // Removing the listeners means the views no longer hold a reference back to the dialog through
    // these anonymous classes.
    ibFollowClickView.setOnClickListener(null);
    ibFollowClickView = null;
    skipHomePageClickView.setOnClickListener(null);
    skipHomePageClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    tvFollowClickView.setOnClickListener(null);
    tvFollowClickView = null;
  }
}
