package com.faceunity;

public interface OnFUControlListener {
}
