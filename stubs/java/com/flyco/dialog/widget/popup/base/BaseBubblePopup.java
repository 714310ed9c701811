// A small stand-in for FlycoDialog / FlycoAnimation (com.flyco), written for this app:
// a bubble next to an anchor view (below it for Gravity.BOTTOM, else above) holding the view from
// onCreateBubbleView(), with a small triangle pointing at the anchor.
package com.flyco.dialog.widget.popup.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;

public abstract class BaseBubblePopup<T extends BaseBubblePopup<T>> extends BaseDialog<T> {
    private View anchorView;
    private int gravity = Gravity.BOTTOM;
    private float triangleWidth = 12;
    private float triangleHeight = 6;
    private int bubbleColor = Color.WHITE;

    public BaseBubblePopup(Context context) {
        super(context);
        widthScale(0);
    }

    public abstract View onCreateBubbleView();

    @SuppressWarnings("unchecked")
    public T anchorView(View anchorView) {
        this.anchorView = anchorView;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T gravity(int gravity) {
        this.gravity = gravity;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T triangleWidth(float width) {
        triangleWidth = width;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T triangleHeight(float height) {
        triangleHeight = height;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T bubbleColor(int bubbleColor) {
        this.bubbleColor = bubbleColor;
        return (T) this;
    }

    @Override
    public View onCreateView() {
        final boolean below = gravity == Gravity.BOTTOM;
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        View triangle = new View(mContext) {
            private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            @Override
            protected void onDraw(Canvas canvas) {
                paint.setColor(bubbleColor);
                Path path = new Path();
                float w = getWidth(), h = getHeight();
                path.moveTo(w / 2, below ? 0 : h);
                path.lineTo(0, below ? h : 0);
                path.lineTo(w, below ? h : 0);
                path.close();
                canvas.drawPath(path, paint);
            }
        };
        View bubble = onCreateBubbleView();
        bubble.setBackground(CornerUtils.cornerDrawable(bubbleColor, dp2px(5)));
        LinearLayout.LayoutParams triangleParams = new LinearLayout.LayoutParams(dp2px(triangleWidth), dp2px(triangleHeight));
        if (below) root.addView(triangle, triangleParams);
        root.addView(bubble, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (!below) root.addView(triangle, triangleParams);
        Window window = getWindow();
        if (window != null && anchorView != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.TOP | Gravity.START;
            params.x = location[0] + anchorView.getWidth() / 2 - root.getMeasuredWidth() / 2;
            params.y = below ? location[1] + anchorView.getHeight() : location[1] - root.getMeasuredHeight();
            window.setAttributes(params);
        }
        return root;
    }
}
