/*
 * Supplies the shared plumbing for list adapters. RecyclerView's create and bind calls go straight
 * to the subclass's abstract load methods, and the item count is always the size of the one
 * internal list. The list-changing methods only change the data. After addList, add or clear, the
 * caller must call a notify method, or the view shows stale rows.
 */
package com.lorranor.live.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter base over one list: a subclass makes and binds its holders; the list, the
 * inflater and the item click listener live here.
 */
public abstract class RecyclerBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final Context mContext;
    protected final LayoutInflater inflater;
    /**
     * Final and never replaced. getList hands out this same instance, so changes made through it
     * reach the adapter without any notification.
     */
    protected final List<T> list = new ArrayList<>();
    /**
     * Null until set; subclasses must check it before calling it from their click handlers.
     */
    protected OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClickListener(View itemView, int position);
    }

    public RecyclerBaseAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    protected abstract RecyclerView.ViewHolder loadOnCreateViewHolder(ViewGroup parent, int viewType);

    protected abstract void loadOnBindViewHolder(RecyclerView.ViewHolder viewHolder, int position);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return loadOnCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        loadOnBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public T getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to size-1.
        return list.get(position);
    }

    public List<T> getList() {
        return list;
    }

    /** Replaces the items; the caller refreshes the view. */
    public void addList(List<T> items) {
        list.clear();
        // A null argument leaves the list empty, so addList(null) acts like clear().
        if (items != null) {
            list.addAll(items);
        }
    }

    /** Appends one item; the caller refreshes the view. */
    public void add(T item) {
        list.add(item);
    }

    public void clear() {
        list.clear();
    }
}
