/*
 * Binds SearchActivity's view fields to views found by id, either in a given root view or in the
 * activity's decor view, and clears them again on unbind. Each lookup uses ButterKnife's
 * required-view helpers, which fail at bind time if a view is absent or, for the typed lookups, of
 * another type. The description string passed with each lookup names the field in that failure
 * message. mHistoryPage and mUnderLine are looked up as plain View without a cast. unbind may run
 * once: a second call finds target already null and throws IllegalStateException, and the first
 * call nulls every bound field so the activity no longer holds its views.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.lorranor.live.R;
import com.lorranor.live.widget.ClearEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.mtopHead = Utils.findRequiredViewAsType(source, R.id.top_head, "field 'mtopHead'", RelativeLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", ClearEditText.class);
    target.mLlLet = Utils.findRequiredViewAsType(source, R.id.ll_let, "field 'mLlLet'", LinearLayout.class);
    target.mLeftBack = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'mLeftBack'", ImageButton.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", ImageView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mCustomRefresh = Utils.findRequiredViewAsType(source, R.id.customRefresh, "field 'mCustomRefresh'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mHistoryPage = Utils.findRequiredView(source, R.id.historyListPage, "field 'mHistoryPage'");
    target.mRecyHistory = Utils.findRequiredViewAsType(source, R.id.recy_history, "field 'mRecyHistory'", RecyclerView.class);
    target.mClearHistoryTv = Utils.findRequiredViewAsType(source, R.id.tv_clear_history, "field 'mClearHistoryTv'", TextView.class);
    target.mFlexboxLayout = Utils.findRequiredViewAsType(source, R.id.flex_layout_history, "field 'mFlexboxLayout'", FlexboxLayout.class);
    target.mUnderLine = Utils.findRequiredView(source, R.id.underline, "field 'mUnderLine'");
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtopHead = null;
    target.mEtSearch = null;
    target.mLlLet = null;
    target.mLeftBack = null;
    target.mSearch = null;
    target.mTvCancel = null;
    target.mCustomRefresh = null;
    target.recyclerView = null;
    target.mHistoryPage = null;
    target.mRecyHistory = null;
    target.mClearHistoryTv = null;
    target.mFlexboxLayout = null;
    target.mUnderLine = null;
  }
}
