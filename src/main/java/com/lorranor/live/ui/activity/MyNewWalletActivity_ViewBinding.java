/*
 * Connects MyNewWalletActivity's ViewPager field to its view by id, using the activity's decor
 * view by default. The lookup fails when the view is missing or is not a ViewPager. unbind clears
 * the field and the target, and a second call throws IllegalStateException.
 */
package com.lorranor.live.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class MyNewWalletActivity_ViewBinding implements Unbinder {
    private MyNewWalletActivity target;

    @UiThread
    public MyNewWalletActivity_ViewBinding(MyNewWalletActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyNewWalletActivity_ViewBinding(MyNewWalletActivity target, View source) {
        this.target = target;

        target.vpWallet = Utils.findRequiredViewAsType(source, R.id.vp_wallet, "field 'vpWallet'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyNewWalletActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the field lets the ViewPager be released when the activity outlives it.
        target.vpWallet = null;
    }
}
