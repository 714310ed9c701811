/*
 * An EditText whose own text, cursor and background are hidden, and whose onDraw paints a row of
 * boxes instead, with a dot in each box up to the current text length. The box count comes from
 * android:maxLength, which a length filter also enforces. Every text change redraws the view and
 * reaches the listener.
 */
package com.lorranor.live.widget.pw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A password entry drawn as separate boxes, one per character, each filled with a dot. Its
 * length is the layout's android:maxLength (6 when absent). The listener hears every change and,
 * once all boxes are filled, textCompleted.
 */
public class SeparatedEditText extends AppCompatEditText {

    public interface TextChangedListener {
        void textChanged(CharSequence content);

        void textCompleted(CharSequence content);
    }

    /**
     * Namespace used to read the platform maxLength attribute from the layout.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private final int maxLength;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextChangedListener listener;

    public SeparatedEditText(Context context) {
        this(context, null);
    }

    public SeparatedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxLength = attrs == null ? 6 : attrs.getAttributeIntValue(ANDROID_NS, "maxLength", 6);
        // This replaces any filters set before, so maxLength is the only length limit.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        // Digits only, entered as a numeric password.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setCursorVisible(false);
        setBackground(null);
        setTextColor(Color.TRANSPARENT);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setColor(Color.GRAY);
        boxPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        dotPaint.setColor(Color.BLACK);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                invalidate();
                if (listener == null) return;
                listener.textChanged(s);
                // textCompleted fires on every change that leaves the text at full length, not
                // only the first.
                if (s.length() == maxLength) {
                    listener.textCompleted(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setTextChangedListener(TextChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gap = 6 * getResources().getDisplayMetrics().density;
        // Example: 360 px wide, density 2, maxLength 6 gives a gap of 12 and a box width of (360 -
        // 60) / 6 = 50.
        float box = (getWidth() - gap * (maxLength - 1)) / maxLength;
        // Boxes are as wide as box but no taller than the view; dots have radius size / 8.
        float size = Math.min(box, getHeight());
        int length = getText() == null ? 0 : getText().length();
        for (int i = 0; i < maxLength; i++) {
            float left = i * (box + gap);
            float top = (getHeight() - size) / 2;
            canvas.drawRect(new RectF(left, top, left + box, top + size), boxPaint);
            // Only the count of characters is shown, never the characters.
            if (i < length) {
                canvas.drawCircle(left + box / 2, getHeight() / 2f, size / 8, dotPaint);
            }
        }
    }
}
