package com.lorranor.hipraiseanimation;

import android.graphics.Bitmap;

/** One praise to float up: its picture and whom to tell when it is gone. */
public class HiPraiseWithCallback {

    final Bitmap bitmap;
    final OnDrawCallback callback;

    public HiPraiseWithCallback(Bitmap bitmap, OnDrawCallback callback) {
        this.bitmap = bitmap;
        this.callback = callback;
    }
}
