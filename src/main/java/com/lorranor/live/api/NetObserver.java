/*
 * Handles the same logic-error codes as LiveNetObserver, with some differences. It runs the base
 * class handler first and skips offline and need-login handling on the quick-entry path reported
 * by LoginManager. It also tells the wallet screen which recharge type to show and opens a
 * TipsDialog for the invalid-user code. Messages that contain the login prompt text are blanked
 * before onError. showDialog remembers the last message so it can replace a visible dialog when
 * the text changes.
 */
package com.lorranor.live.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lorranor.live.application.MyApplication;
import com.lorranor.live.event.CloseDialogEvent;
import com.lorranor.live.event.SkipRecommendFragment;
import com.lorranor.live.ui.activity.AuthActivity;
import com.lorranor.live.ui.activity.BindPhoneActivity;
import com.lorranor.live.ui.activity.GuaniuWebActivity;
import com.lorranor.live.ui.activity.MyNewWalletActivity;
import com.lorranor.live.ui.login.activity.LoginActivity;
import com.lorranor.live.utils.LoginManager;
import com.lorranor.live.view.CommonDialog;
import com.lorranor.live.view.new_view.MyToast;
import com.star.baselibrary.dialog.TipsDialog;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.net.callback.BaseObserver;
import com.star.baselibrary.net.enumerate.AppStateCode;

import org.greenrobot.eventbus.EventBus;

public abstract class NetObserver<T extends BaseResponse> extends BaseObserver<T> {

    protected CommonDialog commonDialog;
    /**
     * Message most recently given to showDialog. The next call compares against it to decide
     * whether a visible dialog must be replaced.
     */
    private String msg;
    /**
     * Stays 0 unless the three-argument constructor sets it. Only the not-enough-money case reads
     * it.
     */
    private int giftType;

    public NetObserver(Context context, boolean isShowLoading) {
        super(context, isShowLoading);
    }

    public NetObserver(Context context, boolean isShowLoading ,int giftType) {
        super(context, isShowLoading);
        this.giftType = giftType;
    }

    @Override
    protected void onLogicError(AppStateCode appStateCode, String msg) {
        // Base handling runs before any toast, dialog or navigation in this override.
        super.onLogicError(appStateCode,msg);
        switch (appStateCode) {

            case APP_NORMAL_ERROR_CODE:
            case APP_USER_MESSAGE_LIMIT_CODE:
            case APP_USER_FEE_DEDUCTION_ERROR_CODE:
                MyToast.INSTANCE.show(context, msg);
                break;
            case APP_DIALOG_ERROR_CODE:
                if(context instanceof Activity) {
                    showDialog(msg, v -> {
                        commonDialog.dismiss();
                        EventBus.getDefault().post(new CloseDialogEvent());
                    });
                }
                break;
            case APP_USER_OFF_LINE_CODE:
                // waySplash is the receiver of equals, so a null result from isAutomaticJoinApp
                // counts as "not quick entry" and the dialog still shows.
                if (!LoginManager.waySplash.equals(LoginManager.isAutomaticJoinApp())) {//快速进入APP的不弹窗
                    if(context instanceof Activity){
                        showDialog(msg, v -> {
                            MyApplication.getInstance().quitLogin();
                            EventBus.getDefault().post(new SkipRecommendFragment());
                            Intent loginIntent = new Intent(context, LoginActivity.class);
                            loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            MyApplication.getInstance().startActivity(loginIntent);
                            MyApplication.getInstance().setProperty("logincode", "1002");
                            commonDialog.dismiss();
                        });
                    }
                }
                break;
            case APP_USER_NEED_LOGIN_CODE:
                // There is no confirmation here. Logout and the login screen follow at once,
                // storing logincode 1003 where the offline path stores 1002.
                if(!LoginManager.waySplash.equals(LoginManager.isAutomaticJoinApp()) ){//快速进入APP的不跳转登录
                    MyApplication.getInstance().quitLogin();
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.getInstance().setProperty("logincode", "1003");
                    MyApplication.getInstance().startActivity(intent);
                }
                break;
            case APP_USER_NEED_BIND_PHONE_CODE:
                Bundle bundle= new Bundle();
                bundle.putString("type","bindphone");
                Intent mIntent=new Intent(context, BindPhoneActivity.class);
                mIntent.putExtras(bundle);
                context.startActivity(mIntent);
                break;
            case APP_USER_NOT_MONEY_CODE:
                Intent chargeIntent = new Intent(context, MyNewWalletActivity.class);
                chargeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Example: giftType 0, the default, sends rechargeType 1. Any other giftType, such
                // as 2, sends 0.
                chargeIntent.putExtra("rechargeType", giftType == 0 ? 1 : 0);
                context.startActivity(chargeIntent);
                break;
            case APP_USER_NEED_REAL_NAME_AUTH_CODE:
                Intent authIntent = new Intent(context, AuthActivity.class);
                authIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(authIntent);
                break;
            // Requires an AppCompatActivity because the dialog is shown through its support
            // FragmentManager with tag "invalid_user". Confirm opens the explanation page in
            // GuaniuWebActivity with an empty title, and cancel does nothing.
            case APP_INVALID_USER__ERROR_CODE:
                if (context instanceof AppCompatActivity) {
                    TipsDialog tipsDialog = new TipsDialog.Builder()
                            .setHint("")
                            .setContent(msg)
                            .setTipsListener(new TipsDialog.TipsListener() {

                                @Override
                                public void onConfirm() {
                                    Intent intent = new Intent(NetObserver.this.context, GuaniuWebActivity.class);
                                    intent.putExtra("url", "https://app.example/h5/about/detail/mark/What_is_a_valid_user");
                                    intent.putExtra("title", "");
                                    NetObserver.this.context.startActivity(intent);
                                }

                                @Override
                                public void onCancel() {

                                }
                            })
                            .build();
                    tipsDialog.show(((AppCompatActivity)context).getSupportFragmentManager(),"invalid_user");
                }
                break;
        }
        // Example: a null or empty msg gives "". A msg containing the login prompt gives "". Any
        // other msg passes unchanged. The toasts and dialogs above already used the raw msg.
        String filteredMsg = "";
        if (!TextUtils.isEmpty(msg) && !msg.contains("请先登录")) {
            filteredMsg = msg;
        }
        this.onError(appStateCode.getCode(), filteredMsg);
    }

    protected void showDialog(String msg, View.OnClickListener onPositiveListener) {
        if (commonDialog == null) {
            commonDialog = new CommonDialog(context);
        }
        commonDialog.setPositiveButton(onPositiveListener);
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setCancelable(false);
        // TextUtils.equals treats two nulls as equal. Example: "A" is showing and "B" arrives, so
        // the dialog is dismissed and shown again with "B". If "A" arrives again it stays up, and
        // only its listener changes.
        if(!TextUtils.equals(this.msg,msg) && commonDialog.isShowing()){
            commonDialog.dismiss();
        }
        // Updated before the show check so the next call compares against the message just
        // requested.
        this.msg = msg;
        if (!commonDialog.isShowing()) {
            commonDialog.show(true, "确定", msg);
        }
    }
}
