package cn.tillusory.sdk;

public class TiSDKManager {
}
