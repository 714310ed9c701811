// A small stand-in for wheel-view (jsc.kit.wheel), written for this app: one wheel (a NumberPicker)
// showing its items' texts; getSelectText() gives the text of the item turned to.
package jsc.kit.wheel.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

public class WheelItemView extends FrameLayout {
    private final NumberPicker wheel;
    private IWheel[] items = new IWheel[0];

    public WheelItemView(Context context) {
        this(context, null);
    }

    public WheelItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        addView(wheel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setItems(IWheel[] items) {
        this.items = items == null ? new IWheel[0] : items;
        String[] texts = new String[this.items.length];
        for (int i = 0; i < texts.length; i++) texts[i] = this.items[i].getShowText();
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, texts.length - 1));
        if (texts.length > 0) wheel.setDisplayedValues(texts);
        wheel.setValue(0);
    }

    /** The text of the item turned to, or "" when there are no items. */
    public String getSelectText() {
        return items.length == 0 ? "" : items[wheel.getValue()].getShowText();
    }
}
