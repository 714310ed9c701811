/*
 * Supplies the video filter choices shown to the user and the drawable bitmap for a chosen filter
 * by its position. videoFilterList builds one bean per name in nameList, in order, with only the
 * first marked true, and getFilterBitmapByIndex decodes the drawable at that same position, so a
 * list index can be passed straight to it. The manager and both lists are each created lazily,
 * once.
 */
package com.lorranor.live.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.TypedValue
import com.lorranor.live.R
import com.lorranor.live.entity.VideoFilterBean
import java.util.LinkedList

class VideoFliterUtils private constructor(){

    /**
     * Indexes 1 to 17 match the 17 names after the first in nameList; index 0 and any other value
     * return null without decoding anything. Each call decodes a new bitmap.
     */
    fun getFilterBitmapByIndex(c: Context, index: Int): Bitmap? {
        var bitmap: Bitmap? = null
        when (index) {
            1 -> bitmap = decodeResource(c.resources, R.drawable.filter_biaozhun)
            2 -> bitmap = decodeResource(c.resources, R.drawable.filter_yinghong)
            3 -> bitmap = decodeResource(c.resources, R.drawable.filter_yunshang)
            4 -> bitmap = decodeResource(c.resources, R.drawable.filter_chunzhen)
            5 -> bitmap = decodeResource(c.resources, R.drawable.filter_bailan)
            6 -> bitmap = decodeResource(c.resources, R.drawable.filter_yuanqi)
            7 -> bitmap = decodeResource(c.resources, R.drawable.filter_chaotuo)
            8 -> bitmap = decodeResource(c.resources, R.drawable.filter_xiangfen)
            9 -> bitmap = decodeResource(c.resources, R.drawable.filter_white)
            10 -> bitmap = decodeResource(c.resources, R.drawable.filter_langman)
            11 -> bitmap = decodeResource(c.resources, R.drawable.filter_qingxin)
            12 -> bitmap = decodeResource(c.resources, R.drawable.filter_weimei)
            13 -> bitmap = decodeResource(c.resources, R.drawable.filter_fennen)
            14 -> bitmap = decodeResource(c.resources, R.drawable.filter_huaijiu)
            15 -> bitmap = decodeResource(c.resources, R.drawable.filter_landiao)
            16 -> bitmap = decodeResource(c.resources, R.drawable.filter_qingliang)
            17 -> bitmap = decodeResource(c.resources, R.drawable.filter_rixi)
        }
        return bitmap
    }

    /**
     * Opening the raw resource only fills value with the density the drawable is stored for, and
     * the stream is closed straight away. Setting inTargetDensity to that same density stops
     * BitmapFactory from scaling to the screen, so a drawable stored for 480 dpi decodes at its
     * own pixel size on a 320 dpi device instead of shrinking by a third.
     */
    private fun decodeResource(resources: Resources, id: Int): Bitmap? {
        val value = TypedValue()
        resources.openRawResource(id, value).close()
        val opts = BitmapFactory.Options()
        opts.inTargetDensity = value.density
        return BitmapFactory.decodeResource(resources, id, opts)
    }

    /**
     * Holds 18 beans, one per name, and index == 0 sets the flag true only for the first. After
     * the first access the same list object is returned, so changes callers make to a bean
     * persist.
     */
    val videoFilterList: LinkedList<VideoFilterBean> by lazy {
        val list = LinkedList<VideoFilterBean>()
        nameList.forEachIndexed { index, value ->
            list.add(VideoFilterBean(index == 0,value))
        }
        list
    }

    /**
     * Order matters: position i here must match case i in getFilterBitmapByIndex.
     */
    private val nameList: LinkedList<String> by lazy {
        val mw = LinkedList<String>()
        mw.add("无")
        mw.add("标准")
        mw.add("樱红")
        mw.add("云裳")
        mw.add("纯真")
        mw.add("白兰")
        mw.add("元气")
        mw.add("超脱")
        mw.add("香氛")
        mw.add("美白")
        mw.add("浪漫")
        mw.add("清新")
        mw.add("唯美")
        mw.add("粉嫩")
        mw.add("怀旧")
        mw.add("蓝调")
        mw.add("清凉")
        mw.add("日系")
        mw
    }

    companion object {
        /**
         * Single shared instance, built once even when first requested from several threads.
         */
        val getInstant: VideoFliterUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            VideoFliterUtils()
        }
    }
}
