package com.bx.shopMall.enums;

/** Where a BaseDialog sits on the screen. */
public enum DialogGravity {
    CENTER,
    BOTTOM
}
