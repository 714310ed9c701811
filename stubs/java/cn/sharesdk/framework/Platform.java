package cn.sharesdk.framework;

public abstract class Platform {
}
