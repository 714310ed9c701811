/*
 * Abstract ListView adapter for one row layout. getView asks ViewHolder.getHolder for a holder,
 * passing the recycled view, parent, layout id and position. It then lets the subclass's convert
 * fill the holder for that item, and returns the holder's view.
 */
package com.bx.shopMall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * =============================================
 * 类描述://列表适配器基类
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    public CommonAdapter(Context context,List<T> mDatas,int mlayoutId){
        this.context=context;
        this.mDatas=mDatas;
        this.mlayoutId=mlayoutId;
        mInflater=LayoutInflater.from(context);
    }



    protected LayoutInflater mInflater;
    protected Context context;
    protected List<T> mDatas;
    protected int mlayoutId;

    public List<T> getmDatas() {
        return mDatas;
    }
    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged to redraw.
     */
    public void setmDatas(List<T> mDatas) {
        this.mDatas = mDatas;
    }
    @Override
    public int getCount() {
        // A null list counts as zero rows, so getItem is never reached for it.
        return mDatas==null?0:mDatas.size();
    }

    @Override
    public T getItem(int i) {
        return  mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply its position.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
       //得到一个holder.
        ViewHolder holder=ViewHolder.getHolder(view,context,viewGroup,mlayoutId,i);

        convert(holder,i,getItem(i));
        return holder.getmConverView();
    }

    //转换方法,需要重新改写，因为要设置里面的控件
    public abstract void convert(ViewHolder viewHolder, int i, T t);

}
