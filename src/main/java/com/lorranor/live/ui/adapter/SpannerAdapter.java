/*
 * Feeds a list of strings into a spinner-style AdapterView, inflating one text row per entry and
 * reusing recycled rows through a holder stored in the view tag.
 */
package com.lorranor.live.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorranor.live.R;

import java.util.List;

public class SpannerAdapter extends BaseAdapter {

    private List<String> list;

    public SpannerAdapter(List<String> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // With a null list this returns the boxed Integer 0, not a string.
        return list == null ? 0 : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A fresh row stores its holder as the view tag; a recycled row reads it back, which skips
        // findViewById.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_spanner, null);
            viewHolder = new ViewHolder();
            viewHolder.mTvContent =  convertView.findViewById(R.id.mTvContent);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (viewHolder != null) {
            viewHolder.mTvContent.setText(list.get(position));
        }

        return convertView;
    }

    static class ViewHolder {
        TextView mTvContent;
    }
}
