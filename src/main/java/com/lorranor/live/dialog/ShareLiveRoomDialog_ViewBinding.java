/*
 * Connects six buttons in the dialog's root view to ShareLiveRoomDialog.onClick and later
 * disconnects them. The constructor finds each id with Utils.findRequiredView, keeps the view in a
 * field and installs a DebouncingOnClickListener that forwards the clicked view to the dialog.
 * unbind clears the target and every listener and field; a second call throws
 * IllegalStateException. The dialog's mUnbinder, returned by ButterKnife.bind, calls unbind in
 * onDestroyView.
 */
package com.lorranor.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class ShareLiveRoomDialog_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a null value marks the bindings as already released.
     */
    private ShareLiveRoomDialog target;

    /**
     * Each button is kept so unbind can detach its listener later.
     */
    private View view7f0a0561;
    private View view7f0a0562;
    private View view7f0a0567;
    private View view7f0a0559;
    private View view7f0a0558;
    private View view7f0a0565;

    @UiThread
    public ShareLiveRoomDialog_ViewBinding(final ShareLiveRoomDialog target, View source) {
        this.target = target;

        View view;
        // The text "method 'onClick'" only names the binding in the error raised for a missing
        // view.
        view = Utils.findRequiredView(source, R.id.ibtn_qq, "method 'onClick'");
        view7f0a0561 = view;
        // The debouncing listener suppresses rapid repeat clicks before forwarding the view, whose
        // id onClick uses to pick the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ibtn_qqspace, "method 'onClick'");
        view7f0a0562 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ibtn_wxfriend, "method 'onClick'");
        view7f0a0567 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ibtn_circle, "method 'onClick'");
        view7f0a0559 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ibtn_cancel, "method 'onClick'");
        view7f0a0558 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ibtn_share_news, "method 'onClick'");
        view7f0a0565 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        // Removing each listener drops the views' references to the dialog, so views that outlive
        // it no longer call back into it.
        view7f0a0561.setOnClickListener(null);
        view7f0a0561 = null;
        view7f0a0562.setOnClickListener(null);
        view7f0a0562 = null;
        view7f0a0567.setOnClickListener(null);
        view7f0a0567 = null;
        view7f0a0559.setOnClickListener(null);
        view7f0a0559 = null;
        view7f0a0558.setOnClickListener(null);
        view7f0a0558 = null;
        view7f0a0565.setOnClickListener(null);
        view7f0a0565 = null;
    }
}
