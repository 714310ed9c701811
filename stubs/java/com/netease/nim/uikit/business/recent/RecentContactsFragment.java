package com.netease.nim.uikit.business.recent;

public class RecentContactsFragment {
}
