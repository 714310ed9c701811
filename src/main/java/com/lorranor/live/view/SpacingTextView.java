package com.lorranor.live.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text view whose letter spacing is given in sp between characters instead of ems. */
public class SpacingTextView extends AppCompatTextView {

    public SpacingTextView(Context context) {
        super(context);
    }

    public SpacingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** spacing sp between letters (converted to ems of the current text size). */
    @Override
    public void setLetterSpacing(float spacing) {
        float px = spacing * getResources().getDisplayMetrics().scaledDensity;
        super.setLetterSpacing(getTextSize() > 0 ? px / getTextSize() : 0f);
    }
}
