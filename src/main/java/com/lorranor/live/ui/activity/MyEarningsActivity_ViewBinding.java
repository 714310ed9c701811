/*
 * Binds the earnings screen's views to fields of a MyEarningsActivity and connects two clickable
 * views to its onViewClicked handler, following ButterKnife's Unbinder pattern. The constructor
 * looks up each id under the given root view, where ButterKnife's required lookups throw if an id
 * is absent. It also keeps the two clickable views so that unbind can detach their listeners
 * later. unbind may run only once after binding: it drops the target reference first, then clears
 * every bound field and listener.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 我的收益 ViewBinding
 */
public class MyEarningsActivity_ViewBinding implements Unbinder {

    private MyEarningsActivity target;
    /**
     * Held only so that unbind can remove the listener set on this view, because the activity
     * keeps no field for it.
     */
    private View ivBackView;
    private View ivTaskView;

    /**
     * Uses the window's decor view as the root, so ids are searched across the whole activity
     * layout, and the content view must already be set.
     */
    public MyEarningsActivity_ViewBinding(MyEarningsActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public MyEarningsActivity_ViewBinding(final MyEarningsActivity target, View source) {
        this.target = target;

        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
        target.magicEarnings = Utils.findRequiredViewAsType(source, R.id.magicEarnings, "field 'magicEarnings'", MagicIndicator.class);
        target.vpEarnings = Utils.findRequiredViewAsType(source, R.id.vpEarnings, "field 'vpEarnings'", ViewPager.class);
        target.tvMonthTotal = Utils.findRequiredViewAsType(source, R.id.tvMonthTotal, "field 'tvMonthTotal'", TextView.class);
        target.tvTodayTotal = Utils.findRequiredViewAsType(source, R.id.tvTodayTotal, "field 'tvTodayTotal'", TextView.class);
        target.tvLastMonthTotal = Utils.findRequiredViewAsType(source, R.id.tvLastMonthTotal, "field 'tvLastMonthTotal'", TextView.class);
        target.tvYesterdayTotal = Utils.findRequiredViewAsType(source, R.id.tvYesterdayTotal, "field 'tvYesterdayTotal'", TextView.class);

        View view;
        // Both views send clicks to the same handler, which gets the clicked view and has to tell
        // the two apart by its id. DebouncingOnClickListener ignores rapid repeat clicks.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivTask, "method 'onViewClicked'");
        ivTaskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

    }

    @Override
    public void unbind() {
        // The first call nulls the target, so a second call reaches the throw below, which makes
        // unbinding one-shot.
        MyEarningsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTotal = null;
        target.magicEarnings = null;
        target.vpEarnings = null;
        target.tvMonthTotal = null;
        target.tvTodayTotal = null;
        target.tvLastMonthTotal = null;
        target.tvYesterdayTotal = null;

        // The listeners are cleared as well as the references, because each anonymous listener
        // captures the target and would otherwise keep it reachable from the views.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivTaskView.setOnClickListener(null);
        ivTaskView = null;
    }
}
