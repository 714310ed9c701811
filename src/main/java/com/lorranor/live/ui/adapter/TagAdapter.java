/*
 * Lists interest tags for a floating tag layout from its own list. onlyAddAll appends to that list
 * and clearAndAddAll replaces it. Through OnInitSelectedPosition it reports which tags start
 * selected, based on each bean's selected flag.
 */
package com.lorranor.live.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorranor.live.R;
import com.lorranor.live.entity.response.bean.InterestindexBean;
import com.lorranor.live.widget.floating.OnInitSelectedPosition;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter extends BaseAdapter implements OnInitSelectedPosition {

    private final List<InterestindexBean> mDataList;
    private final Context mContext;

    public TagAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public InterestindexBean getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each call inflates a fresh tag_item and ignores convertView. Inflating with a null parent
     * drops the XML root's layout params.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //TODO 实现ViewHolder
        @SuppressLint("InflateParams") View view = LayoutInflater.from(mContext).inflate(R.layout.tag_item, null);
        TextView textView = view.findViewById(R.id.tv_tag);
        textView.setText(mDataList.get(position).getName());
        return view;
    }

    /**
     * Appends and refreshes. A null list would throw from addAll.
     */
    public void onlyAddAll(List<InterestindexBean> datas) {
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Clears first, so the shown tags become exactly the given list.
     */
    public void clearAndAddAll(List<InterestindexBean> datas) {
        mDataList.clear();
        onlyAddAll(datas);
    }

    /**
     * 实现方法，返回true的position表示被选中
     */
    @Override
    public boolean isSelectedPosition(int position) {
        if (mDataList.get(position).getSelected().equals("1")) {
            return true;
        } else {
            return false;
        }
    }
}
