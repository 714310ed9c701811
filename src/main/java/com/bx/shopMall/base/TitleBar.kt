/*
 * A configurable title bar that reads custom XML attributes into fields and applies them to its
 * child views: a back icon, a main title, a small title, a right-hand text and icon, an optional
 * status-bar spacer and a bottom divider. attrsSet fills the fields from a TypedArray and then
 * recycles it. initView reads only those fields and falls back to built-in icons, colors and sizes
 * wherever a field is null, so XML values take effect only if attrsSet has run first. Clicks on
 * the back icon, the right text and the right icon all go through onClick to an optional
 * TitleBarClickListener. The public setters change single views after setup.
 */
package com.bx.shopMall.base

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.bx.shopMall.R
import com.lorranor.live.view.new_view.TitleBarClickListener
import com.lorranor.live.utils.RepeatClickUtil
import com.star.baselibrary.util.BarUtils
import kotlinx.android.synthetic.main.view_title_bar.view.*

class TitleBar:BaseLinearLayout ,View.OnClickListener {
    var leftImageBack: Drawable? = null
    var rightImage: Drawable? = null
    var bigTitleText: String = ""
    var bigTitleTextColor: ColorStateList? = null
    // Text sizes are plain numbers that initView applies in sp; a null size falls back to 16f, 12f
    // or 14f there.
    var bigTitleTextSize: Float? = 16f
    // Font fields hold an asset path for Typeface.createFromAsset; null or empty keeps the default
    // or bold typeface.
    var bigTitleTextFont: String? = ""
    var bigTitleTextStyle: Boolean? = false

    //小标题
    var smallTitleText: String = ""
    var smallTitleTextColor: ColorStateList? = null
    var smallTitleTextSize: Float? = 12f
    var smallTitleTextFont: String? = ""
    var smallTitleTextStyle: Boolean? = false

    //右标题
    var rightTitleText: String = ""
    var rightTitleTextColor: ColorStateList? = null
    var rightTitleTextSize: Float? = 14f
    var rightTitleTextFont: String? = null
    var rightTitleTextStyle: Boolean? = false
    // When true, initView sizes the top spacer to the status bar height and shows it.
    var isImmersive: Boolean? = false
    var titleBarBackground: Drawable? = null
    var lineBottomColor: Drawable? = null
    // Visibility codes: 0 means GONE, 1 means VISIBLE, and any other value means INVISIBLE. The
    // back icon defaults to shown (1); the small title, right text, right icon and bottom line
    // default to hidden (0).
    var leftImageVisibility = 1
    var smallTitleVisibility = 0 //0GONE 1VISIBLE 2INVISIBLE
    var rightTitleVisibility = 0 //0GONE 1VISIBLE 2INVISIBLE
    var rightImageVisibility = 0 //0GONE 1VISIBLE 2INVISIBLE
    var lineBottomVisibility = 0 //0GONE 1VISIBLE 2INVISIBLE

    // Optional callback; when it is null, the back icon still finishes an Activity context and the
    // right-side clicks do nothing.
    var clickListener: TitleBarClickListener? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    // Layout resource whose views (img_back, tv_title, cl_title_bar and the rest) are reached
    // through the synthetic accessors used below.
    override fun setContentView(): Int {
        return R.layout.view_title_bar
    }

    // Styleable array whose indexes attrsSet reads.
    override fun setAttrsStyleable(): IntArray {
        return R.styleable.zou_title_bar
    }

