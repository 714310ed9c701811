/*
 * Binds the recharge dialog's views to fields of VipRechargeDialogFragment and routes clicks on
 * the telephone text, pay text and close icon to its single onViewClicked handler. The constructor
 * looks up each view in source, assigns it to the target, and keeps each clickable view in a
 * private field so unbind can later detach its listener. unbind can succeed only once, and
 * afterwards the target's view fields are null.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class VipRechargeDialogFragment_ViewBinding implements Unbinder {
    private VipRechargeDialogFragment target;

    private View view7f0a14d4;

    private View view7f0a1401;

    /**
     * The close icon has no matching field on the target, so this is the only reference kept to
     * it, and unbind needs it to remove the icon's listener.
     */
    private View view7f0a0753;

    public VipRechargeDialogFragment_ViewBinding(final VipRechargeDialogFragment target, View source) {
        this.target = target;

        View view;
        target.tvGoldBalance = Utils.findRequiredViewAsType(source, R.id.tv_gold_balance, "field 'tvGoldBalance'", TextView.class);
        target.rlvRecharge = Utils.findRequiredViewAsType(source, R.id.rlv_recharge, "field 'rlvRecharge'", RecyclerView.class);
        // findRequiredView throws if the id is missing from source, so the layout must contain
        // every bound id; the same view is then cast to a field and also given a listener.
        view = Utils.findRequiredView(source, R.id.tv_telephone, "field 'tvTelephone' and method 'onViewClicked'");
        target.tvTelephone = Utils.castView(view, R.id.tv_telephone, "field 'tvTelephone'", TextView.class);
        view7f0a14d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
        target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
        view7f0a1401 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close_vip, "method 'onViewClicked'");
        view7f0a0753 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VipRechargeDialogFragment target = this.target;
        // A second unbind call fails here instead of dereferencing view fields that were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGoldBalance = null;
        target.rlvRecharge = null;
        target.tvTelephone = null;
        target.tvPay = null;

        view7f0a14d4.setOnClickListener(null);
        view7f0a14d4 = null;
        view7f0a1401.setOnClickListener(null);
        view7f0a1401 = null;
        view7f0a0753.setOnClickListener(null);
        view7f0a0753 = null;
    }
}
