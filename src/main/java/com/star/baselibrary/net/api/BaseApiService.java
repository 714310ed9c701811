/*
 * Builds the parameter maps sent with API calls. getPublicParams resolves the access token,
 * copying a stored one into Constants.TOKEN when that is empty, and adds client, device, network
 * and channel fields. The putParams overloads either add one non-empty value to a caller's map or
 * merge a caller's map over a fresh public set.
 */
package com.star.baselibrary.net.api;

import android.text.TextUtils;

import com.star.baselibrary.api.Constants;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.DeviceUtils;
import com.star.baselibrary.util.MetaDataUtils;
import com.star.baselibrary.util.StringUtils;
import com.star.baselibrary.util.Utils;

import java.util.HashMap;
import java.util.Map;

public class BaseApiService {

    /**
     * The access_token key is always put, even when neither Constants.TOKEN nor the stored config
     * holds a token.
     */
    protected Map<String, Object> getPublicParams() {
        String token = Constants.TOKEN;
        if (TextUtils.isEmpty(token)) {
            token = AppConfig.getAppConfig().getToken(Utils.getApp());
        } else {
            token = Constants.TOKEN;
        }
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(token)) {
            Constants.TOKEN = token;
        }
        params.put("access_token", token);
        params.put("app_type", "android");
        params.put("app_type_name", "安卓");
        params.put("device_brand", DeviceUtils.getDeviceBrand() + "." + DeviceUtils.getSystemModel());
        params.put("v", "android_" + DeviceUtils.getInsatance().getVersion(Utils.getApp()));
        params.put("meid", DeviceUtils.getInsatance().getDeviceId(Utils.getApp()));
        params.put("network_status", DeviceUtils.getAPNType(Utils.getApp()));
        params.put("os", "android_" + DeviceUtils.getInsatance().getSystemVersion());
        // Falls back to "common" when the UMENG_CHANNEL meta-data is empty.
        params.put("channel", TextUtils.isEmpty(MetaDataUtils.getMetaDataInApp("UMENG_CHANNEL")) ? "common" : MetaDataUtils.getMetaDataInApp("UMENG_CHANNEL"));
        return params;
    }

    /**
     * Changes and returns the same map; an empty value is skipped, so its key stays absent.
     */
    protected Map<String, Object> putParams(Map<String, Object> map, String key, String value) {
        if (!StringUtils.isEmpty(value)
                ) {
            map.put(key, value);
        }
        return map;
    }

    /**
     * Caller entries are added after the public ones, so a caller key such as access_token
     * replaces the default.
     */
    protected Map<String, Object> putParams(Map<String, ?> map) {
        Map<String, Object> params = getPublicParams();
        if (map != null) {
            params.putAll(map);
        }
        return params;
    }

}
