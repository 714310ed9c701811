/*
 * Plain holder for a userName, an int miniProgramType, a path and a _callbackId. Each value is set
 * and read through its own getter and setter with no checks.
 */
package com.lorranor.live.entity.response;

public class WxXiaoChengxu {

    private String userName;
    /**
     * miniProgramType reads 0 until it is set, while the three strings read null.
     */
    private int miniProgramType;
    private String path;
    private String _callbackId;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getMiniProgramType() {
        return miniProgramType;
    }

    public void setMiniProgramType(int miniProgramType) {
        this.miniProgramType = miniProgramType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * The accessors keep the leading underscore, so get_callbackId and set_callbackId pair with
     * the _callbackId field.
     */
    public String get_callbackId() {
        return _callbackId;
    }

    public void set_callbackId(String _callbackId) {
        this._callbackId = _callbackId;
    }
}
