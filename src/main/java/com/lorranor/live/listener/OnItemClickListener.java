package com.lorranor.live.listener;

import android.view.View;

/** A tap on a list item: the view and the item's data. */
public interface OnItemClickListener<T> {
    void onItemClickListener(View view, T data);
}
