// Plain stand-in for the Tillusory beauty SDK (cn.tillusory.sdk.bean): frame rotation.
package cn.tillusory.sdk.bean;

public enum TiRotation {
    CLOCKWISE_ROTATION_0
}
