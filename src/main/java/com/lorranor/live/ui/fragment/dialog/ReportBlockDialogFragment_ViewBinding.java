/*
 * Binds ReportBlockDialogFragment's six text rows. Each row is looked up by id, cast to TextView,
 * stored in the matching fragment field, and given a debouncing click listener that calls
 * onViewClicked with the clicked view. The view fields keep those rows so that unbind can remove
 * the listeners. unbind clears the fragment fields and the listeners, and it throws if called a
 * second time.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class ReportBlockDialogFragment_ViewBinding implements Unbinder {
    /**
     * Nulled at the start of unbind, which is how a repeat call is detected.
     */
    private ReportBlockDialogFragment target;

    /**
     * There is one field per clickable row, each holding the view whose listener unbind must
     * remove. Each field is set right after its row is bound.
     */
    private View view2131367258;
    private View view2131367265;
    private View view2131367266;
    private View view2131367274;
    private View view2131367287;
    private View view2131367292;

    public ReportBlockDialogFragment_ViewBinding(final ReportBlockDialogFragment target, View source) {
        this.target = target;

        View view;
        // Fails with the given description if the layout lacks tx_one, and the remaining five rows
        // follow the same lookup, cast and store steps.
        view = Utils.findRequiredView(source, R.id.tx_one, "field 'tx_one' and method 'onViewClicked'");
        target.tx_one = Utils.castView(view, R.id.tx_one, "field 'tx_one'", TextView.class);
        view2131367274 = view;
        // Every row shares onViewClicked, which tells the rows apart by view id, and the
        // debouncing drops rapid repeat taps on one row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tx_two, "field 'tx_two' and method 'onViewClicked'");
        target.tx_two = Utils.castView(view, R.id.tx_two, "field 'tx_two'", TextView.class);
        view2131367292 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tx_three, "field 'tx_three' and method 'onViewClicked'");
        target.tx_three = Utils.castView(view, R.id.tx_three, "field 'tx_three'", TextView.class);
        view2131367287 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tx_cancel, "field 'tx_cancel' and method 'onViewClicked'");
        target.tx_cancel = Utils.castView(view, R.id.tx_cancel, "field 'tx_cancel'", TextView.class);
        view2131367258 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The field name txFour differs from the id tx_four, and the description string uses the
        // field name.
        view = Utils.findRequiredView(source, R.id.tx_four, "field 'txFour' and method 'onViewClicked'");
        target.txFour = Utils.castView(view, R.id.tx_four, "field 'txFour'", TextView.class);
        view2131367266 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tx_five, "field 'txFive' and method 'onViewClicked'");
        target.txFive = Utils.castView(view, R.id.tx_five, "field 'txFive'", TextView.class);
        view2131367265 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ReportBlockDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment fields drops its references to the rows once the binding ends.
        target.tx_one = null;
        target.tx_two = null;
        target.tx_three = null;
        target.tx_cancel = null;
        target.txFour = null;
        target.txFive = null;

        // Each listener is removed before its view field is dropped, so neither the views nor this
        // object keep references afterwards.
        view2131367274.setOnClickListener(null);
        view2131367274 = null;
        view2131367292.setOnClickListener(null);
        view2131367292 = null;
        view2131367287.setOnClickListener(null);
        view2131367287 = null;
        view2131367258.setOnClickListener(null);
        view2131367258 = null;
        view2131367266.setOnClickListener(null);
        view2131367266 = null;
        view2131367265.setOnClickListener(null);
        view2131367265 = null;
    }
}
