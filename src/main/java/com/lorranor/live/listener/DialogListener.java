package com.lorranor.live.listener;

/** Told what a dialog was closed with, as a word naming the choice. */
public interface DialogListener {
    void onComplete(String type);
}