    // Every read goes through a ?. call, so a null TypedArray leaves texts as "", leaves
    // drawables, colors, sizes, fonts and flags null, and keeps the visibility defaults. Sizes are
    // read as integers and turned into Float: an attribute value of 18 becomes 18f and is later
    // applied as 18sp.
    override fun attrsSet(attrs: TypedArray?) {
        leftImageBack = attrs?.getDrawable(R.styleable.zou_title_bar_left_back_img)
        rightImage = attrs?.getDrawable(R.styleable.zou_title_bar_right_img)
        bigTitleText = attrs?.getString(R.styleable.zou_title_bar_big_title_text) ?: ""
        bigTitleTextColor = attrs?.getColorStateList(R.styleable.zou_title_bar_big_title_textColor)
        bigTitleTextSize = attrs?.getInt(R.styleable.zou_title_bar_big_title_textSize, 16)?.toFloat()
        bigTitleTextFont = attrs?.getString(R.styleable.zou_title_bar_big_title_textFont)
        bigTitleTextStyle = attrs?.getBoolean(R.styleable.zou_title_bar_big_title_textStyle, false)

        smallTitleText = attrs?.getString(R.styleable.zou_title_bar_small_title_text) ?: ""
        smallTitleTextColor = attrs?.getColorStateList(R.styleable.zou_title_bar_small_title_textColor)
        smallTitleTextSize = attrs?.getInt(R.styleable.zou_title_bar_small_title_textSize, 12)?.toFloat()
        smallTitleTextFont = attrs?.getString(R.styleable.zou_title_bar_small_title_textFont)
        smallTitleTextStyle = attrs?.getBoolean(R.styleable.zou_title_bar_small_title_textStyle, false)

        rightTitleText = attrs?.getString(R.styleable.zou_title_bar_right_title_text) ?: ""
        rightTitleTextColor = attrs?.getColorStateList(R.styleable.zou_title_bar_right_title_textColor)
        rightTitleTextSize = attrs?.getInt(R.styleable.zou_title_bar_right_title_textSize, 14)?.toFloat()
        rightTitleTextFont = attrs?.getString(R.styleable.zou_title_bar_right_title_textFont)
        rightTitleTextStyle = attrs?.getBoolean(R.styleable.zou_title_bar_right_title_textStyle, false)

        isImmersive = attrs?.getBoolean(R.styleable.zou_title_bar_immersive, false)
        titleBarBackground = attrs?.getDrawable(R.styleable.zou_title_bar_title_bar_background)
        lineBottomColor = attrs?.getDrawable(R.styleable.zou_title_bar_line_bottom_color)

        //设置visibility
        leftImageVisibility = attrs?.getInt(R.styleable.zou_title_bar_left_back_img_visibility, 1) ?: 1
        smallTitleVisibility = attrs?.getInt(R.styleable.zou_title_bar_small_title_visibility, 0) ?: 0
        rightTitleVisibility = attrs?.getInt(R.styleable.zou_title_bar_right_title_visibility, 0) ?: 0
        rightImageVisibility = attrs?.getInt(R.styleable.zou_title_bar_right_image_visibility, 0) ?: 0
        lineBottomVisibility = attrs?.getInt(R.styleable.zou_title_bar_line_bottom_visibility, 0) ?: 0
        // Recycled last; the TypedArray must not be read after this point.
        attrs?.recycle()
    }

    override fun isCustomize(): Boolean {
        return true
    }

    // Applies each stored field to its view. For each text element it sets text, color and size,
    // then a typeface, and a custom asset font is applied last so it overrides the bold or default
    // choice. At the end it registers this view as the click handler for the three clickable
    // parts.
    override fun initView() {
        //设置左边图标
        if (leftImageBack != null) {
            img_back.setImageDrawable(leftImageBack)
        } else {
            // Built-in back icon used when no back drawable attribute was given.
            img_back.setImageResource(R.mipmap.fanhui)

        }
        if (rightImage != null) {
            img_right.setImageDrawable(rightImage)
        } else {
            img_right.setImageResource(R.mipmap.nav_icon_tx)
        }
        // Maps the code to a View constant; for example 2, or even 7, gives INVISIBLE, which hides
        // the icon but keeps its space.
        img_back.visibility = when (leftImageVisibility) {
            0 -> {
                View.GONE
            }
            1 -> {
                View.VISIBLE
            }
            else -> {
                INVISIBLE
            }
        }
        img_right.visibility = when (rightImageVisibility) {
            0 -> {
                View.GONE
            }
            1 -> {
                View.VISIBLE
            }
            else -> {
                INVISIBLE
            }
        }
        tv_title.text = bigTitleText
        // Without a color attribute, the main title uses R.color.black28.
        if (bigTitleTextColor == null) {
            tv_title.setTextColor(ContextCompat.getColor(context, R.color.black28))
        } else {
            tv_title.setTextColor(bigTitleTextColor)
        }
        // A null size, as left by a null TypedArray, falls back to 16sp.
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, bigTitleTextSize ?: 16f)
        // The main title is always drawn bold, whatever bigTitleTextStyle says
        tv_title.paint.let {
            it.typeface = Typeface.DEFAULT_BOLD
        }

