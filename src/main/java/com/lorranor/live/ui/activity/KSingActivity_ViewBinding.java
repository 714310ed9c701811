/*
 * Binds the activity's annotated view fields to views found by id under the given root, and wires
 * the cancel and delete-all views to the activity's onClick through debouncing listeners. unbind
 * nulls those fields, detaches both listeners, and may run only once.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class KSingActivity_ViewBinding implements Unbinder {
  private KSingActivity target;

  private View tvCancelView;
  private View deleteAllView;

  /**
   * Uses the window's decor view as the root, so every id is looked up in the whole window.
   */
  public KSingActivity_ViewBinding(KSingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is a required one, so a missing id or a view of the wrong type fails during
   * binding. No field is left null.
   */
  public KSingActivity_ViewBinding(final KSingActivity target, View source) {
    this.target = target;

    View view;
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, cn.tillusory.tiui.R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerRecord = Utils.findRequiredViewAsType(source, R.id.recycler_record, "field 'mRecyclerRecord'", RecyclerView.class);
    target.mHistoryPage = Utils.findRequiredViewAsType(source, R.id.history_page, "field 'mHistoryPage'", LinearLayout.class);
    target.mRecyclerResult = Utils.findRequiredViewAsType(source, R.id.recycler_result, "field 'mRecyclerResult'", RecyclerView.class);
    target.mLlLet = Utils.findRequiredViewAsType(source, R.id.ll_let, "field 'mLlLet'", LinearLayout.class);
    // tv_cancel is both a field and a click target, so the view is found once, cast for the field,
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    tvCancelView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive close together before calling
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSearchResultTv = Utils.findRequiredViewAsType(source, R.id.search_result_tv, "field 'mSearchResultTv'", TextView.class);
    // delete_all has no field; it is only kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.delete_all, "method 'onClick'");
    deleteAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KSingActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes a second unbind hit the exception above instead of running
    // again.
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mEtSearch = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mRecyclerRecord = null;
    target.mHistoryPage = null;
    target.mRecyclerResult = null;
    target.mLlLet = null;
    target.mTvCancel = null;
    target.mSearchResultTv = null;

    // Detaching the listeners stops the views from calling onClick on the activity after unbind.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    deleteAllView.setOnClickListener(null);
    deleteAllView = null;
  }
}
