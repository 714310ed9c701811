/*
 * ButterKnife view binding for the country list's ContentViewHolder. The constructor looks up the
 * name and code TextViews in the row view and assigns them to the holder, failing if either id is
 * missing. unbind clears those fields and the target reference. Calling unbind a second time
 * throws IllegalStateException because the target is already null.
 */
package com.lorranor.live.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class ChooseCountryListAdapter$ContentViewHolder_ViewBinding implements Unbinder {
    private ChooseCountryListAdapter.ContentViewHolder target;

    @UiThread
    public ChooseCountryListAdapter$ContentViewHolder_ViewBinding(ChooseCountryListAdapter.ContentViewHolder target, View source) {
        this.target = target;

        target.country_name = Utils.findRequiredViewAsType(source, R.id.country_name, "field 'country_name'", TextView.class);
        target.country_code = Utils.findRequiredViewAsType(source, R.id.country_code, "field 'country_code'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ChooseCountryListAdapter.ContentViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.country_name = null;
        target.country_code = null;
    }
}
