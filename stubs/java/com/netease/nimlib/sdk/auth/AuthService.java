// Plain stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.auth): sign-in to the IM service. The
// stand-in accepts any account with a token and makes it the current account.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {
    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