        // A font path, if given, replaces the bold typeface set just above, with ITALIC style
        // requested. If the asset cannot be loaded, the exception is printed and the bold typeface
        // stays.
        if (!bigTitleTextFont.isNullOrEmpty()) {
            try {
                tv_title.setTypeface(Typeface.createFromAsset(context.assets, bigTitleTextFont), Typeface.ITALIC)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        //小标题字体设置
        tv_small_title.text = smallTitleText

        tv_small_title.visibility = when (smallTitleVisibility) {
            0 -> {
                View.GONE
            }
            1 -> {
                View.VISIBLE
            }
            else -> {
                INVISIBLE
            }
        }
        if (smallTitleTextColor == null) {
            tv_small_title.setTextColor(ContextCompat.getColor(context, R.color.black))
        } else {
            tv_small_title.setTextColor(smallTitleTextColor)
        }
        tv_small_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, smallTitleTextSize ?: 12f)
        tv_small_title.paint.let {
            // Only an explicit true makes the text bold; false and null both give the default
            // typeface.
            it.typeface = if (smallTitleTextStyle == true) {
                Typeface.DEFAULT_BOLD
            } else {
                Typeface.DEFAULT
            }
        }
        // Same asset-font override as the main title: a loaded font replaces the typeface chosen
        // above, and a failed load leaves that typeface in place.
        if (!smallTitleTextFont.isNullOrEmpty()) {
            try {
                tv_small_title.setTypeface(
                        Typeface.createFromAsset(context.assets, smallTitleTextFont), Typeface.ITALIC)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        //右边字体设置
        tv_right_title.text = rightTitleText
        if (rightTitleTextColor == null) {
            tv_right_title.setTextColor(ContextCompat.getColor(context, R.color.black))
        } else {
            tv_right_title.setTextColor(rightTitleTextColor)
        }
        tv_right_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, rightTitleTextSize ?: 14f)
        tv_right_title.visibility = when (rightTitleVisibility) {
            0 -> {
                View.GONE
            }
            1 -> {
                View.VISIBLE
            }
            else -> {
                INVISIBLE
            }
        }
        tv_right_title.paint.let {
            it.typeface = if (rightTitleTextStyle == true) {
                Typeface.DEFAULT_BOLD
            } else {
                Typeface.DEFAULT
            }
        }
        // Right text follows the same font rule; any exception from createFromAsset is printed and
        // swallowed.
        if (!rightTitleTextFont.isNullOrEmpty()) {
            try {
                tv_right_title.setTypeface(
                        Typeface.createFromAsset(context.assets, rightTitleTextFont), Typeface.ITALIC)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The status-bar spacer is shown and sized only when isImmersive is true; false or null
        // sets it to GONE so it takes no space.
        if (isImmersive == true) {
            setBarHigh()
            view_top_bar.visibility = View.VISIBLE
        } else {
            view_top_bar.visibility = GONE
        }

        // The same background goes on the bar and on the spacer so the status-bar strip matches
        // the bar; without one, both are white.
        if (titleBarBackground != null) {
            cl_title_bar.background = titleBarBackground
            view_top_bar.background = titleBarBackground
        } else {
            cl_title_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            view_top_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        }

        if (lineBottomColor != null) {
            view_bottom_line.background = lineBottomColor
        } else {
            // Default divider color when no line color attribute is given.
            view_bottom_line.setBackgroundColor(ContextCompat.getColor(context, R.color.whiteEAEAEA))
        }
        view_bottom_line.visibility = when (lineBottomVisibility) {
            0 -> {
                View.GONE
            }
            1 -> {
                View.VISIBLE
            }
            else -> {
                INVISIBLE
            }
        }

        // All three clicks share this view's onClick, which tells them apart by id.
        img_back.setOnClickListener(this)
        tv_right_title.setOnClickListener(this)
        img_right.setOnClickListener(this)
    }

    // Sets the spacer height to BarUtils.getStatusBarHeight(); the changed params are assigned
    // back so the new height is applied in layout.
    private fun setBarHigh() {
        //获取到状态栏高度
        var statusH = BarUtils.getStatusBarHeight()
        var params: ViewGroup.LayoutParams = view_top_bar.layoutParams
        params.height = statusH
        view_top_bar.layoutParams = params
    }

    // Dispatches by view id; a null view or any other id does nothing.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                // With no listener the screen closes. Otherwise back() decides: true lets the
                // close go ahead, and false keeps the screen open so the listener can handle it.
                if (clickListener == null || (clickListener != null && clickListener!!.back())) {
                    if (context is Activity) {
                        (context as Activity).finish()
                    } else if (context is Fragment) {
                        (context as Fragment).activity?.finish()
                    }
                }
            }

            R.id.tv_right_title -> {
                // The right-text callback runs only when RepeatClickUtil.isFastClick() returns
                // true; otherwise the click is dropped.
                if (RepeatClickUtil.isFastClick()) {
                    clickListener?.rightClick(tv_right_title)
                }
            }

            R.id.img_right -> {
                // Same gate as the right text: the right-icon callback fires only when
                // isFastClick() returns true.
                if (RepeatClickUtil.isFastClick()) {
                    clickListener?.rightImageClick()
                }
            }

        }
    }

    /*
    修改主标题的值
     */
    fun setTitleText(text: CharSequence?) {
        // Changes only the text; the color, size and typeface set in initView stay.
        tv_title.text = text
    }

    /*
    修改主标题的颜色
     */
    fun setTitleTextColor(i: Int) {
        // i is a color resource id, resolved with no theme through Resources.getColor(int, Theme),
        // which is available from API 23.
        tv_title.setTextColor(resources.getColor(i, null))
    }

    /*
    修改标题栏后退按钮的图标
     */
    fun setBackImage(img: Int) {
        // Replaces whatever drawable initView set, including one given in XML.
        img_back.setImageResource(img)
    }

    /*
   修改标题栏右边按钮的图标
    */
    fun setRightImage(img: Int) {
        img_right.setImageResource(img)
    }

    fun setRightText(text: CharSequence?) {
        tv_right_title.text = text
    }

    // i is a color resource id, resolved through ContextCompat.
    fun setRightTextColor(i: Int) {
        tv_right_title.setTextColor(ContextCompat.getColor(context, i))
    }

    //设置标题栏的背景颜色
    fun setTitleBackground(background: Int?) {
        // background is a drawable or color resource id applied to both the bar and the spacer;
        // null restores the white default that initView uses.
        if (background != null) {
            cl_title_bar.setBackgroundResource(background)
            view_top_bar.setBackgroundResource(background)
        } else {
            cl_title_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            view_top_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        }
    }

}
