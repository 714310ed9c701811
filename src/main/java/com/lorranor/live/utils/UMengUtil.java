package com.lorranor.live.utils;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/** Shares a picture or a web page to one platform through the share SDK. */
public class UMengUtil {

    public static void sharePlatform(Activity activity, SHARE_MEDIA platform, UMImage image, String shareKey, String type) {
        new ShareAction(activity).setPlatform(platform).withMedia(image).share();
    }

    public static void sharePlatform(Activity activity, SHARE_MEDIA platform, UMWeb web, String shareKey, String type) {
        new ShareAction(activity).setPlatform(platform).withMedia(web).share();
    }
}
