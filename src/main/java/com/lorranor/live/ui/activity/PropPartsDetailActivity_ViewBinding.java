/*
 * Connects PropPartsDetailActivity's three view fields to the layout and clears them again. The
 * constructor finds each required id under source and casts it, throwing if one is missing or of
 * the wrong class; unbind nulls target first so a second call throws, then clears the fields.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PropPartsDetailActivity_ViewBinding implements Unbinder {
    private PropPartsDetailActivity target;

    public PropPartsDetailActivity_ViewBinding(PropPartsDetailActivity target) {
        // Searches from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public PropPartsDetailActivity_ViewBinding(PropPartsDetailActivity target, View source) {
        this.target = target;

        target.vpPropDetail = Utils.findRequiredViewAsType(source, R.id.vpPropDetail, "field 'vpPropDetail'", ViewPager.class);
        target.magicProp = Utils.findRequiredViewAsType(source, R.id.magicProp, "field 'magicProp'", MagicIndicator.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    }

    @Override
    public void unbind() {
        PropPartsDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpPropDetail = null;
        target.magicProp = null;
        target.ivBack = null;
    }
}
