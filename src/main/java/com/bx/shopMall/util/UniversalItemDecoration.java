package com.bx.shopMall.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An item decoration that asks, for each adapter position, which space to leave round the item
 * (a Decoration) and paints that space.
 */
public abstract class UniversalItemDecoration extends RecyclerView.ItemDecoration {

    /** The space to leave round the item at this adapter position; null leaves none. */
    public abstract Decoration getItemOffsets(int position);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        Decoration decoration = position == RecyclerView.NO_POSITION ? null : getItemOffsets(position);
        if (decoration == null) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(decoration.left, decoration.top, decoration.right, decoration.bottom);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            Decoration decoration = position == RecyclerView.NO_POSITION ? null : getItemOffsets(position);
            if (decoration != null) {
                decoration.drawItemOffsets(c, child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            }
        }
    }

    /** Sizes in pixels of the space left, and how it is painted. */
    public abstract static class Decoration {
        public int left;
        public int right;
        public int top;
        public int bottom;

        /** Paints the space round the item whose edges are given. */
        public abstract void drawItemOffsets(Canvas c, int childLeft, int childTop, int childRight, int childBottom);
    }

    /** Space painted in one colour (transparent unless set). */
    public static class ColorDecoration extends Decoration {
        public int decorationColor = Color.TRANSPARENT;
        private final Paint paint = new Paint();

        @Override
        public void drawItemOffsets(Canvas c, int childLeft, int childTop, int childRight, int childBottom) {
            if (decorationColor == Color.TRANSPARENT) {
                return;
            }
            paint.setColor(decorationColor);
            c.drawRect(childLeft - left, childTop - top, childRight + right, childTop, paint);
            c.drawRect(childLeft - left, childBottom, childRight + right, childBottom + bottom, paint);
            c.drawRect(childLeft - left, childTop, childLeft, childBottom, paint);
            c.drawRect(childRight, childTop, childRight + right, childBottom, paint);
        }
    }
}
