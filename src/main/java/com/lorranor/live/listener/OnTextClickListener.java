package com.lorranor.live.listener;

/** A tap on a clickable part of a text: the part's text. */
public interface OnTextClickListener {
    void click(String text);
}
