/*
 * Finds the fans list, its refresh layout and the title bar of MyFansActivity by id and assigns
 * them to its fields. unbind nulls these fields and refuses a second call. Each lookup is
 * independent, so the order of the assignments does not matter.
 */
package com.lorranor.live.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.lorranor.live.view.new_view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 我的粉丝ViewBinding
 */

public class MyFansActivity_ViewBinding implements Unbinder {
    private MyFansActivity target;

    public MyFansActivity_ViewBinding(MyFansActivity target) {
        // Uses the decor view as the root, so ids are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public MyFansActivity_ViewBinding(MyFansActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_blacklist, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.tbBar = Utils.findRequiredViewAsType(source, R.id.tbBar, "field 'tbBar'", TitleBar.class);
    }

    @Override
    public void unbind() {
        MyFansActivity target = this.target;
        // Throws on a second unbind, because the first call has already nulled the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.tbBar = null;
    }
}
