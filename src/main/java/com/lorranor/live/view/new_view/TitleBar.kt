/*
 * Builds the screens' title bar from the zou_title_bar attributes. BaseLinearLayout's super
 * constructor reads the attributes through attrsSet into the Style holder, and initView copies
 * that holder onto the views of view_title_bar. The setters change a view at once and, for most
 * fields, the Style too. onClick routes the back arrow, the right text and the right image to the
 * listener.
 */
package com.lorranor.live.view.new_view

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.lorranor.live.R
import com.lorranor.live.utils.RepeatClickUtil
import com.star.baselibrary.util.BarUtils
import kotlinx.android.synthetic.main.view_title_bar.view.*

/**
 * The screens' title bar (layout view_title_bar, attributes zou_title_bar): back arrow, bold
 * title, optional small title, right text and right image, and, when immersive, a spacer as tall
 * as the status bar. Back finishes the activity unless the click listener's back() says false;
 * the right text and image go to the listener.
 */
class TitleBar : BaseLinearLayout, View.OnClickListener {
    /**
     * The look read from the attributes. BaseLinearLayout reads them inside the super constructor,
     * before this class's initialisers run, so they live in a lateinit holder that no initialiser
     * resets.
     */
    private lateinit var style: Style

    // The defaults match the attrsSet defaults: size 16, left arrow visible, other parts gone.
    // bigTitleTextStyle is not read from the attributes, so only setBigTitleTextStyle changes it.
    private class Style {
        var leftImageBack: Drawable? = null
        var rightImage: Drawable? = null
        var bigTitleText: String = ""
        var bigTitleTextColor: ColorStateList? = null
        var bigTitleTextSize: Float = 16f
        var bigTitleTextStyle: Boolean = true
        var smallTitleText: String = ""
        var rightTitleText: String = ""
        var immersive: Boolean = false
        var titleBarBackground: Drawable? = null
        /**
         * The visibility fields hold the attribute codes that visibilityOf turns into View
         * constants, not the View constants themselves.
         */
        var leftImageVisibility = 1
        var smallTitleVisibility = 0
        var rightTitleVisibility = 0
        var rightImageVisibility = 0
        var lineBottomVisibility = 0
    }

    /** Set by assignment or by setClickListener. */
    @set:JvmName("setClickListenerValue")
    var clickListener: TitleBarClickListener? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    // view_title_bar must contain the views used below by their synthetic names: img_back,
    // img_right, tv_title, tv_small_title, tv_right_title, view_top_bar, cl_title_bar and
    // view_bottom_line.
    override fun setContentView(): Int = R.layout.view_title_bar

    override fun isCustomize(): Boolean = true

    override fun setAttrsStyleable(): IntArray = R.styleable.zou_title_bar

    override fun attrsSet(attrs: TypedArray) {
        style = Style().apply {
            leftImageBack = attrs.getDrawable(R.styleable.zou_title_bar_left_back_img)
            rightImage = attrs.getDrawable(R.styleable.zou_title_bar_right_img)
            bigTitleText = attrs.getString(R.styleable.zou_title_bar_big_title_text) ?: ""
            bigTitleTextColor = attrs.getColorStateList(R.styleable.zou_title_bar_big_title_textColor)
            // The size attribute is read as an integer and applied as sp by initView, so a value
            // of 18 gives 18 sp text.
            bigTitleTextSize = attrs.getInt(R.styleable.zou_title_bar_big_title_textSize, 16).toFloat()
            smallTitleText = attrs.getString(R.styleable.zou_title_bar_small_title_text) ?: ""
            rightTitleText = attrs.getString(R.styleable.zou_title_bar_right_title_text) ?: ""
            immersive = attrs.getBoolean(R.styleable.zou_title_bar_immersive, false)
            titleBarBackground = attrs.getDrawable(R.styleable.zou_title_bar_title_bar_background)
            leftImageVisibility = attrs.getInt(R.styleable.zou_title_bar_left_back_img_visibility, 1)
            smallTitleVisibility = attrs.getInt(R.styleable.zou_title_bar_small_title_visibility, 0)
            rightTitleVisibility = attrs.getInt(R.styleable.zou_title_bar_right_title_visibility, 0)
            rightImageVisibility = attrs.getInt(R.styleable.zou_title_bar_right_image_visibility, 0)
            lineBottomVisibility = attrs.getInt(R.styleable.zou_title_bar_line_bottom_visibility, 0)
        }
        // The TypedArray is recycled here, so it must not be used after attrsSet returns.
        attrs.recycle()
    }

