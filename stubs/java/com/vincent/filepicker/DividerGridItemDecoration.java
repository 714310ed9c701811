// A small stand-in for MultiTypeFilePicker's DividerGridItemDecoration, written for this app: a thin
// gap right of and below every cell of a grid.
package com.vincent.filepicker;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public DividerGridItemDecoration(Context context) {
        space = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density * 2));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(0, 0, space, space);
    }
}
