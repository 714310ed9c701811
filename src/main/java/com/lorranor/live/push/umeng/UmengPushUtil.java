/*
 * Wraps the application's shared push agent for binding the device to the logged-in account:
 * addAlias tags the device and binds the current user id as a "user_id" alias, and deleteAlias
 * removes that same binding. Both methods read getLoginUserId at call time, so deleteAlias removes
 * only the alias of whoever is logged in when it runs. The single instance comes from a holder
 * class that the JVM initializes once, on the first getInstance call.
 */
package com.lorranor.live.push.umeng;

import com.lorranor.live.application.MyApplication;
import com.lorranor.live.utils.TLog;
import com.umeng.message.UTrack;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

public class UmengPushUtil {

    /**
     * Private so that the only instance is the one held by ImageUtilsHolder.
     */
    private UmengPushUtil() {
    }

    public static UmengPushUtil getInstance() {
        return ImageUtilsHolder.instance;
    }

    /**
     * Not loaded until getInstance first reads it, so the instance is created lazily and exactly
     * once by class initialization.
     */
    private static class ImageUtilsHolder {
        private static UmengPushUtil instance = new UmengPushUtil();
    }

    /**
     * Adds the tag "movie", then binds the current getLoginUserId value as an alias of type
     * "user_id". Both callbacks only log the result.
     */
    public void addAlias() {
        MyApplication.getInstance().mPushAgent.getTagManager()
                .addTags(new TagManager.TCallBack() {
                        @Override
                        public void onMessage(final boolean isSuccess, final ITagManager.Result result) {
                            TLog.log("zjp", "getTagManager " + isSuccess + "\t msg=" + result.msg);
                        }
                    }, "movie");//添加标签

        TLog.log("zjp","user_id=" + MyApplication.getInstance().getLoginUserId());
        MyApplication.getInstance().mPushAgent
                .addAlias(MyApplication.getInstance().getLoginUserId(), "user_id", new UTrack.ICallBack() {
                        @Override
                        public void onMessage(boolean isSuccess, String message) {
                            TLog.log("zjp","addAlias " + isSuccess + "\t message=" + message);
                        }
                    }
                );
    }

    /**
     * Undoes the alias part of addAlias for the user id current at call time; the "movie" tag is
     * left in place and the result is only logged.
     */
    public void deleteAlias () {
        MyApplication.getInstance().mPushAgent
                .deleteAlias(MyApplication.getInstance().getLoginUserId(), "user_id", new UTrack.ICallBack() {
                            @Override
                            public void onMessage(boolean isSuccess, String message) {
                                TLog.log("zjp","deleteAlias " + isSuccess + "\t message=" + message);
                            }
                        }
                );
    }
}
