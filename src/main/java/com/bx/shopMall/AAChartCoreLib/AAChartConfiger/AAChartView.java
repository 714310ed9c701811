/*
 * Draws an AAOptions chart onto its own canvas, with no web view. aa_drawChartWithChartOptions
 * stores the options and invalidates, and onDraw reads them again on each pass. The first pass
 * over the series finds the shared point count and the largest value. The second pass builds each
 * line, optionally fills its area through applyFill, strokes it and then places markers. Category
 * labels go last. The three paints are reused for every series, so each step sets the colour and
 * shader it needs before it draws.
 */
package com.bx.shopMall.AAChartCoreLib.AAChartConfiger;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.bx.shopMall.AAChartCoreLib.AAOptionsModel.AAOptions;
import com.bx.shopMall.AAChartCoreLib.AATools.AAColor;
import com.bx.shopMall.AAChartCoreLib.AATools.AALinearGradientDirection;

import java.util.Map;

/**
 * A plain chart view: draws each series of the options as a line through its values (scaled from 0
 * to the largest value), its area filled for "area" chart types, a marker on every point, and the
 * x categories below.
 */
public class AAChartView extends View {

    /**
     * Stays null until the first aa_drawChartWithChartOptions call; onDraw draws nothing until
     * then.
     */
    private AAOptions options;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AAChartView(Context context) {
        this(context, null);
    }

    public AAChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.GRAY);
        // The label size is 10 sp, so it follows the user's font scale.
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void aa_drawChartWithChartOptions(AAOptions options) {
        this.options = options;
        invalidate();
    }

    public AAOptions getOptions() {
        return options;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (options == null || options.chartModel == null || options.chartModel.series == null) {
            return;
        }
        AAChartModel model = options.chartModel;
        float density = getResources().getDisplayMetrics().density;
        // Space for labels is kept under the plot only when categories exist: 1.6 times the text
        // height. With no categories the plot reaches the bottom padding.
        float labelHeight = model.categories != null && model.categories.length > 0 ? textPaint.getTextSize() * 1.6f : 0;
        float left = getPaddingLeft() + 8 * density;
        float right = getWidth() - getPaddingRight() - 8 * density;
        float top = getPaddingTop() + 8 * density;
        float bottom = getHeight() - getPaddingBottom() - labelHeight;
        // A view too small to hold the plot after padding and the 8 dp margins draws nothing.
        if (right <= left || bottom <= top) {
            return;
        }
        // max starts at 0, so the scale always includes zero. count is the length of the longest
        // series, which sets the horizontal spacing for every series.
        double max = 0;
        int count = 0;
        for (AASeriesElement series : model.series) {
            if (series == null || series.data == null) {
                continue;
            }
            count = Math.max(count, series.data.length);
            for (Object value : series.data) {
                max = Math.max(max, number(value));
            }
        }
        if (count == 0) {
            return;
        }
        // This keeps the division below from using zero when every value is zero or unparseable;
        // such a chart lies flat along the bottom.
        if (max <= 0) {
            max = 1;
        }
        // The points are spread across the full width. For example, left 10, right 310 and count 4
        // give a step of 100, so x is 10, 110, 210 and 310. A single point gives step 0 and sits
        // at left.
        float step = count > 1 ? (right - left) / (count - 1) : 0;
        boolean area = model.chartType != null && model.chartType.startsWith("area");
        for (AASeriesElement series : model.series) {
            if (series == null || series.data == null || series.data.length == 0) {
                continue;
            }
            Path line = new Path();
            for (int i = 0; i < series.data.length; i++) {
                float x = left + step * i;
                // The value is scaled linearly from bottom (0) to top (max). For example, top 10,
                // bottom 110, max 200 and value 50 give y = 110 − 100 × 50 / 200 = 85.
                float y = (float) (bottom - (bottom - top) * number(series.data[i]) / max);
                if (i == 0) {
                    line.moveTo(x, y);
                } else {
                    line.lineTo(x, y);
                }
            }
            int color = AAColor.toColorInt(series.color);
            if (area) {
                Path fill = new Path(line);
                // The fill copies the line, drops to the bottom under the series' last point, and
                // closes back along the bottom to left. A shorter series therefore fills only up
                // to its own last point.
                fill.lineTo(left + step * (series.data.length - 1), bottom);
                fill.lineTo(left, bottom);
                fill.close();
                applyFill(series.fillColor, color, top, bottom, left, right);
                canvas.drawPath(fill, fillPaint);
            }
            linePaint.setColor(color);
            // The line width defaults to 2 dp and is never thinner than 0.5 dp.
            linePaint.setStrokeWidth((series.lineWidth == null ? 2f : Math.max(series.lineWidth, 0.5f)) * density);
            canvas.drawPath(line, linePaint);
            float radius = (model.markerRadius == null ? 3f : model.markerRadius) * density;
            if (radius > 0) {
                // applyFill may have left a gradient shader on fillPaint. It is cleared here so
                // the markers take the plain line colour.
                fillPaint.setShader(null);
                fillPaint.setColor(color);
                for (int i = 0; i < series.data.length; i++) {
                    canvas.drawCircle(left + step * i,
                            (float) (bottom - (bottom - top) * number(series.data[i]) / max), radius, fillPaint);
                }
            }
        }
        if (model.categories != null) {
            // Labels stop at whichever is shorter, the categories or the point count. Each label
            // is centred on its point's x and sits just above the bottom padding.
            for (int i = 0; i < model.categories.length && i < count; i++) {
                canvas.drawText(String.valueOf(model.categories[i]), left + step * i,
                        getHeight() - getPaddingBottom() - textPaint.getTextSize() * 0.3f, textPaint);
            }
        }
    }

    /**
     * A Map fill, as built by AAGradientColor.linearGradient, becomes a gradient over the plot
     * bounds. ToTop runs from bottom to top, ToRight and ToLeft run across the width, and any
     * other direction, including null, runs from top to bottom.
     */
    private void applyFill(Object fillColor, int lineColor, float top, float bottom, float left, float right) {
        if (fillColor instanceof Map) {
            Map<?, ?> gradient = (Map<?, ?>) fillColor;
            int start = AAColor.toColorInt(String.valueOf(gradient.get("startColor")));
            int end = AAColor.toColorInt(String.valueOf(gradient.get("endColor")));
            Object direction = gradient.get("direction");
            LinearGradient shader;
            if (direction == AALinearGradientDirection.ToTop) {
                shader = new LinearGradient(0, bottom, 0, top, start, end, Shader.TileMode.CLAMP);
            } else if (direction == AALinearGradientDirection.ToRight) {
                shader = new LinearGradient(left, 0, right, 0, start, end, Shader.TileMode.CLAMP);
            } else if (direction == AALinearGradientDirection.ToLeft) {
                shader = new LinearGradient(right, 0, left, 0, start, end, Shader.TileMode.CLAMP);
            } else {
                shader = new LinearGradient(0, top, 0, bottom, start, end, Shader.TileMode.CLAMP);
            }
            fillPaint.setShader(shader);
        } else {
            fillPaint.setShader(null);
            // A String fill is parsed as a colour. Otherwise the line colour is kept at alpha
            // 0x40. For example, line colour 0xFF3366CC gives fill 0x403366CC.
            fillPaint.setColor(fillColor instanceof String ? AAColor.toColorInt((String) fillColor)
                    : (lineColor & 0x00FFFFFF) | 0x40000000);
        }
    }

    /**
     * A Number gives its double value, and any other object is parsed from its text. Null and
     * unparseable text count as 0.
     */
    private static double number(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return value == null ? 0 : Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
