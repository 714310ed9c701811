// Plain stand-in for the Umeng analytics SDK (com.umeng.analytics); the served SDK's classes fail the
// JVM's bytecode verifier. Analytics is not rebuilt: nothing is reported.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
