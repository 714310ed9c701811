package com.faceunity;

public interface onBeautyListener {
}
