// A small stand-in for MultiTypeFilePicker's OnSelectStateListener, written for this app: a file was
// selected or unselected in a picker adapter.
package com.vincent.filepicker.adapter;

public interface OnSelectStateListener<T> {
    void OnSelectStateChanged(boolean state, T file);
}
