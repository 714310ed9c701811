package com.netease.nimlib.sdk.friend;

public interface FriendService {
}
