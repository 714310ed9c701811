/*
 * Robolectric tests of three helpers reached through singleton getters. Settings stored with
 * SharedPreUtil come back with the type they were written with, and keys never written give back
 * the passed default, or 0f from getFloat. GsonUtils.checkIsObjSuccess accepts only the envelope
 * whose code is 0. RegexUtil.checkIdCard checks both the length and the last check character.
 */
package com.lorranor.live.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rules the screens rest on: stored settings keep their type, the envelope test, the ID check. */
@RunWith(RobolectricTestRunner.class)
public class UtilsRulesTest {

    @Test
    public void storedValuesComeBackWithTheirTypeOrTheDefault() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreUtil sp = SharedPreUtil.getInsatance();
        sp.put(context, "tabSize", 56);
        sp.put(context, "beauty_white", 0.4f);
        sp.put(context, "oneKeyLogin", false);
        sp.put(context, "firstlaunch", "false");
        assertEquals(56, sp.get(context, "tabSize", 0));
        assertEquals(0.4f, sp.getFloat(context, "beauty_white"), 0f);
        assertFalse(sp.getBoolean(context, "oneKeyLogin", true));
        assertEquals("false", sp.getString(context, "firstlaunch"));
        // This key is not put in this test, so the default "N" comes back.
        assertEquals("N", sp.get(context, "NOTPROPETMD", "N"));
        assertEquals(0f, sp.getFloat(context, "beauty_nose"), 0f);
        assertTrue(sp.getBoolean(context, "never_set", true));
    }

    @Test
    public void onlyAnEnvelopeWithCodeZeroIsASuccess() {
        Context context = RuntimeEnvironment.getApplication();
        GsonUtils gson = GsonUtils.getInsatance();
        assertTrue(gson.checkIsObjSuccess("{\"code\":0,\"msg\":\"ok\",\"data\":{}}", context));
        assertFalse(gson.checkIsObjSuccess("{\"code\":1,\"msg\":\"fail\"}", context));
        // A body with no code field, or one that is not JSON at all, counts as a failure rather
        // than throwing.
        assertFalse(gson.checkIsObjSuccess("{\"msg\":\"no code\"}", context));
        assertFalse(gson.checkIsObjSuccess("not json", context));
    }

    @Test
    public void idCardNeedsEighteenCharactersAndItsCheckCode() {
        RegexUtil regex = RegexUtil.getRegexUtilManager();
        assertTrue(regex.checkIdCard("11010519491231002X"));
        assertTrue(regex.checkIdCard("11010519491231002x"));
        // Same first seventeen digits as the valid number but a different last character, so only
        // the check character rejects it; the next case fails on length alone, at 16 characters.
        assertFalse(regex.checkIdCard("110105194912310021"));
        assertFalse(regex.checkIdCard("1101051949123100"));
    }
}
