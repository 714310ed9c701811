/*
 * Builds one child per adapter item inside the wrapping PileLayout and keeps a list of selection
 * flags aligned with the children by position. Any change the adapter reports rebuilds every tag,
 * and the selection restarts from the adapter's initial choices. Taps go through toggle, which
 * applies the checked mode, updates the flags and child states together, and reports the selected
 * positions in ascending order.
 */
package com.lorranor.live.widget.floating;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;

import com.lorranor.live.widget.PileLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags that wrap across lines, made by a list adapter. In mode 1 one tag can be selected, in
 * mode 2 any number, in mode 0 none; a tap toggles a tag and the listener gets the selected
 * positions in order. The adapter may pick the first selection (OnInitSelectedPosition).
 */
public class FlowTagLayout extends PileLayout {
    public static final int FLOW_TAG_CHECKED_NONE = 0;
    public static final int FLOW_TAG_CHECKED_SINGLE = 1;
    public static final int FLOW_TAG_CHECKED_MULTI = 2;

    private ListAdapter adapter;
    private int checkedMode = FLOW_TAG_CHECKED_NONE;
    private OnTagSelectListener onTagSelectListener;
    /**
     * Index i is the selection of child i; rebuild and toggle keep the two in step.
     */
    private final List<Boolean> selected = new ArrayList<>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTagCheckedMode(int mode) {
        this.checkedMode = mode;
    }

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        this.onTagSelectListener = listener;
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering the old adapter stops its changes from rebuilding this layout.
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        rebuild();
    }

    private void rebuild() {
        removeAllViews();
        selected.clear();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            // No view is reused; each rebuild creates fresh tags and drops the user's selections.
            View tag = adapter.getView(i, null, this);
            boolean on = adapter instanceof OnInitSelectedPosition && ((OnInitSelectedPosition) adapter).isSelectedPosition(i);
            selected.add(on);
            tag.setSelected(on);
            final int position = i;
            tag.setOnClickListener(v -> toggle(position));
            addView(tag);
        }
    }

    void toggle(int position) {
        // In mode 0 taps change nothing and the listener is not called.
        if (checkedMode == FLOW_TAG_CHECKED_NONE) return;
        boolean on = !selected.get(position);
        // Single mode clears every tag before turning one on, so with tag 0 selected a tap on tag
        // 2 reports [2]; turning the selected tag off leaves none. Any mode value other than 0 and
        // 1 behaves as multi mode.
        if (checkedMode == FLOW_TAG_CHECKED_SINGLE && on) {
            for (int i = 0; i < selected.size(); i++) {
                selected.set(i, false);
                getChildAt(i).setSelected(false);
            }
        }
        selected.set(position, on);
        getChildAt(position).setSelected(on);
        if (onTagSelectListener != null) {
            List<Integer> list = new ArrayList<>();
            for (int i = 0; i < selected.size(); i++) {
                if (selected.get(i)) list.add(i);
            }
            onTagSelectListener.onItemSelect(this, list);
        }
    }
}
