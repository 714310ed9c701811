/*
 * Binds the four views MessageFragment declares with @BindView, looking each up by id in the
 * inflated layout. unbind nulls them again.
 */
package com.lorranor.live.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class MessageFragment_ViewBinding implements Unbinder {
    private MessageFragment target;

    @UiThread
    public MessageFragment_ViewBinding(MessageFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has a different
        // class.
        target.headViewHorizon = Utils.findRequiredViewAsType(source, R.id.header_view_horizonal, "field 'headViewHorizon'", LinearLayout.class);
        target.headViewVertical = Utils.findRequiredViewAsType(source, R.id.header_view_vertical, "field 'headViewVertical'", LinearLayout.class);
        target.ivFriendInfo = Utils.findRequiredViewAsType(source, R.id.iv_friendInfo, "field 'ivFriendInfo'", ImageView.class);
        target.rlTopMess = Utils.findRequiredViewAsType(source, R.id.rl_top_mess, "field 'rlTopMess'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MessageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headViewHorizon = null;
        target.headViewVertical = null;
        target.ivFriendInfo = null;
        target.rlTopMess = null;
    }
}
