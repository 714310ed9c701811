package com.lorranor.live.widget.slidemenu;

/** Told when a SlideMenuLayout's menu opens or closes (isFully once wholly open or shut). */
public interface OnSlideChangedListener {
    void onSlideChanged(SlideMenuLayout slideMenuLayout, boolean isOpen, boolean isFully);
}
