package com.bx.shopMall.interfaces;

/** Told which buyer-show row's praise button was tapped. */
public interface OnBuyerShowPraisedListener {
    void onSelected(int position);
}
