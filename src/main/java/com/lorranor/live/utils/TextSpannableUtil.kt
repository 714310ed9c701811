/*
 * Helpers that restyle a TextView's current text by regex: each reads the text as a plain string,
 * which drops any spans already on it, finds every match and puts image, color, size, bold or
 * click spans over each matched range before writing the result back. Most are function-typed
 * properties and the rest are ordinary functions, but they share no state beyond the TextView
 * passed in. The click variants also install LinkMovementMethod, without which a TextView does not
 * deliver taps to ClickableSpan. The emoji variants convert the text first and then apply spans at
 * offsets found in the unconverted string.
 */
package com.lorranor.live.utils

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import android.widget.TextView
import com.lorranor.live.R
import com.lorranor.live.listener.OnTextClickListener
import com.lorranor.live.widget.CenterAlignImageSpan
import com.shuyu.textutillib.TextCommonUtils
import com.star.baselibrary.util.SizeUtils
import java.util.regex.Pattern
import kotlin.math.roundToInt

object TextSpannableUtil {


    val addImage: (String?, TextView, Int) -> Unit = { text, textView, resId ->
        if (!text.isNullOrEmpty()) {
            // The image is drawn in place of the first character only; null or empty text leaves
            // the view untouched.
            val imageSpan = CenterAlignImageSpan(textView.context, resId, 1)
            // Three leading spaces: the span covers index 0 and the other two stay as a gap before
            // the text, so "Hi" becomes "   Hi" with the icon over range 0 to 1.
            val builder = SpannableString("   $text")
            builder.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.text = builder
        }
    }

