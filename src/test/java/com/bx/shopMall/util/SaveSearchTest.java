/*
 * Exercises SaveSearch with the Robolectric application context: one test saves a history string,
 * reads it back and clears it, and the other stores a list under a tag and reads it back as String
 * elements.
 */
package com.bx.shopMall.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The goods search keeps its history, and clearing it empties what the search screen reads back. */
@RunWith(RobolectricTestRunner.class)
public class SaveSearchTest {

    @Test
    public void historyIsKeptAndCleared() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SaveSearch.saveHistory(context, "phone,shoes");
        assertEquals("phone,shoes", SaveSearch.readHistory(context));
        // After clearing, the read must give the empty string rather than null, or the
        // assertEquals below fails.
        SaveSearch.ClearHistory(context);
        assertEquals("", SaveSearch.readHistory(context));
    }

    @Test
    public void listsAreStoredUnderTheirTag() {
        Context context = RuntimeEnvironment.getApplication();
        SaveSearch.setDataList(context, "goods", Arrays.asList("a", "b"));
        List<String> back = SaveSearch.getDataList(context, "goods", String.class);
        assertEquals(Arrays.asList("a", "b"), back);
    }
}
