// Plain stand-in for the JD Kepler SDK (com.jd.kepler.res): the SDK's own texts, by name.
package com.jd.kepler.res;

public class ApkResources {
    private static final ApkResources INSTANCE = new ApkResources();

    public static ApkResources getSingleton() {
        return INSTANCE;
    }

    /** The text named; the name itself for one the stand-in does not know. */
    public String getString(String name) {
        return "kepler_check_net".equals(name) ? "网络异常，请检查网络" : name;
    }
}
