/*
 * Lists two fixed entries, each a text label with a leading icon, and reports which one was
 * tapped. Labels and icons come from two parallel arrays indexed by position. The tap handler
 * passes that position to the listener set through the setter.
 */
package com.lorranor.live.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorranor.live.R;

public class LivePopBeautyListAdapter extends BaseAdapter {

    /**
     * Must keep the same length and order as arrayDrawable, because getCount uses this array's
     * length to size the list.
     */
    private String[] arrayTxt = {"美颜滤镜", "萌颜贴纸"};
    private int[] arrayDrawable = {R.mipmap.meiyan, R.mipmap.tiezhi};
    private Context mContext;


    private onPopClickListener onPopClickListener;

    public void setOnPopClickListener(LivePopBeautyListAdapter.onPopClickListener onPopClickListener) {
        this.onPopClickListener = onPopClickListener;
    }

    public LivePopBeautyListAdapter(Context context) {
        mContext=context;
    }

    @Override
    public int getCount() {
        return arrayTxt.length;
    }

    @Override
    public Object getItem(int position) {
        // The position itself stands in as the item.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on each call, and convertView is not reused.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.dialog_framgent_beauty_item, null);
        TextView beauty_pannel_txt = (TextView) convertView.findViewById(R.id.beauty_pannel_txt);
        beauty_pannel_txt.setText(arrayTxt[position]);
        beauty_pannel_txt.setCompoundDrawablesWithIntrinsicBounds(arrayDrawable[position], 0, 0, 0);
        beauty_pannel_txt.setOnClickListener(v -> {
            if (onPopClickListener!=null){
                // Position 0 is the first entry and 1 is the second.
                onPopClickListener.onPopClick(position);
            }
        });
        return convertView;
    }


    public interface onPopClickListener{
        void onPopClick(int position);
    }
}
