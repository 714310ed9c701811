package cn.sharesdk.wechat.friends;

public class Wechat {
}
