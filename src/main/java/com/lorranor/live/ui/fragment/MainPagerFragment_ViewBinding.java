/*
 * Binds MainPagerFragment's fields to views in its inflated layout and routes clicks on the search
 * and remind icons to its onClick. The constructor looks up each view by id and fails with the
 * quoted field description if it is missing or of the wrong type. It keeps the two clickable views
 * so unbind can detach their listeners. unbind nulls every bound field, and a second call throws
 * IllegalStateException.
 */
package com.lorranor.live.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lorranor.live.R;
import com.lorranor.live.view.XViewPage;

public class MainPagerFragment_ViewBinding implements Unbinder {
    private MainPagerFragment target;

    /**
     * The two click views, held so unbind can clear their listeners.
     */
    private View view2131363826;
    private View view2131363815;

    public MainPagerFragment_ViewBinding(final MainPagerFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        view2131363826 = view;
        // DebouncingOnClickListener drops rapid repeat clicks before calling onClick, which
        // switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_remind, "field 'iv_remind' and method 'onClick'");
        target.iv_remind = Utils.castView(view, R.id.iv_remind, "field 'iv_remind'", ImageView.class);
        view2131363815 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // No cast is needed because viewIndex is declared as a plain View.
        target.viewIndex = Utils.findRequiredView(source, R.id.view_index, "field 'viewIndex'");
        target.tbLayoutWhite = Utils.findRequiredViewAsType(source, R.id.tb_layout_white, "field 'tbLayoutWhite'", TabLayout.class);
        target.mLlayoutTab = Utils.findRequiredViewAsType(source, R.id.ll_layout_tab, "field 'mLlayoutTab'", LinearLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", XViewPage.class);
        target.mTvCloseYouthModel = Utils.findRequiredViewAsType(source, R.id.tv_close_youth_model, "field 'mTvCloseYouthModel'", TextView.class);
        target.mLayoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'mLayoutTop'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        MainPagerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a repeated unbind throw.
        this.target = null;

        // With these fields null, the fragment methods that check for unbound views return early,
        // and getViewPage can find the pager again from the root view.
        target.ivSearch = null;
        target.iv_remind = null;
        target.viewIndex = null;
        target.tbLayoutWhite = null;
        target.mLlayoutTab = null;
        target.mViewPager = null;
        target.mTvCloseYouthModel = null;
        target.mLayoutTop = null;

        view2131363826.setOnClickListener(null);
        view2131363826 = null;
        view2131363815.setOnClickListener(null);
        view2131363815 = null;
    }
}
