// Plain stand-in for the FaceUnity beauty module (com.faceunity): told which effect image was picked.
package com.faceunity;

public interface onBeautyListener {
    void onBeautyListener(String type, String imageUrl);
}
