/*
 * Connects ChooseCountryListActivity's three @BindView fields (the search field, the list and the
 * letter index) to views in its layout, and clears them again. The one-argument constructor
 * searches the window's decor view. The two-argument one looks up each id under the given root
 * through findRequiredViewAsType, which fails when a view is missing or has a different type.
 */
package com.lorranor.live.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.lorranor.live.widget.LetterView;

public class ChooseCountryListActivity_ViewBinding implements Unbinder {
    private ChooseCountryListActivity target;

    @UiThread
    public ChooseCountryListActivity_ViewBinding(ChooseCountryListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseCountryListActivity_ViewBinding(ChooseCountryListActivity target, View source) {
        this.target = target;

        target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", AppCompatEditText.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.mLetterView = Utils.findRequiredViewAsType(source, R.id.letterView, "field 'mLetterView'", LetterView.class);
    }

    @Override
    public void unbind() {
        ChooseCountryListActivity target = this.target;
        // unbind may run only once: it clears `target` first, so a repeated call throws
        // IllegalStateException rather than nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.search_et = null;
        target.recyclerview = null;
        target.mLetterView = null;
    }
}
