// Plain stand-in for the Tillusory beauty SDK (cn.tillusory.sdk). The SDK needs a licence key checked by its
// vendor; the stand-in grants none, so init always leaves it unauthorised.
package cn.tillusory.sdk;

import android.content.Context;

public class TiSDK {
    public static void init(String key, Context context) {
    }

    public static boolean isAuthorized() {
        return false;
    }
}
