@file:JvmName("LiveWindowViewKt")

package com.lorranor.live.view.new_view

/**
 * Null, empty, non-numeric or out-of-Int-range text gives 0; "12a" gives 0.
 */
fun String?.stringToInt(): Int {
    var num = 0
    if (this.isNullOrEmpty()) return num
    try {
        num = this.toInt()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return num
}

/** The same conversion called as a plain function, stringToInt(text). */
@JvmName("stringToIntOf")
fun stringToInt(value: String?): Int = value.stringToInt()
