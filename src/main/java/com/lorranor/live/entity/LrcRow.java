/*
 * One lyric row with public mutable fields: a display time string, a numeric time and the line's
 * text.
 */
package com.lorranor.live.entity;

public class LrcRow {
    public String strTime;
    public long time;
    public String content;

    /**
     * Leaves the strings null and time 0; callers fill the fields directly.
     */
    public LrcRow() {
    }

    public LrcRow(String strTime, long time, String content) {
        this.strTime = strTime;
        this.time = time;
        this.content = content;
    }
}
