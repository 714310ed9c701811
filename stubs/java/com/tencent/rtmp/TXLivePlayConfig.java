// Plain stand-in for the Tencent LiteAV SDK (com.tencent.rtmp): player settings, kept as given.
package com.tencent.rtmp;

/**
 * The player here stores this object but reads none of its values, whereas the SDK uses them for
 * caching and reconnects.
 */
public class TXLivePlayConfig {
    boolean autoAdjustCacheTime = true;
    float cacheTime = 5f;
    float maxAutoAdjustCacheTime = 5f;
    float minAutoAdjustCacheTime = 1f;
    int maxCacheItems;
    int connectRetryCount = 3;
    int connectRetryInterval = 3;
    boolean enableNearestIP;
    boolean enableAEC;

    public void setAutoAdjustCacheTime(boolean value) {
        autoAdjustCacheTime = value;
    }

    public void setCacheTime(float seconds) {
        cacheTime = seconds;
    }

    public void setMaxAutoAdjustCacheTime(float seconds) {
        maxAutoAdjustCacheTime = seconds;
    }

    public void setMinAutoAdjustCacheTime(float seconds) {
        minAutoAdjustCacheTime = seconds;
    }

    public void setMaxCacheItems(int count) {
        maxCacheItems = count;
    }

    public void setConnectRetryCount(int count) {
        connectRetryCount = count;
    }

    public void setConnectRetryInterval(int seconds) {
        connectRetryInterval = seconds;
    }

    public void setEnableNearestIP(boolean enable) {
        enableNearestIP = enable;
    }

    public void enableAEC(boolean enable) {
        enableAEC = enable;
    }
}
