// A small stand-in for textUtilsLib's listener, written for this app: a tapped @user span.
package com.shuyu.textutillib.listener;

import android.view.View;

import com.shuyu.textutillib.model.UserModel;

public interface SpanAtUserCallBack {
    void onClickCall(View view, UserModel userModel);
}
