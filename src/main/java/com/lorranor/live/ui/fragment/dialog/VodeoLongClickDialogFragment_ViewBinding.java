/*
 * Binds the long-click dialog's title and its three action TextViews to
 * VodeoLongClickDialogFragment, and sends clicks on download, collect and dislike to its
 * onViewClicked. Each clickable view is stored in a private field so unbind can detach its
 * listener. unbind clears the target's fields once and throws on a second call.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tillusory.tiui.R;

/**
 * Here R is cn.tillusory.tiui.R, so tv_title resolves from that package while the three clickable
 * ids use com.lorranor.live.R, matching the fragment's annotations.
 */
public class VodeoLongClickDialogFragment_ViewBinding implements Unbinder {
    private VodeoLongClickDialogFragment target;

    private View view7f0a1386;

    private View view7f0a124a;

    private View view7f0a1391;

    public VodeoLongClickDialogFragment_ViewBinding(final VodeoLongClickDialogFragment target, View source) {
        this.target = target;

        View view;
        // tvTitle gets no listener and no stored view, so unbind only nulls the field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, com.lorranor.live.R.id.tv_load, "field 'tvLoad' and method 'onViewClicked'");
        target.tvLoad = Utils.castView(view, com.lorranor.live.R.id.tv_load, "field 'tvLoad'", TextView.class);
        view7f0a1386 = view;
        // DebouncingOnClickListener drops a click that arrives before the main thread has finished
        // with the previous one, so a double tap does not, for example, send two collect requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.lorranor.live.R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
        target.tvCollect = Utils.castView(view, com.lorranor.live.R.id.tv_collect, "field 'tvCollect'", TextView.class);
        view7f0a124a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.lorranor.live.R.id.tv_lose, "field 'tvLose' and method 'onViewClicked'");
        target.tvLose = Utils.castView(view, com.lorranor.live.R.id.tv_lose, "field 'tvLose'", TextView.class);
        view7f0a1391 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VodeoLongClickDialogFragment target = this.target;
        // Clearing target first makes any later unbind fail here instead of touching views that
        // were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvLoad = null;
        target.tvCollect = null;
        target.tvLose = null;

        // Removing the listeners drops their references to the fragment, which the anonymous
        // classes capture through target.
        view7f0a1386.setOnClickListener(null);
        view7f0a1386 = null;
        view7f0a124a.setOnClickListener(null);
        view7f0a124a = null;
        view7f0a1391.setOnClickListener(null);
        view7f0a1391 = null;
    }
}