    /** 0 gone, 1 visible, anything else invisible (the attribute values). */
    private fun visibilityOf(value: Int): Int = when (value) {
        0 -> View.GONE
        1 -> View.VISIBLE
        else -> View.INVISIBLE
    }

    override fun initView() {
        // Without a custom back image the bar uses its default arrow mipmap.
        if (style.leftImageBack != null) img_back.setImageDrawable(style.leftImageBack) else img_back.setImageResource(R.mipmap.fanhui)
        if (style.rightImage != null) img_right.setImageDrawable(style.rightImage)
        img_back.visibility = visibilityOf(style.leftImageVisibility)
        img_right.visibility = visibilityOf(style.rightImageVisibility)
        tv_title.text = style.bigTitleText
        // A missing colour attribute falls back to the app's black28 colour.
        if (style.bigTitleTextColor == null) {
            tv_title.setTextColor(ContextCompat.getColor(context, R.color.black28))
        } else {
            tv_title.setTextColor(style.bigTitleTextColor)
        }
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.bigTitleTextSize)
        tv_title.typeface = if (style.bigTitleTextStyle) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        tv_small_title.text = style.smallTitleText
        tv_small_title.visibility = visibilityOf(style.smallTitleVisibility)
        tv_right_title.text = style.rightTitleText
        tv_right_title.visibility = visibilityOf(style.rightTitleVisibility)
        // Immersive mode sizes the spacer view to the status bar's height so the bar's content
        // sits below it; otherwise the spacer is gone.
        if (style.immersive) {
            val params = view_top_bar.layoutParams
            params.height = BarUtils.getStatusBarHeight()
            view_top_bar.layoutParams = params
            view_top_bar.visibility = View.VISIBLE
        } else {
            view_top_bar.visibility = View.GONE
        }
        // One background covers both the bar and the status bar spacer so they read as one strip;
        // white when none is given.
        if (style.titleBarBackground != null) {
            cl_title_bar.background = style.titleBarBackground
            view_top_bar.background = style.titleBarBackground
        } else {
            cl_title_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            view_top_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        }
        view_bottom_line.visibility = visibilityOf(style.lineBottomVisibility)
        img_back.setOnClickListener(this)
        tv_right_title.setOnClickListener(this)
        img_right.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // A null listener makes back() null, which is not false, so the activity finishes;
            // only a listener returning false keeps it open. A context that is not an Activity
            // finishes nothing.
            R.id.img_back -> if (clickListener?.back() != false) (context as? Activity)?.finish()
            // Right clicks reach the listener only when RepeatClickUtil.isFastClick() returns
            // true.
            R.id.tv_right_title -> if (RepeatClickUtil.isFastClick()) clickListener?.rightClick(tv_right_title)
            R.id.img_right -> if (RepeatClickUtil.isFastClick()) clickListener?.rightImageClick()
        }
    }

    fun setClickListener(listener: TitleBarClickListener?) {
        clickListener = listener
    }

    /** Sets the title; shown at once and kept for initView. */
    fun setBigTitleText(text: String?) {
        // Null becomes an empty title, stored in Style so a later initView keeps it.
        style.bigTitleText = text ?: ""
        tv_title.text = style.bigTitleText
    }

    fun setBigTitleTextColor(color: ColorStateList?) {
        style.bigTitleTextColor = color
        // A null colour only clears the stored colour; the view keeps its current one until
        // initView picks the default.
        if (color != null) tv_title.setTextColor(color)
    }

    /** The title size in sp. */
    fun setBigTitleTextSize(size: Float) {
        style.bigTitleTextSize = size
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }

    fun setBigTitleTextStyle(bold: Boolean) {
        style.bigTitleTextStyle = bold
        tv_title.typeface = if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    /** Whether the bar reaches under the status bar; applied by initView. */
    fun setImmersive(immersive: Boolean) {
        style.immersive = immersive
    }

    fun setTitleText(text: CharSequence?) {
        // Unlike setBigTitleText this changes only the view, so a later initView shows the Style
        // title again.
        tv_title.text = text
    }

    fun setRightImage(img: Int) {
        img_right.setImageResource(img)
    }

    // Example: View.INVISIBLE is stored as 2, which visibilityOf turns back into INVISIBLE.
    fun setRightImageVisibility(visibility: Int) {
        // kept in the style too, so that a later initView() does not undo it
        style.rightImageVisibility = when (visibility) { View.GONE -> 0; View.VISIBLE -> 1; else -> 2 }
        img_right.visibility = visibility
    }

    /** Takes a colour resource id. */
    fun setRightTextColor(colorRes: Int) {
        // colorRes is resolved against this view's context at call time and is not stored in
        // Style.
        tv_right_title.setTextColor(ContextCompat.getColor(context, colorRes))
    }
}
