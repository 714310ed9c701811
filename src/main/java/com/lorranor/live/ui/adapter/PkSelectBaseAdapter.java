/*
 * Lists string options for a PK picker, with display decided by the type given alongside the data.
 * For "pkfriend_selecttime" each entry is parsed as seconds and shown in whole minutes; any other
 * type shows the text as it is. getView inflates a fresh row on every call, and getItem and
 * getItemId return placeholders.
 */
package com.lorranor.live.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorranor.live.R;

import java.util.ArrayList;

/**
 * PK相关弹窗
 */
public class PkSelectBaseAdapter extends BaseAdapter {

    private ArrayList<String> mList = new ArrayList<>();
    private LayoutInflater mInflater;
    private String mtype;

    public PkSelectBaseAdapter(Context context) {
        super();
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Does not refresh the list, and type must be set before the first getView, since equals is
     * called on it there.
     */
    public void setData(ArrayList<String> list,String type) {
        this.mList = list;
        this.mtype= type;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call with no parent, so any layout params on the layout's
        // root are not applied.
        View view = mInflater.inflate(R.layout.item_selectpkdialog, null);
        TextView mTextView = (TextView) view.findViewById(cn.tillusory.tiui.R.id.tv_title);

        // 时长以秒给出，按分钟显示
        if(mtype.equals("pkfriend_selecttime")){
            // Example: "300" gives 300 / 60 = 5 minutes, "90" becomes 1 because integer division
            // truncates, and a non-numeric entry throws NumberFormatException.
            mTextView.setText(Integer.parseInt(mList.get(position))/60+ "分钟");
        }else{

            mTextView.setText(mList.get(position));
        }


        return view;
    }

}
