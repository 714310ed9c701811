// Plain stand-in for the Tillusory beauty SDK (cn.tillusory.sdk): the renderer. Unauthorised (see TiSDK), it hands
// every frame back unchanged.
package cn.tillusory.sdk;

import cn.tillusory.sdk.bean.TiRotation;

public class TiSDKManager {
    private static final TiSDKManager INSTANCE = new TiSDKManager();

    public static TiSDKManager getInstance() {
        return INSTANCE;
    }

    public int renderTexture2D(int textureId, int width, int height, TiRotation rotation, boolean mirror) {
        return textureId;
    }

    public void destroy() {
    }
}
