// Plain stand-in for the JD Kepler SDK (com.kepler.jd.sdk.bean): extra parameters of an open.
package com.kepler.jd.sdk.bean;

public class KeplerAttachParameter {
}
