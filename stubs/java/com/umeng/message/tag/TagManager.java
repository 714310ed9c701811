package com.umeng.message.tag;

public class TagManager {
}
