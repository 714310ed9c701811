package com.umeng.message;

public class UmengNotifyClickActivity {
}
