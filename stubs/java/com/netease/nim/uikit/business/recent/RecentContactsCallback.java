package com.netease.nim.uikit.business.recent;

public interface RecentContactsCallback {
}
