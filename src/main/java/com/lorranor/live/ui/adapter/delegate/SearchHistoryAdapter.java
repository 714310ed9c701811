/*
 * Binds each stored SearchHistory's name into an inflated row and passes clicks out by position,
 * leaving removal and searching to the listeners; setDataList is the way to replace the rows.
 */
package com.lorranor.live.ui.adapter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.live.R;
import com.lorranor.live.entity.response.SearchHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the search history keywords (greenDAO SearchHistory). Each row has a keyword label and a
 * clear button, and both report the row position to the listeners set here.
 */
public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.MyViewHolder> {

    /**
     * Public, and filled by copying in setDataList, so later changes to the caller's own list
     * don't reach the rows until the next setDataList.
     */
    public List<SearchHistory> searchHistoryList = new ArrayList<>();
    private onCloseClickListener onCloseClickListener;
    private onClickHistoryItemListener onClickHistoryItemListener;

    public void setOnCloseClickListener(SearchHistoryAdapter.onCloseClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
    }

    public void setOnClickHistoryItemListener(SearchHistoryAdapter.onClickHistoryItemListener onClickHistoryItemListener) {
        this.onClickHistoryItemListener = onClickHistoryItemListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_search_history_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {
        holder.keyword.setText(searchHistoryList.get(i).getName());
        // The listener fields are read when the click happens, so listeners set after binding
        // still receive it.
        holder.clear.setOnClickListener(v -> {
            // The position is read at click time rather than taken from the bound i, so it stays
            // correct after rows above were removed; it can be RecyclerView.NO_POSITION (-1) while
            // the row itself is being removed.
            if (onCloseClickListener != null) onCloseClickListener.onCloseListener(holder.getAdapterPosition());
        });
        holder.itemView.setOnClickListener(v -> {
            if (onClickHistoryItemListener != null) onClickHistoryItemListener.onHistoryItemListener(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        // The field is public, so a null assigned from outside counts as no rows instead of
        // throwing.
        return searchHistoryList == null ? 0 : searchHistoryList.size();
    }

    /** Replaces every row with the given list (null empties it) and redraws. */
    public void setDataList(List<SearchHistory> list) {
        searchHistoryList.clear();
        if (list != null) {
            searchHistoryList.addAll(list);
        }
        // Redraws every row, since the old and new lists are not compared.
        notifyDataSetChanged();
    }

    public interface onCloseClickListener {
        void onCloseListener(int index);
    }

    public interface onClickHistoryItemListener {
        void onHistoryItemListener(int index);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        final TextView keyword;
        final View clear;

        MyViewHolder(View itemView) {
            super(itemView);
            keyword = itemView.findViewById(R.id.tv_history_keywords);
            clear = itemView.findViewById(R.id.clear_keywords_ib);
        }
    }
}
