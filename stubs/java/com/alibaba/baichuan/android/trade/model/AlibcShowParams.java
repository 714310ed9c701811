// Plain stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan.android.trade.model): how a
// page would be opened.
package com.alibaba.baichuan.android.trade.model;

import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;

/**
 * Only stores its four settings, with OpenType defaulting to Auto; AlibcTrade opens nothing with
 * them.
 */
public class AlibcShowParams {
    private OpenType openType = OpenType.Auto;
    private AlibcFailModeType nativeOpenFailedMode;
    private String clientType;
    private String backUrl;

    public OpenType getOpenType() {
        return openType;
    }

    public void setOpenType(OpenType openType) {
        this.openType = openType;
    }

    public AlibcFailModeType getNativeOpenFailedMode() {
        return nativeOpenFailedMode;
    }

    public void setNativeOpenFailedMode(AlibcFailModeType mode) {
        nativeOpenFailedMode = mode;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getBackUrl() {
        return backUrl;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }
}
