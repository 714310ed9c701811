/*
 * Looks up the back button, tab strip and pager of MyEarningsDetailActivity by id, assigns them to
 * its fields, and nulls them again in unbind. No listeners are set here; the activity attaches its
 * own back handler in initView.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 我的收益-收益详情ViewBinding
 */
public class MyEarningsDetailActivity_ViewBinding implements Unbinder {

    private MyEarningsDetailActivity target;

    public MyEarningsDetailActivity_ViewBinding(MyEarningsDetailActivity activity) {
        // Searches the whole window, starting from the decor view.
        this(activity, activity.getWindow().getDecorView());
    }

    public MyEarningsDetailActivity_ViewBinding(MyEarningsDetailActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.magicEarningsDetail = Utils.findRequiredViewAsType(source, R.id.magicEarningsDetail, "field 'magicEarningsDetail'", MagicIndicator.class);
        target.vpEarningsDetail = Utils.findRequiredViewAsType(source, R.id.vpEarningsDetail, "field 'vpEarningsDetail'", ViewPager.class);

    }

    @Override
    public void unbind() {
        MyEarningsDetailActivity target = this.target;
        // Unbinding twice throws, because the first call has already nulled the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBack = null;
        target.magicEarningsDetail = null;
        target.vpEarningsDetail = null;
    }
}
