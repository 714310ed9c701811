// Plain stand-in for the Umeng share SDK (com.umeng.socialize.bean): share targets.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE
}
