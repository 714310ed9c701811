/*
 * Connects ChoiceAccountActivity's two @BindView fields to views in its layout and clears them
 * again. The one-argument constructor searches the window's decor view. The two-argument one looks
 * up each id under the given root through findRequiredViewAsType, which fails when a view is
 * missing or of another type.
 */
package com.lorranor.live.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.lorranor.live.view.new_view.TitleBar;

public class ChoiceAccountActivity_ViewBinding implements Unbinder {
    private ChoiceAccountActivity target;

    @UiThread
    public ChoiceAccountActivity_ViewBinding(ChoiceAccountActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChoiceAccountActivity_ViewBinding(ChoiceAccountActivity target, View source) {
        this.target = target;

        target.rlcChoiceAccount = Utils.findRequiredViewAsType(source, R.id.rlc_choiceAccount, "field 'rlcChoiceAccount'", RecyclerView.class);
        target.mTbBar = Utils.findRequiredViewAsType(source, R.id.bar_ll_withdrawal, "field 'mTbBar'", TitleBar.class);
    }

    @Override
    public void unbind() {
        ChoiceAccountActivity target = this.target;
        // unbind works once: it nulls `target`, so a second call throws instead of silently
        // clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlcChoiceAccount = null;
        target.mTbBar = null;
    }
}
