/*
 * Lists sung-music search-history entries in a RecyclerView, each row showing the entry name and a
 * clear button. The owner replaces all entries through setDataList. It registers optional
 * listeners that receive a row position, either from the clear button or from a tap anywhere on
 * the row. Both listeners are looked up at click time, so setting one late still takes effect for
 * rows already on screen.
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
import com.lorranor.live.entity.MusicSingSearchHistory;

import java.util.ArrayList;
import java.util.List;

public class SearchSingMusicHistoryAdapter extends RecyclerView.Adapter<SearchSingMusicHistoryAdapter.MyViewHolder> {
    private List<MusicSingSearchHistory> searchHistoryList = new ArrayList<>();
    private onCloseClickListener  onCloseClickListener;
    private onClickHistoryItemListener onClickHistoryItemListener;

    public void setOnCloseClickListener(SearchSingMusicHistoryAdapter.onCloseClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
    }

    public void setOnClickHistoryItemListener(SearchSingMusicHistoryAdapter.onClickHistoryItemListener onClickHistoryItemListener) {
        this.onClickHistoryItemListener = onClickHistoryItemListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with the parent but attachToRoot false gives the row correct layout params,
        // while leaving attachment to the RecyclerView.
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_search_history_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        MusicSingSearchHistory history = searchHistoryList.get(i);
        myViewHolder.mHistoryKeyWordsTv.setText(history.getName());

        // The captured i is the position at bind time. A missing listener turns the tap into a
        // no-op instead of a failure.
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

    public void setDataList(List<MusicSingSearchHistory> list) {
        // Entries are copied into the adapter's own list, so it does not share the caller's list.
        // Passing an empty list clears every row, and notifyDataSetChanged then redraws all of
        // them.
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
