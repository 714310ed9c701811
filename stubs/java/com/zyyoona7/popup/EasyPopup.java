// A small stand-in for EasyPopup (com.zyyoona7.popup), written for this app: a PopupWindow built
// from a layout and shown next to an anchor view.
// showAtAnchorView gravities: vertical 1 above, 2 below, 3 top edges aligned, 4 bottom edges aligned,
// else centred; horizontal 1 left of, 2 right of, 3 left edges aligned, 4 right edges aligned, else centred.
package com.zyyoona7.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class EasyPopup {
    private PopupWindow popupWindow;
    private View contentView;
    private boolean focusAndOutsideEnable = true;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContentView(Context context, int layoutId) {
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        focusAndOutsideEnable = enable;
        return this;
    }

    public EasyPopup apply() {
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, focusAndOutsideEnable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return contentView == null ? null : (T) contentView.findViewById(id);
    }

    public void showAtAnchorView(View anchor, int yGravity, int xGravity, int x, int y) {
        if (popupWindow == null) apply();
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        int offsetX;
        switch (xGravity) {
            case 1: offsetX = -width; break;
            case 2: offsetX = anchor.getWidth(); break;
            case 3: offsetX = 0; break;
            case 4: offsetX = anchor.getWidth() - width; break;
            default: offsetX = (anchor.getWidth() - width) / 2;
        }
        int offsetY;
        switch (yGravity) {
            case 1: offsetY = -anchor.getHeight() - height; break;
            case 2: offsetY = 0; break;
            case 3: offsetY = -anchor.getHeight(); break;
            case 4: offsetY = -height; break;
            default: offsetY = -(anchor.getHeight() + height) / 2;
        }
        popupWindow.showAsDropDown(anchor, offsetX + x, offsetY + y);
    }
}
