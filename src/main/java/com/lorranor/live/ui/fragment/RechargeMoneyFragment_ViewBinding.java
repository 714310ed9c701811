/*
 * Looks up RechargeMoneyFragment's views in the inflated layout by id, checks their types and
 * stores them in the fragment's fields. Five of these views also get debouncing click listeners,
 * and each listener calls onViewClicked, which switches on the view id. unbind clears every field
 * and detaches the listeners, and it can run only once.
 */
package com.lorranor.live.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.lorranor.live.widget.ShiftyTextview;

public class RechargeMoneyFragment_ViewBinding implements Unbinder {
    private RechargeMoneyFragment target;

    /**
     * These five fields keep each view that received a listener so that unbind can detach it;
     * tvProtocol has no fragment field and is held only here.
     */
    private View view7f0a1456;

    private View view7f0a123a;

    private View view7f0a1046;

    private View view7f0a071c;

    private View view7f0a1182;

    public RechargeMoneyFragment_ViewBinding(final RechargeMoneyFragment target, View source) {
        this.target = target;

        View view;
        target.consRechargeMoney = Utils.findRequiredViewAsType(source, R.id.cons_rechargeMoney, "field 'consRechargeMoney'", ConstraintLayout.class);
        // findRequiredView throws when the id is absent from the layout, so a missing view fails
        // here instead of surfacing later as a null field.
        view = Utils.findRequiredView(source, R.id.tv_record_recharge, "field 'tvRecordRecharge' and method 'onViewClicked'");
        target.tvRecordRecharge = Utils.castView(view, R.id.tv_record_recharge, "field 'tvRecordRecharge'", TextView.class);
        view7f0a1456 = view;
        // DebouncingOnClickListener ignores a click that arrives too soon after another, so a
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_chongzhi, "field 'tvChongzhi' and method 'onViewClicked'");
        target.tvChongzhi = Utils.castView(view, R.id.tv_chongzhi, "field 'tvChongzhi'", TextView.class);
        view7f0a123a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textIncome = Utils.findRequiredViewAsType(source, R.id.textIncome, "field 'textIncome'", TextView.class);
        target.textMoney = Utils.findRequiredViewAsType(source, R.id.textMoney, "field 'textMoney'", ShiftyTextview.class);
        view = Utils.findRequiredView(source, R.id.text_consumerDetails, "field 'text_consumerDetails' and method 'onViewClicked'");
        target.text_consumerDetails = Utils.castView(view, R.id.text_consumerDetails, "field 'text_consumerDetails'", TextView.class);
        view7f0a1046 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mImgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'mImgBg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ivSelect, "field 'ivSelect' and method 'onViewClicked'");
        target.ivSelect = Utils.castView(view, R.id.ivSelect, "field 'ivSelect'", ImageView.class);
        view7f0a071c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These two views get fields only; the fragment attaches its own throttled RxView click
        // handling to them.
        target.tvGuaniu2GBean = Utils.findRequiredViewAsType(source, R.id.tvGuaniu2GBean, "field 'tvGuaniu2GBean'", TextView.class);
        target.tvGoldCoin2GBean = Utils.findRequiredViewAsType(source, R.id.tvGoldCoin2GBean, "field 'tvGoldCoin2GBean'", TextView.class);
        // tvProtocol is bound for its click only and gets no field.
        view = Utils.findRequiredView(source, R.id.tvProtocol, "method 'onViewClicked'");
        view7f0a1182 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RechargeMoneyFragment target = this.target;
        // Clearing target first makes a second unbind fail with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.consRechargeMoney = null;
        target.tvRecordRecharge = null;
        target.recyclerview = null;
        target.tvChongzhi = null;
        target.textIncome = null;
        target.textMoney = null;
        target.text_consumerDetails = null;
        target.mImgBg = null;
        target.ivSelect = null;
        target.tvGuaniu2GBean = null;
        target.tvGoldCoin2GBean = null;

        // The listeners are removed so that the views no longer hold the fragment through them.
        view7f0a1456.setOnClickListener(null);
        view7f0a1456 = null;

        view7f0a123a.setOnClickListener(null);
        view7f0a123a = null;

        view7f0a1046.setOnClickListener(null);
        view7f0a1046 = null;

        view7f0a071c.setOnClickListener(null);
        view7f0a071c = null;

        view7f0a1182.setOnClickListener(null);
        view7f0a1182 = null;
    }
}
