/*
 * Draws a red pill holding a white count in a corner, or the centre, of its own bounds, laid over
 * a target view. bindTarget puts a new FrameLayout in the target's place, with the target's index,
 * layout params and id, then adds the target and this badge inside it. The badge fills that frame.
 * The setters invalidate the view, so the next draw uses the new number or gravity.
 */
package com.star.baselibrary.widget.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * Badge that wraps its target in a frame and draws a red rounded label with the number in a corner
 * (gravity). 0 hides it, over 99 shows "99+".
 */
public class QBadgeView extends View implements Badge {

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int badgeNumber;
    /**
     * The default is the top end corner; which side "end" means follows the layout direction.
     */
    private int gravity = Gravity.END | Gravity.TOP;

    public QBadgeView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        bgPaint.setColor(0xffe84e40);
        textPaint.setColor(Color.WHITE);
        // The text is 10 dp, and all badge sizes are derived from it.
        textPaint.setTextSize(10 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The badge fills the container it is added to, so gravity positions the pill against the
        // target's wrapper.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public Badge bindTarget(View targetView) {
        ViewParent parent = targetView.getParent();
        // The badge leaves any earlier parent first, so binding again moves it instead of adding
        // it twice.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // A target without a ViewGroup parent gets no wrapper, and the badge stays unattached,
        // though this is still returned.
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            int index = group.indexOfChild(targetView);
            ViewGroup.LayoutParams params = targetView.getLayoutParams();
            group.removeView(targetView);
            FrameLayout container = new FrameLayout(getContext());
            // The wrapper takes the target's id and the target is left with none, so a lookup by
            // that id finds the wrapper.
            container.setId(targetView.getId());
            targetView.setId(View.NO_ID);
            // Re-inserting at the same index with the same params keeps the target's place in its
            // parent.
            group.addView(container, index, params);
            container.addView(targetView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            container.addView(this);
        }
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        this.badgeNumber = badgeNumber;
        invalidate();
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return badgeNumber;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
        return this;
    }

    String badgeText() {
        // Zero and negative counts draw nothing. 1..99 show the number, and 100 or more show
        // "99+".
        if (badgeNumber <= 0) {
            return null;
        }
        return badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = badgeText();
        if (text == null) {
            return;
        }
        // Pill height is 1.6 times the text size. Width is the text width plus half the height,
        // but never less than the height, so a single digit makes a circle. With 20 px text the
        // height is 32 px, and a 30 px wide text gives 30 + 16 = 46 px.
        float height = textPaint.getTextSize() * 1.6f;
        float width = Math.max(height, textPaint.measureText(text) + height / 2);
        // Absolute gravity turns START and END into LEFT and RIGHT for the layout direction. Any
        // horizontal value other than LEFT or CENTER_HORIZONTAL places the pill on the right.
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        float left = horizontal == Gravity.LEFT ? 0 : horizontal == Gravity.CENTER_HORIZONTAL ? (getWidth() - width) / 2 : getWidth() - width;
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        // BOTTOM and CENTER_VERTICAL are handled; any other vertical value puts the pill at the
        // top.
        float top = vertical == Gravity.BOTTOM ? getHeight() - height : vertical == Gravity.CENTER_VERTICAL ? (getHeight() - height) / 2 : 0;
        rect.set(left, top, left + width, top + height);
        canvas.drawRoundRect(rect, height / 2, height / 2, bgPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative, so subtracting half of ascent plus descent from the centre puts the
        // text's visual middle on the pill's centre.
        canvas.drawText(text, rect.centerX(), rect.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
