/*
 * Fills MyPhotoActivity's three bound view fields by looking up their IDs under a root view, and
 * fails if a view is missing or has the wrong type. The one-argument constructor uses the window's
 * decor view as that root. unbind sets those fields and the stored target to null.
 */
package com.lorranor.live.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.lorranor.live.view.new_view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyPhotoActivity_ViewBinding implements Unbinder {
    private MyPhotoActivity target;

    public MyPhotoActivity_ViewBinding(MyPhotoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyPhotoActivity_ViewBinding(MyPhotoActivity target, View source) {
        this.target = target;

        target.tb_bar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'tb_bar'", TitleBar.class);
        target.recyclerViewMyPhoto = Utils.findRequiredViewAsType(source, R.id.recyclerView_myPhoto, "field 'recyclerViewMyPhoto'", RecyclerView.class);
        target.refreshLayoutMyPhoto = Utils.findRequiredViewAsType(source, R.id.refreshLayout_myPhoto, "field 'refreshLayoutMyPhoto'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MyPhotoActivity target = this.target;
        // The target is null only after an earlier unbind, so calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tb_bar = null;
        target.recyclerViewMyPhoto = null;
        target.refreshLayoutMyPhoto = null;
    }
}
