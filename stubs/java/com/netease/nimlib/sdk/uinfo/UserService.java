package com.netease.nimlib.sdk.uinfo;

public interface UserService {
}
