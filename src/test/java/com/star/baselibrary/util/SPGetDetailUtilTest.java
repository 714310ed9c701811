/*
 * Drives SPGetDetailUtil's stored keyword history through its static setDatas, getDatas and
 * deleteDatas. It ends by clearing the list and checking that it comes back empty.
 */
package com.star.baselibrary.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The goods search history lists the newest keyword first, once each, at most ten. */
@RunWith(RobolectricTestRunner.class)
public class SPGetDetailUtilTest {

    @Test
    public void newestFirstWithoutRepeatsAndCapped() {
        for (int i = 0; i < 12; i++) {
            SPGetDetailUtil.setDatas("k" + i);
        }
        // k5 is already stored, so it moves to the front instead of appearing twice. Twelve adds
        // with a cap of ten leave k11 as the newest of the rest, next in line.
        SPGetDetailUtil.setDatas("k5");
        List<String> history = SPGetDetailUtil.getDatas();
        assertEquals(10, history.size());
        assertEquals("k5", history.get(0));
        assertEquals("k11", history.get(1));
        assertEquals(1, history.stream().filter("k5"::equals).count());

        SPGetDetailUtil.deleteDatas();
        assertTrue(SPGetDetailUtil.getDatas().isEmpty());
    }
}
