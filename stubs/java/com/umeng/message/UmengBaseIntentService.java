package com.umeng.message;

public abstract class UmengBaseIntentService {
}