    val textRegexReplaceImage: (TextView, String, Int) -> Unit = { textView, regular, resId ->
        val content = textView.text.toString()
        val ssb = SpannableStringBuilder(content)
        val pattern = Pattern.compile(regular)
        val matcher = pattern.matcher(content)
        while (matcher.find()) {
            // A new span is made per match because one span object can only sit at one range in a
            // Spannable.
            val imageSpan = CenterAlignImageSpan(textView.context, resId, 1)
            // The matched characters stay in the text; the image is just drawn over their range,
            // so copying the text still yields the original characters.
            ssb.setSpan(imageSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.text = ssb
        }
    }

    /**
     * The pattern matches one digit or one dot at a time, so "12.5" produces four separate
     * one-character matches, each getting its own pair of spans.
     */
    val textRegexSelectNumberColor: (TextView, Int, Int) -> Unit = { textView, textSize, color ->
        val content = textView.text.toString()
        val ssb = SpannableStringBuilder(content)
        val pattern = Pattern.compile("[0-9]|(\\.)")
        val matcher = pattern.matcher(content)
        while (matcher.find()) {
            // color is a color resource id resolved through the context, not an ARGB value.
            ssb.setSpan(ForegroundColorSpan(textView.context.resources.getColor(color)), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // AbsoluteSizeSpan with an int size is in pixels. The inclusive flags mean text later
            // inserted at a match edge takes the size, while the color span with exclusive flags
            // does not extend.
            ssb.setSpan(AbsoluteSizeSpan(textSize), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            textView.text = ssb
        }
    }

    val textRegexSelectNumberBoldColor: (TextView, Int, Boolean, Int) -> Unit = { textView, textSize, isBold, color ->
        val content = textView.text.toString()
        val ssb = SpannableStringBuilder(content)
        val pattern = Pattern.compile("[0-9]|(\\.)")
        val matcher = pattern.matcher(content)
        while (matcher.find()) {
            ssb.setSpan(ForegroundColorSpan(textView.context.resources.getColor(color)), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssb.setSpan(AbsoluteSizeSpan(textSize), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            // Bold is added only when requested; the color and size spans are applied either way.
            if (isBold) ssb.setSpan(StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            textView.text = ssb
        }
    }

    /**
     * Same as the bold variant, but lowercase k and w also match, so "1.2w" gets all four
     * characters styled.
     */
    val textRegexSelectNumberBoldColorKW: (TextView, Int, Boolean, Int) -> Unit = { textView, textSize, isBold, color ->
        val content = textView.text.toString()
        val ssb = SpannableStringBuilder(content)
        val pattern = Pattern.compile("[0-9]|(\\.)|k|w")
        val matcher = pattern.matcher(content)
        while (matcher.find()) {
            ssb.setSpan(ForegroundColorSpan(textView.context.resources.getColor(color)), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssb.setSpan(AbsoluteSizeSpan(textSize), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            if (isBold) ssb.setSpan(StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            textView.text = ssb
        }
    }

    /**
     * Only color is applied; regular is compiled fresh on every call, so an invalid pattern throws
     * here.
     */
    val textRegexReplaceColor: (TextView, String, Int) -> Unit = { textView, regular, color ->
        val content = textView.text.toString()
        val ssb = SpannableStringBuilder(content)
        val pattern = Pattern.compile(regular)
        val matcher = pattern.matcher(content)
        while (matcher.find()) {
            ssb.setSpan(ForegroundColorSpan(textView.context.resources.getColor(color)), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.text = ssb
        }
    }

    /**
     * 话题类型的由背景色的
     */
    val addDrawable: (String?, String, TextView) -> Unit = { text, regular, textView ->
        if (!text.isNullOrEmpty()) {
            // Matches are found in the text argument itself, not in what the view currently shows,
            // and the view's text is replaced with it.
            val builder = SpannableString(text)
            val pattern = Pattern.compile(regular)
            val matcher = pattern.matcher(text)
            while (matcher.find()) {
                // Each match is drawn as the bg_goods_type drawable with the matched text painted
                // on top of it.
                val imageSpan = object : ImageSpan(textView.context.resources.getDrawable(R.drawable.bg_goods_type)) {
                    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
                        // Width of the matched text is measured before the paint's size is
                        // changed, so it uses whatever text size the caller's paint had.
                        val measureWidth = paint.measureText(text, start, end).roundToInt()
                        paint.color = textView.context.resources.getColor(R.color.red_F92C56)
                        paint.textSize = 30f
                        // Bounds are fixed to 117 by 50 pixels on each draw, independent of the
                        // matched text's length.
                        drawable.setBounds(0, 0, 117, 50)
                        // The parent draws the background drawable first, so the text drawn
                        // afterwards lands on top of it.
                        super.draw(canvas, text, start, end, x, top, y, bottom, paint)
                        //绘制文字
                        paint.color = textView.context.resources.getColor(R.color.red_F92C56)
                        paint.textSize = 30f
                        // The text is shifted right by 15 pixels when its measured width is
                        // exactly 117, otherwise by 22, and drawn 3 pixels above the line's
                        // baseline.
                        canvas.drawText(text.subSequence(start, end).toString(), x + (if (measureWidth == 117) 15 else 22).toFloat(), (y - 3).toFloat(), paint)
                    }
                }
                builder.setSpan(imageSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            textView.text = builder
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * 给匹配的文本设置颜色和点击事件
     */
    val addTextClick: (TextView, String, Int, OnTextClickListener?) -> Unit = { textView, regular, color, listener ->
        val text = textView.text.toString()
        if (text.isNotEmpty()) {
            val spannableString = SpannableString(text)
            val pattern = Pattern.compile(regular)
            val matcher = pattern.matcher(text)
            while (matcher.find()) {
                // The matched text is captured per iteration, so each span reports its own match,
                // not the last one.
                val group = matcher.group()
                Log.e("=======", group)
                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        if (widget is TextView) {
                            // Clearing the highlight color hides the selection tint
                            // LinkMovementMethod paints over a tapped span.
                            widget.highlightColor = Color.TRANSPARENT
                        }
                        listener?.click(group)
                    }

                    // Replaces the default link look (link color and underline) with the given
                    // color resource and no underline.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = textView.context.resources.getColor(color)
                        ds.isUnderlineText = false
                        ds.clearShadowLayer()
                    }
                }
                spannableString.setSpan(clickableSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            textView.text = spannableString
        }
        textView.movementMethod = LinkMovementMethod.getInstance()
    }


    /**
     * Same behavior as the listener-based version, but takes a Kotlin callback and first converts
     * emoji, sized to 18dp, into the text.
     */
    fun addTextClick(textView: TextView, regular: String, color: Int, click: (text: String) -> Unit) {
        val text = textView.text.toString()
        if (text.isNotEmpty()) {
            // Matches are found in the plain text but spanned on the converted string, so this
            // relies on the conversion keeping every character's offset unchanged.
            val spannableString = SpannableString(TextCommonUtils.getEmojiText(textView.context, text, SizeUtils.dp2px(18f)))
            val pattern = Pattern.compile(regular)
            val matcher = pattern.matcher(text)
            while (matcher.find()) {
                val group = matcher.group()
                Log.e("=======", group)
                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        if (widget is TextView) {
                            widget.highlightColor = Color.TRANSPARENT
                        }
                        click.invoke(group)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = textView.context.resources.getColor(color)
                        ds.isUnderlineText = false
                        ds.clearShadowLayer()
                    }
                }
                spannableString.setSpan(clickableSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            textView.text = spannableString
        }
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Adds an optional bold span over each clickable match; the click and color handling is the
     * same as the overload above.
     */
    fun addTextClick(textView: TextView, regular: String, color: Int, isBold: Boolean, click: (text: String) -> Unit) {
        val text = textView.text.toString()
        if (text.isNotEmpty()) {
            val spannableString = SpannableString(TextCommonUtils.getEmojiText(textView.context, text, SizeUtils.dp2px(18f)))
            val pattern = Pattern.compile(regular)
            val matcher = pattern.matcher(text)
            while (matcher.find()) {
                val group = matcher.group()
                Log.e("=======", group)
                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        if (widget is TextView) {
                            widget.highlightColor = Color.TRANSPARENT
                        }
                        click.invoke(group)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = textView.context.resources.getColor(color)
                        ds.isUnderlineText = false
                        ds.clearShadowLayer()

                    }
                }
                spannableString.setSpan(clickableSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (isBold) {
                    // Bold spans are set separately from the clickable span, so updateDrawState
                    // leaves the weight as it is.
                    spannableString.setSpan(StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }
            }
            textView.text = spannableString
        }
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Colors and optionally bolds matches after emoji conversion but adds no click handling and
     * leaves the movement method unchanged.
     */
    fun addTextRenderColor(textView: TextView, regular: String, color: Int, isBold: Boolean) {
        val text = textView.text.toString()
        if (text.isNotEmpty()) {
            val spannableString = SpannableString(TextCommonUtils.getEmojiText(textView.context, text, SizeUtils.dp2px(18f)))
            val pattern = Pattern.compile(regular)
            val matcher = pattern.matcher(text)
            while (matcher.find()) {
                Log.e("=======", matcher.group())
                spannableString.setSpan(ForegroundColorSpan(textView.context.resources.getColor(color)), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (isBold) {
                    spannableString.setSpan(StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }
            }
            textView.text = spannableString
        }
    }


    /**
     * Only converts emoji at 18dp in the current text; empty text is left as it is.
     */
    fun addTextEmoji(textView: TextView) {
        val textSpannableString = textView.text.toString()
        if (textSpannableString.isNotEmpty()) {
            val text = SpannableString(TextCommonUtils.getEmojiText(textView.context, textSpannableString, SizeUtils.dp2px(18f)))
            textView.text = text
        }
    }
}
