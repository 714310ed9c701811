package cn.tillusory.sdk.bean;

public enum TiRotation {
}
