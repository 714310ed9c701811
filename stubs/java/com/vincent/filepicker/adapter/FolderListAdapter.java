// A small stand-in for MultiTypeFilePicker's FolderListAdapter, written for this app: a list of media
// folders by name (rows built in code); a tapped folder goes to the FolderListListener.
package com.vincent.filepicker.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vincent.filepicker.filter.entity.Directory;

import java.util.ArrayList;

public class FolderListAdapter extends BaseAdapter<Directory, FolderListAdapter.FolderListViewHolder> {

    public interface FolderListListener {
        void onFolderListClick(Directory directory);
    }

    private FolderListListener listener;

    public FolderListAdapter(Context context, ArrayList<Directory> list) {
        super(context, list);
    }

    public void setListener(FolderListListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public FolderListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(mContext);
        int pad = (int) (16 * mContext.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setTextSize(16);
        row.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        return new FolderListViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull FolderListViewHolder holder, int position) {
        Directory directory = mList.get(position);
        ((TextView) holder.itemView).setText(directory.getName() + "  (" + directory.getFiles().size() + ")");
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onFolderListClick(directory);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class FolderListViewHolder extends RecyclerView.ViewHolder {
        FolderListViewHolder(TextView itemView) {
            super(itemView);
        }
    }
}
