/*
 * Shows a bubble popup with three choices, reports the picked one through a callback as the string
 * sd, hd or fhd, then dismisses. onCreateBubbleView inflates the layout and keeps the three rows,
 * and setUiBeforShow later attaches their click listeners, so the view must be created first or
 * the rows are still null.
 */
package com.lorranor.live.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.flyco.dialog.widget.popup.base.BaseBubblePopup;
import com.lorranor.live.R;

public class CustomBubblePopup extends BaseBubblePopup<CustomBubblePopup> {
    private LinearLayout llSd;
    private LinearLayout llHd;
    private LinearLayout llFhd;

    /**
     * Optional; while it is null a click still dismisses the popup but reports nothing.
     */
    private OnResolutionCallback onResolutionCallback;


    public CustomBubblePopup(Context context) {
        super(context);
    }

    @Override
    public View onCreateBubbleView() {
        View view = View.inflate(mContext, R.layout.popup_bubble_resolution, null);
        llSd = view.findViewById(R.id.ll_sd);
        llHd = view.findViewById(R.id.ll_hd);
        llFhd = view.findViewById(R.id.ll_fhd);
        return view;
    }

    @Override
    public void setUiBeforShow() {
        super.setUiBeforShow();
        // The callback runs before dismiss, while the popup is still showing.
        llSd.setOnClickListener(view -> {
            if (null != onResolutionCallback) {
                onResolutionCallback.onCallback("sd");
            }
            dismiss();
        });
        llHd.setOnClickListener(view -> {
            if (null != onResolutionCallback) {
                onResolutionCallback.onCallback("hd");
            }
            dismiss();
        });
        llFhd.setOnClickListener(view -> {
            if (null != onResolutionCallback) {
                onResolutionCallback.onCallback("fhd");
            }
            dismiss();
        });
    }

    /**
     * Can be set before or after showing, because the listeners read the field at click time.
     */
    public void setOnResolutionCallback(OnResolutionCallback onResolutionCallback) {
        this.onResolutionCallback = onResolutionCallback;
    }

    public interface OnResolutionCallback{
        void onCallback(String resolution);
    }
}
