package com.star.baselibrary.net.config;

/** Which server the app talks to; the base URL of each HostType. */
public class ApiConfig {

    private static final ApiConfig INSTANCE = new ApiConfig();

    public static ApiConfig getInstance() {
        return INSTANCE;
    }

    public String getServerUrl(HostType hostType) {
        return hostType.getHost();
    }
}
