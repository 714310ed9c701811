/*
 * A vlayout section that always holds one row showing the empty-page layout. Whether that row is
 * visible depends on the isemty flag read during binding. When the flag is set, the row is shown
 * and a tap on it calls the refresh listener. Otherwise the row is hidden and given zero height.
 * The flag changes nothing by itself, so after calling setIsEmty the caller must trigger a rebind
 * for the change to appear.
 */
package com.lorranor.live.ui.adapter.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.lorranor.live.R;

/**
 * 空页面
 * */
public class EmptyDataAdapter extends DelegateAdapter.Adapter<EmptyDataAdapter.ViewHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    /**
     * Holds the most recently created holder, which onCreateViewHolder overwrites each time it
     * runs.
     */
    ViewHolder holder;
    boolean isemty=false;//可刷新页面,默认不可以刷新，数据是空的时候才可以刷新
    private onRefreshListener onRefreshListener;
    /**
     * Returned as the view type for every position. The constructor always replaces the -1
     * default.
     */
    private int type=-1;

    public void setOnRefreshListener(EmptyDataAdapter.onRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public EmptyDataAdapter(Context context, LayoutHelper layoutHelper,int type) {
        mContext = context;
        mLayoutHelper=layoutHelper;
        this.type=type;
    }



    @Override
    public EmptyDataAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         // The inflated view is not attached to the parent; RecyclerView attaches it itself.
         holder=new EmptyDataAdapter.ViewHolder( LayoutInflater.from(mContext).inflate(R.layout.empty_view, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(EmptyDataAdapter.ViewHolder holder, int position) {

        if(isemty) {
            // The layout params are replaced each bind so a row previously collapsed to height 0
            // gets its natural height back.
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder.itemView.setVisibility(View.VISIBLE);
            // The listener is looked up at tap time, so one set after binding is still called.
            // With none set, a tap does nothing.
            holder.itemView.setOnClickListener((view)->{
                if (onRefreshListener!=null){
                    onRefreshListener.onRefresh();
                }
            });
        }else {
            // GONE together with a zero-height row keeps the section's one fixed row from taking
            // any space when there is data.
            holder.itemView.setVisibility(View.GONE);
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        }
    }

    /**
     * Only stores the flag; the row changes on its next bind.
     */
    public void setIsEmty(boolean isemty){
        this.isemty=isemty;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        return  type;
    }

    @Override
    public int getItemCount() {
        // The count stays at 1 whether or not the page is empty; only visibility and height
        // change.
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout empty_ll;

        public ViewHolder(View itemView) {
            super(itemView);
            empty_ll=(LinearLayout) itemView.findViewById(R.id.empty_ll);
        }
    }

    public interface onRefreshListener{
        void onRefresh();
    }
}
