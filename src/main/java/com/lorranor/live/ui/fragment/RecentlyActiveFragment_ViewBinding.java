/*
 * Binds RecentlyActiveFragment's refresh layout and recycler view from the given root view, looked
 * up by id and checked against the expected type; unbind clears both fields again.
 */
package com.lorranor.live.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecentlyActiveFragment_ViewBinding implements Unbinder {
    private RecentlyActiveFragment target;

    public RecentlyActiveFragment_ViewBinding(RecentlyActiveFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RecentlyActiveFragment target = this.target;
        // The target is nulled before the fields are cleared, so unbind works only once and any
        // later call fails on this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
