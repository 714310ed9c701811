/*
 * Looks up each view of ChooseMusicActivity in a given root view, assigns it to the matching
 * activity field, and sends clicks on the two text views to the activity's onViewClicked through a
 * debounced listener. Every lookup is required, so the constructor throws if an id is absent or
 * the view has the wrong type, and the activity's content must already be in place. unbind
 * reverses this: it nulls each field and detaches both click listeners, and it may run only once
 * per binding.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.lorranor.live.widget.ClearEditText;
import com.lorranor.live.widget.MyNestedScrollView;
import com.lorranor.live.widget.NoScrollViewPager;
import com.youth.banner.Banner;

public class ChooseMusicActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind clears it; a null here marks the binding as already released.
   */
  private ChooseMusicActivity target;

  /**
   * Kept so unbind can still remove the listener from this view after the target's field has been
   * nulled.
   */
  private View textDiscoveryMusicView;

  private View textMusoView;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's window can be
   * found, including android.R.id.content.
   */
  public ChooseMusicActivity_ViewBinding(ChooseMusicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseMusicActivity_ViewBinding(final ChooseMusicActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.bannerMusic = Utils.findRequiredViewAsType(source, R.id.banner_music, "field 'bannerMusic'", Banner.class);
    target.viewpagerMusic = Utils.findRequiredViewAsType(source, R.id.viewpager_music, "field 'viewpagerMusic'", NoScrollViewPager.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", ClearEditText.class);
    target.mLlLet = Utils.findRequiredViewAsType(source, R.id.ll_let, "field 'mLlLet'", LinearLayout.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, com.tencent.liteav.demo.videoediter.R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.topHead = Utils.findRequiredViewAsType(source, R.id.top_head, "field 'topHead'", RelativeLayout.class);
    // Found first as a plain View so the same instance can be cast into the field, stored for
    // unbind and given a listener; the message names both the field and the method so a missing
    // view reports both uses.
    view = Utils.findRequiredView(source, R.id.text_discovery_music, "field 'textDiscoveryMusic' and method 'onViewClicked'");
    target.textDiscoveryMusic = Utils.castView(view, R.id.text_discovery_music, "field 'textDiscoveryMusic'", TextView.class);
    textDiscoveryMusicView = view;
    // The debouncing listener ignores clicks that arrive before its posted re-enable runs, so a
    // burst of taps gives one onViewClicked call. The clicked view is passed on so the activity
    // can tell the two text views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_muso, "field 'textMuso' and method 'onViewClicked'");
    target.textMuso = Utils.castView(view, R.id.text_muso, "field 'textMuso'", TextView.class);
    textMusoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.musicPage = Utils.findRequiredViewAsType(source, R.id.music_page, "field 'musicPage'", LinearLayout.class);
    // Bound to the platform content frame rather than to a layout id, and kept as an untyped View.
    target.rootView = Utils.findRequiredView(source, android.R.id.content, "field 'rootView'");
    target.cdMusic = Utils.findRequiredViewAsType(source, R.id.cd_music, "field 'cdMusic'", CardView.class);
    target.mScrollView1 = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'mScrollView1'", MyNestedScrollView.class);
    target.mScrollView2 = Utils.findRequiredViewAsType(source, R.id.scrollView2, "field 'mScrollView2'", NestedScrollView.class);
    target.mRecyClerHistroy = Utils.findRequiredViewAsType(source, R.id.recycler_histroy, "field 'mRecyClerHistroy'", RecyclerView.class);
    target.mClearHistoryTv = Utils.findRequiredViewAsType(source, R.id.clear_history_tv, "field 'mClearHistoryTv'", TextView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.mRecyclerViewResult = Utils.findRequiredViewAsType(source, R.id.recyclerView_layout, "field 'mRecyclerViewResult'", RecyclerView.class);
    target.mSearchResultTv = Utils.findRequiredViewAsType(source, R.id.search_result_tv, "field 'mSearchResultTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseMusicActivity target = this.target;
    // A second unbind call fails here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as released even if a later step throws.
    this.target = null;

    target.mToolbar = null;
    target.bannerMusic = null;
    target.viewpagerMusic = null;
    target.mEtSearch = null;
    target.mLlLet = null;
    target.mTvCancel = null;
    target.topHead = null;
    target.textDiscoveryMusic = null;
    target.textMuso = null;
    target.musicPage = null;
    target.rootView = null;
    target.cdMusic = null;
    target.mScrollView1 = null;
    target.mScrollView2 = null;
    target.mRecyClerHistroy = null;
    target.mClearHistoryTv = null;
    target.titleTxt = null;
    target.mRecyclerViewResult = null;
    target.mSearchResultTv = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the activity.
    textDiscoveryMusicView.setOnClickListener(null);
    textDiscoveryMusicView = null;
    textMusoView.setOnClickListener(null);
    textMusoView = null;
  }
}
