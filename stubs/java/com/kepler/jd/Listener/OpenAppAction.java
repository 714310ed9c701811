// Plain stand-in for the JD Kepler SDK (com.kepler.jd.Listener): the state of opening the JD app.
package com.kepler.jd.Listener;

public interface OpenAppAction {
    void onStatus(int code, String msg);
}
