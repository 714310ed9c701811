// A small stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), written for this app:
// what a refresh layout is doing now.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, Refreshing, Loading
}
