package com.netease.nim.uikit.custom.session.extension;

public class SnapChatAttachment {
}
