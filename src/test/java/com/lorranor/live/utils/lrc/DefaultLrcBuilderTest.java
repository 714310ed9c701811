/*
 * Checks that DefaultLrcBuilder turns LRC text into rows timed in milliseconds and sorted by time.
 */
package com.lorranor.live.utils.lrc;

import static org.junit.Assert.assertEquals;

import com.lorranor.live.entity.LrcRow;

import org.junit.Test;

import java.util.List;

/** Lyrics for the karaoke panel: one row per time tag, in time order, header lines skipped. */
public class DefaultLrcBuilderTest {

    @Test
    public void rowsFollowTheTimeTags() {
        // 00:01.50 gives 1500 ms and 00:03.2 gives 3200, so the fraction is read as part of a
        // second; [00:04] with no text gives a row with empty content, and [ti:] gives no row.
        String lrc = "[ti:Song]\n[00:03.2]second\n[00:01.50][00:05.00]first and again\n[00:04]\n";
        List<LrcRow> rows = new DefaultLrcBuilder().getLrcRows(lrc);
        assertEquals(4, rows.size());
        assertEquals(1500, rows.get(0).time);
        assertEquals("first and again", rows.get(0).content);
        assertEquals(3200, rows.get(1).time);
        assertEquals("second", rows.get(1).content);
        assertEquals(4000, rows.get(2).time);
        assertEquals("", rows.get(2).content);
        assertEquals(5000, rows.get(3).time);
    }
}
