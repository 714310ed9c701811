package com.lorranor.live.widget.floating;

import java.util.List;

/** The tags selected in a FlowTagLayout, by position. */
public interface OnTagSelectListener {
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
