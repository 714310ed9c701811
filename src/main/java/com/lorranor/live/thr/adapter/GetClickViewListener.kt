/*
 * Hit-test callback mapping an item position and touch point to a view, null by default.
 */
package com.lorranor.live.thr.adapter

import android.view.View

abstract class GetClickViewListener {
    open fun view(position : Int, x : Float, y : Float) : View? {
        return null
    }

}
