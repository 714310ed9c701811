package cn.sharesdk.framework;

public class ShareSDK {
}
