// Plain stand-in for SecVerify (com.mob.secverify.ui.component): the hook that dresses the one-key
// login page. That page is never shown by the stand-in (sign-in is not available), so no adapter
// is ever bound to an activity and the page's views are absent.
package com.mob.secverify.ui.component;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

public abstract class LoginAdapter {
    private View contentView;

    public void onCreate() {
    }

    public void onResume() {
    }

    public Activity getActivity() {
        return null;
    }

    public ViewGroup getContainerView() {
        return null;
    }

    public View getBodyView() {
        return null;
    }

    public View getTitlelayout() {
        return null;
    }

    public CheckBox getAgreementCheckbox() {
        return null;
    }

    public TextView getSecurityPhoneText() {
        return null;
    }

    public Button getLoginBtn() {
        return null;
    }

    public void onClick(View v) {
    }

    public View getContentView() {
        return contentView;
    }

    public void setContentView(View view) {
        contentView = view;
    }
}
