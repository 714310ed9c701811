/*
 * Fills four view fields of a LiveFilmFragment from its inflated layout and clears them again
 * through ButterKnife's Unbinder contract; the constructor binds them, and a single later unbind
 * leaves them null.
 */
package com.lorranor.live.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveFilmFragment_ViewBinding implements Unbinder {
    private LiveFilmFragment target;

    public LiveFilmFragment_ViewBinding(LiveFilmFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view found is not of the
        // requested type, so a layout change breaks binding at once.
        target.mCardView = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'mCardView'", CardView.class);
        target.mNoticeTv = Utils.findRequiredViewAsType(source, R.id.notice_tv, "field 'mNoticeTv'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyClerview = Utils.findRequiredViewAsType(source, R.id.recy_clerview, "field 'mRecyClerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LiveFilmFragment target = this.target;
        // The target is nulled before the fields are, so a second unbind throws here instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCardView = null;
        target.mNoticeTv = null;
        target.mRefreshLayout = null;
        target.mRecyClerview = null;
    }
}
