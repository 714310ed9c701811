/*
 * Assigns the earnings list and its refresh layout, found by id under the fragment's root view, to
 * MyEarningsDetailFragment, and nulls both again in unbind.
 */
package com.lorranor.live.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 我的收益-收益详情Fragment ViewBinding
 */
public class MyEarningsDetailFragment_ViewBinding implements Unbinder {

    private MyEarningsDetailFragment target;

    /**
     * Takes the fragment's inflated layout as the search root. Unlike the activity bindings, there
     * is no constructor that uses a window.
     */
    public MyEarningsDetailFragment_ViewBinding(MyEarningsDetailFragment target, View source) {
        this.target = target;

        target.rvEarnings = Utils.findRequiredViewAsType(source, R.id.rvEarnings, "field 'rvEarnings'", RecyclerView.class);
        target.srlEarnings = Utils.findRequiredViewAsType(source, R.id.srlEarnings, "field 'srlEarnings'", SmartRefreshLayout.class);

    }

    @Override
    public void unbind() {
        MyEarningsDetailFragment target = this.target;
        // A second unbind throws, because the first one nulled the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvEarnings = null;
        target.srlEarnings = null;
    }
}
