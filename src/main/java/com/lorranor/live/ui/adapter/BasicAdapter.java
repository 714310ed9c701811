package com.lorranor.live.ui.adapter;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a plain list of items, for grids of square cells: frameParams sizes a cell's
 * image to a third of the screen's width.
 */
public abstract class BasicAdapter extends BaseAdapter {

    private static final int COLUMNS = 3;

    protected Context mContext;
    protected List<?> list = new ArrayList<>();
    protected FrameLayout.LayoutParams frameParams;

    public BasicAdapter(Context context) {
        this.mContext = context;
        int side = context.getResources().getDisplayMetrics().widthPixels / COLUMNS;
        frameParams = new FrameLayout.LayoutParams(side, side);
    }

    /** Shows the given items (null for none) and returns this adapter. */
    public BasicAdapter setList(List<?> list) {
        this.list = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
        return this;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
