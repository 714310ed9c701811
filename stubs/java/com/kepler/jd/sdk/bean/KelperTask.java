// Plain stand-in for the JD Kepler SDK (com.kepler.jd.sdk.bean): a pending open.
package com.kepler.jd.sdk.bean;

public class KelperTask {
    private volatile boolean cancelled;

    public void setCancel(boolean cancel) {
        cancelled = cancel;
    }

    public boolean isCancel() {
        return cancelled;
    }
}
