/*
 * Checks BaseApiService.putParams under Robolectric. The token it sends comes from Constants.TOKEN
 * when that is set. When that is empty it comes from the access_token stored in AppConfig, which
 * is then cached in Constants.TOKEN. The three tests share that static field, so tearDown empties
 * it after each one.
 */
package com.star.baselibrary.net.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.star.baselibrary.api.Constants;
import com.star.baselibrary.util.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** Every request carries the public fields that putParams adds; the caller's own fields win. */
@RunWith(RobolectricTestRunner.class)
public class BaseApiServiceTest {

    private final BaseApiService service = new BaseApiService();

    @After
    public void tearDown() {
        // Constants.TOKEN is static and outlives a test, so without this reset a token cached by
        // one test would win over the stored one in the next.
        Constants.TOKEN = "";
    }

    @Test
    public void publicFieldsAreAddedWithTheStoredToken() {
        Context context = RuntimeEnvironment.getApplication();
        // The cache is emptied so putParams has to fall back to the stored tok-1, and the
        // assertions below show it also copies that value into Constants.TOKEN.
        Constants.TOKEN = "";
        AppConfig.getAppConfig().set(context, "access_token", "tok-1");
        Map<String, Object> mine = new HashMap<>();
        mine.put("page", "2");
        // app_type is also one of the public keys putParams sets, so this checks that the caller's
        // value survives the merge.
        mine.put("app_type", "mine");

        Map<String, Object> params = service.putParams(mine);

        assertEquals("tok-1", params.get("access_token"));
        assertEquals("tok-1", Constants.TOKEN);
        assertEquals("2", params.get("page"));
        assertEquals("mine", params.get("app_type"));
        assertTrue(String.valueOf(params.get("v")).startsWith("android_"));
        assertTrue(String.valueOf(params.get("os")).startsWith("android_"));
        assertFalse(String.valueOf(params.get("channel")).isEmpty());
        assertTrue(params.containsKey("meid"));
        assertTrue(params.containsKey("network_status"));
        assertTrue(params.containsKey("device_brand"));
    }

    @Test
    public void beforeLoginTheTokenIsSentEmptyNotNull() {
        Context context = RuntimeEnvironment.getApplication();
        AppConfig.getAppConfig().remove(context, "access_token");
        Constants.TOKEN = "";

        // Retrofit's @FieldMap refuses null values, so a null here would fail every request.
        assertEquals("", service.putParams(new HashMap<>()).get("access_token"));
    }

    @Test
    public void cachedTokenWinsAndNoMapGivesOnlyPublicFields() {
        Context context = RuntimeEnvironment.getApplication();
        // Stored and cached tokens differ here, so the value sent shows which one putParams
        // prefers.
        AppConfig.getAppConfig().set(context, "access_token", "stored");
        Constants.TOKEN = "cached";

        // Null is taken as a map with no fields of the caller's own, so the nine entries left are
        // all public ones, with app_type at its default of android.
        Map<String, Object> params = service.putParams(null);

        assertEquals("cached", params.get("access_token"));
        assertEquals("android", params.get("app_type"));
        assertEquals(9, params.size());
    }
}
