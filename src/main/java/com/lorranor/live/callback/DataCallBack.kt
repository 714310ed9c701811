/*
 * Declares a no-argument callback that passes no data back.
 */
package com.lorranor.live.callback

interface DataCallBack {

    fun result()
}
