/*
 * Connects RecordVideoDialogFragment to its layout. The constructor looks up each required view by
 * id, stores it in the fragment's fields, and routes clicks on the save, publish and close views
 * to onViewClicked through debouncing listeners. The player view is bound without a listener.
 * unbind reverses this by clearing the fragment fields and listeners, and it may be called only
 * once.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.lorranor.live.gsyvideoplayer.video.LandLayoutVideo;

public class RecordVideoDialogFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind finds null and throws.
     */
    private RecordVideoDialogFragment target;

    /**
     * These fields keep the three clickable views so unbind can detach the listeners set on them.
     * The player view needs no such field.
     */
    private View view2131363657;
    private View view2131366963;
    private View view2131367035;

    public RecordVideoDialogFragment_ViewBinding(final RecordVideoDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is absent from the layout, and the message names the
        // field and method for that error.
        view = Utils.findRequiredView(source, R.id.tv_savelocation, "field 'tvSavelocation' and method 'onViewClicked'");
        target.tvSavelocation = Utils.castView(view, R.id.tv_savelocation, "field 'tvSavelocation'", TextView.class);
        view2131367035 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not, for
        // example, start the publish screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pulish, "field 'tvPulish' and method 'onViewClicked'");
        target.tvPulish = Utils.castView(view, R.id.tv_pulish, "field 'tvPulish'", TextView.class);
        view2131366963 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.landRecordVideo = Utils.findRequiredViewAsType(source, R.id.land_record_video, "field 'landRecordVideo'", LandLayoutVideo.class);
        view = Utils.findRequiredView(source, R.id.iv_cancle, "field 'iv_cancle' and method 'onViewClicked'");
        target.iv_cancle = Utils.castView(view, R.id.iv_cancle, "field 'iv_cancle'", ImageView.class);
        view2131363657 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RecordVideoDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes a repeated call fail at the check above
        // rather than null the fields again.
        this.target = null;

        target.tvSavelocation = null;
        target.tvPulish = null;
        target.landRecordVideo = null;
        target.iv_cancle = null;

        // Removing the listeners means these views no longer reference the fragment through them.
        view2131367035.setOnClickListener(null);
        view2131367035 = null;
        view2131366963.setOnClickListener(null);
        view2131366963 = null;
        view2131363657.setOnClickListener(null);
        view2131363657 = null;
    }
}
