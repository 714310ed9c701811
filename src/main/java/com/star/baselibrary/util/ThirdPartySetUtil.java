package com.star.baselibrary.util;

/** Third-party ids (this build's placeholders). */
public final class ThirdPartySetUtil {

    /** WeChat open-platform app id; the same as AppConfig.WXAPPID. */
    public static final String WxAppKey = AppConfig.WXAPPID;
    /** Original id of the WeChat mini-program that the shop opens. */
    public static final String WxSmallAppId = "gh_000000000000";

    private ThirdPartySetUtil() {
    }
}
