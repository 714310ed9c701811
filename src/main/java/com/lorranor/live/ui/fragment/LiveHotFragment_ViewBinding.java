/*
 * Binds the refresh layout and list fields of a LiveHotFragment from its view and clears both
 * through ButterKnife's Unbinder contract.
 */
package com.lorranor.live.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveHotFragment_ViewBinding implements Unbinder {
    private LiveHotFragment target;

    public LiveHotFragment_ViewBinding(LiveHotFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyClerview = Utils.findRequiredViewAsType(source, R.id.recy_clerview, "field 'mRecyClerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LiveHotFragment target = this.target;
        // The target is cleared first, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyClerview = null;
    }
}
