/*
 * Shows music search-history entries in a RecyclerView, one row per entry with its keyword and a
 * clear button. setDataList replaces the whole contents and redraws. onBindViewHolder wires both
 * click targets to whichever listener is set and passes the row's position, so the owner can look
 * the entry up or remove it. Listeners are optional and are read only when a click happens, so
 * they can be set before or after data arrives.
 */
package com.lorranor.live.ui.adapter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorranor.live.R;
import com.lorranor.live.entity.response.MusicSearchHistory;

import java.util.ArrayList;
import java.util.List;

public class SearchMusicHistoryAdapter extends RecyclerView.Adapter<SearchMusicHistoryAdapter.MyViewHolder> {
    private List<MusicSearchHistory> searchHistoryList = new ArrayList<>();
    private onCloseClickListener  onCloseClickListener;
    private onClickHistoryItemListener onClickHistoryItemListener;

    public void setOnCloseClickListener(SearchMusicHistoryAdapter.onCloseClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
    }

    public void setOnClickHistoryItemListener(SearchMusicHistoryAdapter.onClickHistoryItemListener onClickHistoryItemListener) {
        this.onClickHistoryItemListener = onClickHistoryItemListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated with attachToRoot false, so the RecyclerView itself adds and removes
        // it.
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_search_history_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        MusicSearchHistory history = searchHistoryList.get(i);
        myViewHolder.mHistoryKeyWordsTv.setText(history.getName());

        // Both clicks pass the position i captured at bind time. With no listener set, a click
        // does nothing.
        myViewHolder.mClearKeyWordsIb.setOnClickListener(v -> {
            if (onCloseClickListener != null) onCloseClickListener.onCloseListener(i);
        });

        myViewHolder.itemView.setOnClickListener(v -> {
            if (onClickHistoryItemListener != null) onClickHistoryItemListener.onHistoryItemListener(i);
        });
    }

    @Override
    public int getItemCount() {
        return searchHistoryList == null ? 0 : searchHistoryList.size();
    }

    public void setDataList(List<MusicSearchHistory> list) {
        // The adapter keeps its own list and copies the entries in, so later changes to the
        // caller's list only show after setDataList runs again. An empty list leaves no rows.
        if (searchHistoryList.size() > 0) searchHistoryList.clear();

        searchHistoryList.addAll(list);
        notifyDataSetChanged();
    }

    public interface onCloseClickListener {
        void onCloseListener(int index);
    }

    public interface onClickHistoryItemListener {
        void onHistoryItemListener(int index);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_history_keywords)
        TextView  mHistoryKeyWordsTv;
        @BindView(R.id.clear_keywords_ib)
        ImageButton mClearKeyWordsIb;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
