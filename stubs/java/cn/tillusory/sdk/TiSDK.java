package cn.tillusory.sdk;

public class TiSDK {
}
