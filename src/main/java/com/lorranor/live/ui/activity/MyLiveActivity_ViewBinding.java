/*
 * Connects each view field of MyLiveActivity to its view by id, and clears those fields when
 * unbound. The one-argument constructor searches the activity window's decor view. The
 * two-argument one searches any given root, and each lookup is a required lookup that fails when
 * the id is missing or the view has a different type. Binding runs once per instance, and unbind
 * may run only once.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class MyLiveActivity_ViewBinding implements Unbinder {
    /**
     * Set on binding and nulled on unbind; the null marks the bindings as cleared.
     */
    private MyLiveActivity target;

    @UiThread
    public MyLiveActivity_ViewBinding(MyLiveActivity target) {
        // The decor view is the window's top view, so every view in the activity layout can be
        // found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyLiveActivity_ViewBinding(MyLiveActivity target, View source) {
        this.target = target;

        // Each lookup's field text names the field in the error raised when its view is absent or
        // of the wrong type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rvBlackMenu = Utils.findRequiredViewAsType(source, R.id.rv_black_menu, "field 'rvBlackMenu'", RelativeLayout.class);
        target.rvManageMenu = Utils.findRequiredViewAsType(source, R.id.rv_manage_menu, "field 'rvManageMenu'", RelativeLayout.class);
        target.rvListInvisible = Utils.findRequiredViewAsType(source, R.id.rv_list_invisible, "field 'rvListInvisible'", RelativeLayout.class);
        target.rvUpdateGift = Utils.findRequiredViewAsType(source, R.id.rv_updateGift, "field 'rvUpdateGift'", RelativeLayout.class);
        target.rvRedRecord = Utils.findRequiredViewAsType(source, R.id.rv_redRecord, "field 'rvRedRecord'", RelativeLayout.class);
        target.rvLiveList = Utils.findRequiredViewAsType(source, R.id.rv_liveList, "field 'rvLiveList'", RelativeLayout.class);
        target.rlPhoto = Utils.findRequiredViewAsType(source, R.id.rl_photo, "field 'rlPhoto'", RelativeLayout.class);
        target.textRankName = Utils.findRequiredViewAsType(source, R.id.text_rank_name, "field 'textRankName'", TextView.class);
        target.textLiveType = Utils.findRequiredViewAsType(source, R.id.text_liveType, "field 'textLiveType'", TextView.class);
        target.flRankMini = Utils.findRequiredViewAsType(source, R.id.fl_rank_mini, "field 'flRankMini'", FrameLayout.class);
        target.flVipCenter = Utils.findRequiredViewAsType(source, R.id.fl_vip_center, "field 'flVipCenter'", FrameLayout.class);
        target.flMyAuto = Utils.findRequiredViewAsType(source, R.id.fl_my_auto, "field 'flMyAuto'", FrameLayout.class);
        target.tbListInvisible = Utils.findRequiredViewAsType(source, R.id.tb_list_invisible, "field 'tbListInvisible'", ToggleButton.class);
        target.mGiftCode = Utils.findRequiredViewAsType(source, R.id.gift_code, "field 'mGiftCode'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyLiveActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field lets the views be collected while the activity object lives
        // on.
        target.toolbar = null;
        target.rvBlackMenu = null;
        target.rvManageMenu = null;
        target.rvListInvisible = null;
        target.rvUpdateGift = null;
        target.rvRedRecord = null;
        target.rvLiveList = null;
        target.rlPhoto = null;
        target.textRankName = null;
        target.textLiveType = null;
        target.flRankMini = null;
        target.flVipCenter = null;
        target.flMyAuto = null;
        target.tbListInvisible = null;
        target.mGiftCode = null;
    }
}
