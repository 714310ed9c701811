/*
 * Connects a beauty-effects SDK to either a short-video recorder or a live pusher, and manages
 * that SDK's on-screen panel. Passing a recorder or pusher to its setter registers a frame
 * callback. The callback sends each camera texture through TiSDKManager.renderTexture2D together
 * with the current front-camera flag, and returns the processed texture id. When the texture is
 * destroyed, the SDK manager is destroyed. addContentView sets up the SDK and the panel, and the
 * panel methods depend on it having run. onDestroy drops every reference and resets the camera
 * flag.
 */
package com.tencent.liteav.demo.videorecord;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import cn.tillusory.sdk.TiSDK;
import cn.tillusory.sdk.TiSDKManager;
import cn.tillusory.sdk.bean.TiRotation;
import cn.tillusory.tiui.TiPanelLayout;

import com.star.baselibrary.util.SPUtils;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.ugc.TXUGCRecord;

public class BeautyManage {
    private TiPanelLayout mTiPanelLayout;
    private static BeautyManage beautyManage;
    /**
     * This flag is read inside the frame callbacks on every frame, so a change takes effect on the
     * next frame. The volatile modifier makes a write from another thread visible to the thread
     * running those callbacks.
     */
    private volatile boolean isFrontCamera = true;
    private TXUGCRecord mTXCameraRecord;
    private TXLivePusher mTXLivePusher;

    /**
     * If the recorder is null, only an error is logged and no frame callback is registered.
     */
    public void setTXCameraRecord(TXUGCRecord mTXCameraRecord) {
        this.mTXCameraRecord = mTXCameraRecord;
        addListener();
    }

    /**
     * The callback is registered on the pusher at once, so the pusher passed in must be non-null.
     */
    public void setTXLivePusher(TXLivePusher mTXLivePusher) {
        this.mTXLivePusher = mTXLivePusher;
        addLiveListener();
    }

    private void addLiveListener() {
        mTXLivePusher.setVideoProcessListener(new TXLivePusher.VideoCustomProcessListener() {
            @Override
            public int onTextureCustomProcess(int textureId, int textureWidth, int textureHeight) {
                // The returned texture id is what the pusher uses for the frame. Rotation is fixed
                // at zero, and only the front-camera flag varies between calls.
                return TiSDKManager.getInstance().renderTexture2D(textureId, textureWidth, textureHeight, TiRotation.CLOCKWISE_ROTATION_0, isFrontCamera);
            }

            @Override
            public void onTextureDestoryed() {
                // This destroys the SDK manager singleton when the pusher releases its texture.
                TiSDKManager.getInstance().destroy();
            }

            @Override
            public void onDetectFacePoints(float[] floats) {

            }
        });
    }

    public void setFrontCamera(boolean frontCamera) {
        isFrontCamera = frontCamera;
    }

    /**
     * The instance is created on the first call. The second null check inside the lock stops two
     * threads that both passed the first check from each creating an instance.
     */
    public static BeautyManage getInstance() {
        if (beautyManage == null) {
            synchronized (BeautyManage.class) {
                if (beautyManage == null) {
                    beautyManage = new BeautyManage();
                }
            }
        }
        return beautyManage;
    }

    private String getKey() {
        // The key is read from SPUtils under "beauty_key", and the literal is returned when
        // nothing is stored.
        return SPUtils.getInstance().getString("beauty_key", "YOUR_BEAUTY_KEY");
    }

    /**
     * Call this before any of the panel methods. The SDK is given the application context, while
     * the panel is built with the context passed in.
     */
    public void addContentView(Context context) {
        TiSDK.init(getInstance().getKey(), context.getApplicationContext());
        mTiPanelLayout = new TiPanelLayout(context).init(TiSDKManager.getInstance());
        // The panel is only attached when the context is a FragmentActivity. Otherwise it is still
        // built and kept in mTiPanelLayout, so the panel methods see a layout that is not on
        // screen.
        if (context instanceof FragmentActivity){
            ((FragmentActivity)context).addContentView(mTiPanelLayout,
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            Log.e("BeautyManage","context所属异常");
        }

    }

    private void addListener() {
        if (mTXCameraRecord == null){
            Log.e("控件异常===","mTXCameraRecord为null");
            return;
        }
        mTXCameraRecord.setVideoProcessListener(new TXUGCRecord.VideoCustomProcessListener() {
            @Override
            public void onTextureDestroyed() {

                TiSDKManager.getInstance().destroy();
            }

            @Override
            public int onTextureCustomProcess(int textureId, int textureWidth, int textureHeight) {

                return TiSDKManager.getInstance().renderTexture2D(textureId, textureWidth, textureHeight, TiRotation.CLOCKWISE_ROTATION_0, isFrontCamera);
            }

            @Override
            public void onDetectFacePoints(float[] floats) {

            }
        });
    }

    public void setBeautyLayoutVisible() {
        if (mTiPanelLayout == null) {
            Log.e("BeautyManage", "请先初始化布局！！！");
            return;
        }
        mTiPanelLayout.beautyVisible();
    }
    public void onlyStartFilter() {
        // Unlike the methods around it, this has no null guard, so addContentView must have run
        // first.
        mTiPanelLayout.onlyStartFilter();
    }

    public int getBeautyLayoutVisibility() {
        if (mTiPanelLayout == null) {
            Log.e("BeautyManage", "请先初始化布局！！！");
            // The value -1 tells the caller that addContentView has not run yet.
            return -1;
        }
        return mTiPanelLayout.getBeautyAlwaysVisibility();
    }

    public void setBeautyLayoutGone() {
        if (mTiPanelLayout == null) {
            Log.e("BeautyManage", "请先初始化布局！！！");
            return;
        }
        mTiPanelLayout.beautyAlwaysGone();
    }

    /**
     * Only the references are cleared here. Callbacks already registered on the old recorder or
     * pusher stay on those objects, and the camera flag returns to its front-camera default.
     */
    public void onDestroy() {
        mTXCameraRecord = null;
        mTXLivePusher = null;
        mTiPanelLayout = null;
        isFrontCamera = true;
    }
}
