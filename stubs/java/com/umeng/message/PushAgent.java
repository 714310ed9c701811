package com.umeng.message;

public class PushAgent {
}
