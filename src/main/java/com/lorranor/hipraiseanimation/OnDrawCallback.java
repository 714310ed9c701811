package com.lorranor.hipraiseanimation;

/** Told when a praise has finished floating up. */
public interface OnDrawCallback {
    void onFinish();
}
