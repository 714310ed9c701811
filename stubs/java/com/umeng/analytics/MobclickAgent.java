package com.umeng.analytics;

public class MobclickAgent {
}
