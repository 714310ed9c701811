/*
 * Connects the fields of a LivePKAdapter.ViewTopHolder to the views inside its row and later
 * releases them. The constructor looks up each view by id under the source view and stores it on
 * the holder. unbind nulls the same fields and refuses a second call. The ids and types here must
 * match the @BindView fields declared on the holder.
 */
package com.lorranor.live.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.lorranor.live.view.TrapezoniadaImageView;

public class LivePKAdapter$ViewTopHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind runs; after that it is null, which marks the bindings as
     * cleared.
     */
    private LivePKAdapter.ViewTopHolder target;

    public LivePKAdapter$ViewTopHolder_ViewBinding(LivePKAdapter.ViewTopHolder target, View source) {
        this.target = target;

        // Butterknife throws if the id is missing under source or if the view is not of the given
        // type. The quoted field name only appears in that error message.
        target.mLeftNickName = Utils.findRequiredViewAsType(source, R.id.left_nickName, "field 'mLeftNickName'", TextView.class);
        target.mIdProgressbar = Utils.findRequiredViewAsType(source, R.id.id_progressbar, "field 'mIdProgressbar'", ProgressBar.class);
        target.mRightNickName = Utils.findRequiredViewAsType(source, R.id.right_nickName, "field 'mRightNickName'", TextView.class);
        target.trapeImg_left = Utils.findRequiredViewAsType(source, R.id.trapeImg_left, "field 'trapeImg_left'", TrapezoniadaImageView.class);
        target.trapeImg_right = Utils.findRequiredViewAsType(source, R.id.trapeImg_right, "field 'trapeImg_right'", TrapezoniadaImageView.class);
        target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", TrapezoniadaImageView.class);
        target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", TrapezoniadaImageView.class);
        target.left_level = Utils.findRequiredViewAsType(source, R.id.left_level, "field 'left_level'", ImageView.class);
        target.right_level = Utils.findRequiredViewAsType(source, R.id.right_level, "field 'right_level'", ImageView.class);
        target.left_city = Utils.findRequiredViewAsType(source, R.id.left_city, "field 'left_city'", TextView.class);
        target.tv_pk_progress_leftside = Utils.findRequiredViewAsType(source, R.id.tv_pk_progress_leftside, "field 'tv_pk_progress_leftside'", TextView.class);
        target.tv_pk_progress_rightside = Utils.findRequiredViewAsType(source, R.id.tv_pk_progress_rightside, "field 'tv_pk_progress_rightside'", TextView.class);
        target.right_city = Utils.findRequiredViewAsType(source, R.id.right_city, "field 'right_city'", TextView.class);
        target.left_watch_num = Utils.findRequiredViewAsType(source, R.id.left_watch_num, "field 'left_watch_num'", TextView.class);
        target.right_watch_num = Utils.findRequiredViewAsType(source, R.id.right_watch_num, "field 'right_watch_num'", TextView.class);
    }

    @Override
    public void unbind() {
        LivePKAdapter.ViewTopHolder target = this.target;
        // A second unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so this binding no longer keeps
        // the holder reachable.
        this.target = null;

        // Nulling each view field lets the row's views be collected even if the holder object
        // itself lives longer than its row.
        target.mLeftNickName = null;
        target.mIdProgressbar = null;
        target.mRightNickName = null;
        target.trapeImg_left = null;
        target.trapeImg_right = null;
        target.image1 = null;
        target.image2 = null;
        target.left_level = null;
        target.right_level = null;
        target.left_city = null;
        target.tv_pk_progress_leftside = null;
        target.tv_pk_progress_rightside = null;
        target.right_city = null;
        target.left_watch_num = null;
        target.right_watch_num = null;
    }
}
