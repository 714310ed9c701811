/*
 * Formats a millisecond duration as mm:ss below one hour and as HH:mm:ss from one hour on, using
 * GMT so no local offset shifts it.
 */
package com.lorranor.live.ui.other

import java.text.SimpleDateFormat
import java.util.TimeZone

object TimeFormation {

    fun time( time :Long) : String{
        if (time == 0L) return "00:00"
        val format = SimpleDateFormat(
            if (0 <= time &&  1000  * 60 >= time ||  1000 * 60 <= time &&  1000 * 60 * 60 > time) "mm:ss" else "HH:mm:ss"
        )
        format.timeZone = TimeZone.getTimeZone("GMT+00:00")
        return format.format(time)
    }


}
