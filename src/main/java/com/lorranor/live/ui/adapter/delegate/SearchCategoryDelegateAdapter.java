/*
 * Supplies vlayout's DelegateAdapter with a single heading row placed by the given LayoutHelper;
 * the TextView is built in code rather than inflated, and binding only sets its text to title.
 */
package com.lorranor.live.ui.adapter.delegate;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.lorranor.live.ui.adapter.holder.MainViewHolder;

/**
 * The one-row heading of a section of the combined search result ("用户", "视频", "直播"). type tells
 * the sections apart (0 users, 2 videos, 5 lives) and is the row's view type.
 */
public class SearchCategoryDelegateAdapter extends DelegateAdapter.Adapter<MainViewHolder> {

    private final Context mContext;
    private final LayoutHelper mLayoutHelper;
    private final String title;
    private final int type;

    public SearchCategoryDelegateAdapter(Context context, LayoutHelper layoutHelper, String title, int type) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.title = title;
        this.type = type;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder gets a fresh styled view, so a recycled holder already carries its padding,
        // size and colour.
        TextView view = new TextView(mContext);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 12dp converted to pixels for this screen, e.g. 24px at density 2; the bottom padding
        // gets half of that, 12px in that case, so the heading sits closer to its section.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, mContext.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding / 2);
        // Sized in sp, so it follows the user's font scale as well as screen density.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTypeface(Typeface.DEFAULT_BOLD);
        view.setTextColor(0xFF222222);
        return new MainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(title);
    }

    @Override
    public int getItemViewType(int position) {
        return type;
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, whatever title holds, so an empty title still takes a padded
        // row.
        return 1;
    }
}
