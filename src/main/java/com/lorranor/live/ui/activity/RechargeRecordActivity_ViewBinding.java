/*
 * Butter Knife binding for RechargeRecordActivity. The constructor finds each bound id under the
 * source view and assigns it to the activity's field, and findRequiredView throws if a view is
 * missing or has the wrong type. unbind nulls those fields so later callbacks see null views.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RechargeRecordActivity_ViewBinding implements Unbinder {
    private RechargeRecordActivity target;

    @UiThread
    public RechargeRecordActivity_ViewBinding(RechargeRecordActivity target) {
        // Uses the window's decor view as the search root, so the content layout must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargeRecordActivity_ViewBinding(RechargeRecordActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_blacklist, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mTbBar = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTbBar'", TextView.class);
        target.ivBack = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
        target.llRecharge = Utils.findRequiredView(source, R.id.llRecharge, "field 'llRecharge'");
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeRecordActivity target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mTbBar = null;
        target.ivBack = null;
        target.llRecharge = null;
    }
}
