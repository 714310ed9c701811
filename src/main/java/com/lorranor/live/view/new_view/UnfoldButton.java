package com.lorranor.live.view.new_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * The publish button of the main page. Each element added is an action of the menu; the button shows the
 * last one's picture. A tap on the button unfolds the actions in a column above it, within this view's
 * bounds so that each can be touched (turning the button 45° when rotatable); a second tap folds them. A
 * tap on an unfolded action folds the button and runs that action's listener. While checkClick is on
 * (youth mode) the button does not open.
 */
public class UnfoldButton extends FrameLayout {
    private final List<ImageView> elements = new ArrayList<>();
    private final List<OnClickListener> listeners = new ArrayList<>();
    private boolean rotatable;
    private float scale = 1f;
    private boolean checkClick;
    private int length;
    private boolean open;
    private final ImageView button;
    /** the side of the button and of each action */
    private final int size;

    public UnfoldButton(Context context) {
        this(context, null);
    }

    public UnfoldButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
        length = (int) (120 * context.getResources().getDisplayMetrics().density);
        size = (int) (48 * context.getResources().getDisplayMetrics().density);
        button = new ImageView(context);
        button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView(button, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        button.setOnClickListener(v -> toggle());
    }

    public void addElement(int drawableRes, int backgroundColorRes, OnClickListener listener) {
        ImageView element = new ImageView(getContext());
        element.setImageResource(drawableRes);
        element.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        element.setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColorRes));
        addView(element, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        element.setVisibility(GONE);
        elements.add(element);
        listeners.add(listener);
        int index = elements.size() - 1;
        element.setOnClickListener(v -> onElementClick(index));
        button.setImageResource(drawableRes);
        button.setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColorRes));
    }

    public void setmRotatable(boolean rotatable) {
        this.rotatable = rotatable;
    }

    public void setmScale(float scale) {
        this.scale = scale;
    }

    public void setCheckClick(boolean checkClick) {
        this.checkClick = checkClick;
    }

    public void setLength(int length) {
        this.length = length;
    }

    private void toggle() {
        if (checkClick) {
            Toast.makeText(getContext(), "青少年模式下无法使用该功能", Toast.LENGTH_SHORT).show();
            return;
        }
        setOpen(!open);
    }

    private void onElementClick(int index) {
        setOpen(false);
        if (listeners.get(index) != null) listeners.get(index).onClick(elements.get(index));
    }

    private void setOpen(boolean open) {
        this.open = open;
        for (int i = 0; i < elements.size(); i++) {
            View element = elements.get(i);
            ((LayoutParams) element.getLayoutParams()).bottomMargin = (i + 1) * size;
            element.setScaleX(scale);
            element.setScaleY(scale);
            element.setVisibility(open ? VISIBLE : GONE);
        }
        if (rotatable) {
            button.setRotation(open ? 45 : 0);
        }
        requestLayout();
    }
}
