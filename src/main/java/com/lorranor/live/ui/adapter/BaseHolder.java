/*
 * ViewHolder that inflates its own layout from the parent's context; subclasses override
 * refreshData to fill the row.
 */
package com.lorranor.live.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class BaseHolder<T> extends RecyclerView.ViewHolder {

    public BaseHolder(int layoutId, ViewGroup parent, int viewType) {
        // Passing parent gives the root correct layout params. attachToRoot is false because
        // RecyclerView adds the view itself.
        super(((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutId, parent, false));
    }

    /**
     * Does nothing by default; subclasses override it to fill the row.
     */
    public void refreshData(T data, int position) {

    }
}
