package com.lorranor.live.ui.adapter.delegate;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.lorranor.live.ui.adapter.holder.MainViewHolder;

/**
 * The "view all" row under a section of the combined search result. A tap hands the listener the
 * result tab of that section (1 videos, 2 users, 3 lives, as SearchResultActivity orders them),
 * found from the row's text. from names the page ("searchresult"); type is the row's view type.
 */
public class SearchHotMoreAdapter extends DelegateAdapter.Adapter<MainViewHolder> {

    public interface OnTabClickListener {
        void onTabClick(int position);
    }

    private final Context mContext;
    private final LayoutHelper mLayoutHelper;
    private final String text;
    private final int type;
    private OnTabClickListener onTabClickListener;

    public SearchHotMoreAdapter(Context context, LayoutHelper layoutHelper, String text, String from, int type) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.text = text;
        this.type = type;
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    /** the result tab this row leads to */
    int tab() {
        if (text.contains("用户")) return 2;
        if (text.contains("直播")) return 3;
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(mContext);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, mContext.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF666666);
        return new MainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(text + " >");
        holder.itemView.setOnClickListener(v -> {
            if (onTabClickListener != null) {
                onTabClickListener.onTabClick(tab());
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return type;
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
