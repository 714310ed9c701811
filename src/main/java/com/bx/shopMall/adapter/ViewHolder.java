/*
 * Holds one list row for CommonAdapter. getHolder either reuses the holder stored in a recycled
 * row's tag or inflates a new row and tags it. getView looks up children by id once and caches
 * them, so rebinding a recycled row skips findViewById.
 */
package com.bx.shopMall.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** The row holder of CommonAdapter: the row view (kept in its tag) and its children found by id. */
public class ViewHolder {
    /**
     * Children are cached per id for the row's lifetime. An id that is not found is stored as null
     * and looked up again next time.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final View mConverView;
    private int position;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.position = position;
        mConverView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how getHolder finds this holder again when the row is recycled.
        mConverView.setTag(this);
    }

    /** The holder of a recycled row, or a new row inflated from layoutId. */
    public static ViewHolder getHolder(View convertView, Context context, ViewGroup parent, int layoutId, int position) {
        // A missing view, or a view tagged with something else, gets a newly inflated row.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // A reused holder takes the new position, since the same row now shows a different item.
        holder.position = position;
        return holder;
    }

    public View getmConverView() {
        return mConverView;
    }

    public int getPosition() {
        return position;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = mConverView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        // setText expects viewId to name a TextView in this row.
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }
}
