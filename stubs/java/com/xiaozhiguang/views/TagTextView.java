// A small stand-in for TagTextView (com.xiaozhiguang.views), written for this app: a TextView that
// puts a tag in front of its text, either a word on a background (setSingleTagAndContent) or an
// image of a given size in dp (setTagImageStart).
package com.xiaozhiguang.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

public class TagTextView extends AppCompatTextView {
    private int tagTextSizeSp = 10;
    private int tagTextColor = Color.WHITE;
    private int tagBackgroundRes;

    public TagTextView(Context context) {
        super(context);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTagTextSize(int sp) {
        tagTextSizeSp = sp;
    }

    public void setTagTextColor(String color) {
        tagTextColor = Color.parseColor(color);
    }

    public void setTagsBackgroundStyle(int drawableRes) {
        tagBackgroundRes = drawableRes;
    }

    public void setSingleTagAndContent(String tag, String content) {
        SpannableStringBuilder text = new SpannableStringBuilder(tag);
        text.setSpan(new TagSpan(), 0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.append(' ').append(content == null ? "" : content);
        setText(text);
    }

    public void setTagImageStart(Context context, int drawableRes, String content, int widthDp, int heightDp) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        SpannableStringBuilder text = new SpannableStringBuilder(" ");
        if (drawable != null) {
            drawable.setBounds(0, 0, dp(widthDp), dp(heightDp));
            text.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        text.append(content == null ? "" : content);
        setText(text);
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /** Draws the tag word in the tag size and colour over the tag background. */
    private class TagSpan extends ReplacementSpan {
        private final int padding = dp(3);

        private Paint tagPaint(Paint paint) {
            Paint tag = new Paint(paint);
            tag.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, tagTextSizeSp, getResources().getDisplayMetrics()));
            tag.setColor(tagTextColor);
            return tag;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            return (int) tagPaint(paint).measureText(text, start, end) + 2 * padding;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Paint tag = tagPaint(paint);
            Paint.FontMetrics metrics = tag.getFontMetrics();
            float height = metrics.descent - metrics.ascent;
            float boxTop = (top + bottom - height) / 2f - padding / 2f;
            float boxBottom = boxTop + height + padding;
            Drawable background = tagBackgroundRes == 0 ? null : ContextCompat.getDrawable(getContext(), tagBackgroundRes);
            if (background != null) {
                background.setBounds((int) x, (int) boxTop, (int) x + getSize(paint, text, start, end, null), (int) boxBottom);
                background.draw(canvas);
            }
            canvas.drawText(text, start, end, x + padding, boxTop + padding / 2f - metrics.ascent, tag);
        }
    }
}
