/*
 * Draws a fixed red label along a path before the normal TextView drawing, so the view's own
 * background and text are painted over it.
 */
package com.lorranor.live.view.new_view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.widget.TextView

class LabelTextView : TextView {
    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context) : super(context)

    override fun draw(canvas: Canvas?) {
        measuredWidth
        val paint = Paint().apply {
            color = Color.RED
            textSize = 30F
            style = Paint.Style.FILL
        }
        // The rectangle spans x 0 to 100 with top and bottom both at 50, so it has no height and
        // the text runs along a horizontal line starting at x 0, y 50.
        val path = Path().apply {
            addRect(
                0f,
                50f,
                100F,
                50F,
                Path.Direction.CW
            )
        }
        canvas?.drawTextOnPath("淘宝", path, 0f, 0f, paint)
        super.draw(canvas)
    }
}
