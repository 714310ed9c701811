package com.umeng.socialize;

public class UMShareAPI {
}
