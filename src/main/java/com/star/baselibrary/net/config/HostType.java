/*
 * Holds the production and test base URLs, each ending in a slash and returned by getHost.
 */
package com.star.baselibrary.net.config;

public enum HostType {
    MAIN_HOST("https://live.example/"),//正式服
    TEST_HOST("http://live.dev.example/"); //测试服


    private String host;

    private HostType(String host) {
        this.host = host;
    }

    public String getHost() {
        return host;
    }
}
