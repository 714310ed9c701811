/*
 * Formats a millisecond duration by filling dd, HH, mm and ss placeholders in a pattern with day,
 * hour, minute and second counts. Values below 10 get one leading zero.
 */
package com.bx.shopMall.util

object TimestampUtils {
    private const val MS_PER_SECOND = 1000
    private const val MS_PER_MINUTE = MS_PER_SECOND * 60
    private const val MS_PER_HOUR = MS_PER_MINUTE * 60
    private const val MS_PER_DAY = MS_PER_HOUR * 24

    /**
     * 将毫秒数按 format 中的 dd、HH、mm、ss 占位符格式化为字符串
     * @param timestamp 毫秒数（Long类型）
     * @param format 含 dd、HH、mm、ss 占位符的格式
     * @return 格式化后的字符串
     */
    fun timestampToFixedFormat(timestamp: Long,format:String): String {
        // 计算各个部分的数值
        val userDay = timestamp / MS_PER_DAY

        // Each unit is what remains after the larger units are removed, and leftover milliseconds
        // are dropped; 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second.
        val userHour = (timestamp % MS_PER_DAY) / MS_PER_HOUR

        val userMinute = (timestamp % MS_PER_DAY % MS_PER_HOUR) / MS_PER_MINUTE

        val userSecond = (timestamp % MS_PER_DAY % MS_PER_HOUR % MS_PER_MINUTE) / MS_PER_SECOND

        var newformat = format

        // Nothing carries over when a placeholder is absent, so "HH:mm:ss" for 90,061,000 ms gives
        // "01:01:01" and the day is lost.
        newformat = if (newformat.contains("dd")) newformat.replace("dd", greaterThanNumber(userDay,10)) else newformat

        newformat = if (newformat.contains("HH")) newformat.replace("HH", greaterThanNumber(userHour,10)) else newformat

        newformat = if (newformat.contains("mm")) newformat.replace("mm", greaterThanNumber(userMinute,10)) else newformat

        newformat = if (newformat.contains("ss")) newformat.replace("ss", greaterThanNumber(userSecond,10)) else newformat

        return newformat
    }

    /**
     * Values of number or more print as they are, and smaller ones get one "0" in front, so 7
     * becomes "07" and 123 stays "123".
     */
    private fun greaterThanNumber(content:Long, number:Long):String {
        return when (content) {
            in number..Long.MAX_VALUE -> "$content"
            else -> "0$content"
        }
    }
}
