// A small stand-in for textUtilsLib's listener, written for this app: the user typed "@" or "#" in a
// RichEditText, so the app may open its user or topic picker.
package com.shuyu.textutillib.listener;

public interface OnEditTextUtilJumpListener {
    void notifyAt();

    void notifyTopic();
}
