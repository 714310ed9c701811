package com.umeng.message.common.inter;

public interface ITagManager {
}
