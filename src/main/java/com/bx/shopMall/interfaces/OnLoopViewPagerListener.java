package com.bx.shopMall.interfaces;

/** Told the index of the page a LoopViewPager has turned to. */
public interface OnLoopViewPagerListener {
    void onPageListener(int i);
}
