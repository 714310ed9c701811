/*
 * Holds vcode and version strings; the class offers setters only and no getters.
 */
package com.lorranor.live.entity.response;

public class VersionBean {
    private String vcode;
    private String version;

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
