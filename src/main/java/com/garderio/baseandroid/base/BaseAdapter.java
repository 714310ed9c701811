package com.garderio.baseandroid.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * RecyclerView adapter base of the app's lists, in the form of its shop twin
 * (com.bx.shopMall.base.BaseAdapter): a subclass names the item layout and binds one item; the
 * adapter keeps the list, an optional header and footer, and the item click listener. Positions
 * given to the subclass are list indexes (a header shifts them by one).
 */
public abstract class BaseAdapter<T, E extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<E> {

    private static final int HAVE_HEARD_VIEW = 0;
    private static final int HAVE_FOOTER_VIEW = 1;
    private static final int UN_HAVE_VIEW = 2;

    private final List<T> mListData = new ArrayList<>();
    private Context mContext;
    private E viewHolder;
    private View headView;
    private View footerView;
    private OnClickListener onItemClickListener;


    protected abstract int initContentView(int viewType);

    protected abstract void onBaseBindViewHolder(int position, T bean, E viewHolder);

    /** Only the first header is kept until removeHeardView. */
    public BaseAdapter<T, E> addHeadView(View headView) {
        if (this.headView != null) {
            return this;
        }
        if (headView.getLayoutParams() == null) {
            headView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        this.headView = headView;
        return this;
    }

    /** Only the first footer is kept until removeFooterView. */
    public BaseAdapter<T, E> addFooterView(View footerView) {
        if (this.footerView != null) {
            return this;
        }
        if (footerView.getLayoutParams() == null) {
            footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        this.footerView = footerView;
        return this;
    }

    /** The item root's layout params; by default match_parent wide, wrap_content high. */
    protected ViewGroup.LayoutParams setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        return layoutParams == null
                ? new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : layoutParams;
    }

    /** Appends the items. */
    public BaseAdapter<T, E> addAllList(List<? extends T> list) {
        if (list != null) {
            mListData.addAll(list);
        }
        notifyDataSetChanged();
        return this;
    }

    /** Replaces the items. */
    public BaseAdapter<T, E> addList(List<? extends T> list) {
        mListData.clear();
        if (list != null) {
            mListData.addAll(list);
        }
        notifyDataSetChanged();
        return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public E onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == HAVE_HEARD_VIEW) {
            return (E) new PlainViewHolder(headView);
        }
        if (viewType == HAVE_FOOTER_VIEW) {
            return (E) new PlainViewHolder(footerView);
        }
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(initContentView(viewType), parent, false);
        view.setLayoutParams(setLayoutParams(view.getLayoutParams()));
        galleryView(parent, view);
        return (E) new MyViewHolder(view);
    }

    private int getPosition(int position) {
        return headView != null ? position - 1 : position;
    }

    @Override
    public void onBindViewHolder(@NonNull E holder, int position) {
        if (holder instanceof PlainViewHolder) {
            return;
        }
        viewHolder = holder;
        int index = getPosition(position);
        onBaseBindViewHolder(index, mListData.get(index), holder);
    }

    @Override
    public int getItemCount() {
        return mListData.size() + (headView != null ? 1 : 0) + (footerView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && headView != null) {
            return HAVE_HEARD_VIEW;
        } else if (position == getItemCount() - 1 && footerView != null) {
            return HAVE_FOOTER_VIEW;
        }
        return UN_HAVE_VIEW;
    }

    public void startActivity(Class<?> cla) {
        if (mContext != null) {
            mContext.startActivity(new Intent(mContext, cla));
        }
    }

    public void startActivity(Class<?> cla, Bundle bundle) {
        if (mContext != null) {
            mContext.startActivity(new Intent(mContext, cla).putExtras(bundle));
        }
    }

    /** The adapter's own list: changes to it show after a notify. */
    public List<T> getList() {
        return mListData;
    }

    public T getListT(int position) {
        return mListData.get(position);
    }

    public T getLastT() {
        return mListData.isEmpty() ? null : mListData.get(mListData.size() - 1);
    }

    public E getViewHolder() {
        return viewHolder;
    }

    public void clear() {
        mListData.clear();
        notifyDataSetChanged();
    }

    /** Removes the item at this index (nothing past the end). */
    public void remove(int position) {
        if (position >= 0 && position < mListData.size()) {
            mListData.remove(position);
        }
        notifyDataSetChanged();
    }

    public void remove(T t) {
        mListData.remove(t);
        notifyDataSetChanged();
    }

    public int size() {
        return mListData.size();
    }

    public BaseAdapter<T, E> addT(T t) {
        mListData.add(t);
        notifyDataSetChanged();
        return this;
    }

    public BaseAdapter<T, E> addToOne(T t) {
        mListData.add(0, t);
        notifyDataSetChanged();
        return this;
    }

    public boolean contains(T t) {
        return mListData.contains(t);
    }

    public void set(int position, T t) {
        mListData.set(position, t);
        notifyDataSetChanged();
    }

    public void removeHeardView() {
        headView = null;
        notifyDataSetChanged();
    }

    public void removeFooterView() {
        footerView = null;
        notifyDataSetChanged();
    }

    public boolean isShowFooterView() {
        return footerView != null;
    }

    public boolean isShowHeardView() {
        return headView != null;
    }

    /** Refreshes one item by list index. */
    public void notifyPositionItemChanged(int position) {
        notifyItemChanged(headView != null ? position + 1 : position);
    }

    /** Hook for gallery-style lists to size an item view when it is made. */
    protected void galleryView(ViewGroup parent, View view) {
    }

    /**
     * Joins texts, each followed by the symbol, less the last character: ["a", "b"] with "," gives
     * "a,b" (Kotlin reads it as the function-typed property getListToString).
     */
    public Function2<List<String>, String, String> getGetListToString() {
        return (list, symbol) -> {
            StringBuilder result = new StringBuilder();
            if (list != null) {
                for (String item : list) {
                    result.append(item).append(symbol);
                }
            }
            return result.length() == 0 ? "" : result.substring(0, result.length() - 1);
        };
    }

    public OnClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** The holder of a content item. */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static final class PlainViewHolder extends RecyclerView.ViewHolder {
        PlainViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** Item clicks as the item binding reports them: the position, and which view or what action. */
    public abstract static class OnClickListener {
        public void onClick(int position) {
        }

        public void onClick(int position, String click) {
        }

        public void onClick(int position, int click) {
        }

        public void onClick(int position, String click, String o) {
        }
    }
}
