/*
 * Binds the five views MainTabFollowFragment declares with @BindView, looking each up by id in the
 * inflated layout. unbind clears those references so the fragment stops holding views.
 */
package com.lorranor.live.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainTabFollowFragment_ViewBinding implements Unbinder {
    private MainTabFollowFragment target;

    @UiThread
    public MainTabFollowFragment_ViewBinding(MainTabFollowFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the given class, naming the field in the message.
        target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
        target.mIbSearch = Utils.findRequiredViewAsType(source, R.id.ib_live_search, "field 'mIbSearch'", ImageView.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.friendlist = Utils.findRequiredViewAsType(source, R.id.friendlist, "field 'friendlist'", TextView.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.vp_live, "field 'mViewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MainTabFollowFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlTop = null;
        target.mIbSearch = null;
        target.magicIndicator = null;
        target.friendlist = null;
        target.mViewpager = null;
    }
}
