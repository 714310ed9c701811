/*
 * Turns logic-error codes from BaseObserver into app reactions: a toast, a blocking confirm
 * dialog, or opening the login, phone-binding, wallet or real-name screen. It then passes the
 * numeric code and the message to onError. The dialog cases act only when the context is an
 * Activity. showDialog keeps one CommonDialog per observer and swaps its positive action on each
 * call.
 */
package com.lorranor.live.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorranor.live.application.MyApplication;
import com.lorranor.live.event.CloseDialogEvent;
import com.lorranor.live.event.SkipRecommendFragment;
import com.lorranor.live.ui.activity.AuthActivity;
import com.lorranor.live.ui.activity.BindPhoneActivity;
import com.lorranor.live.ui.activity.MyNewWalletActivity;
import com.lorranor.live.ui.login.activity.LoginActivity;
import com.lorranor.live.view.CommonDialog;
import com.lorranor.live.view.new_view.MyToast;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.net.callback.BaseObserver;
import com.star.baselibrary.net.enumerate.AppStateCode;

import org.greenrobot.eventbus.EventBus;

public abstract class LiveNetObserver<T extends BaseResponse> extends BaseObserver<T> {

    /**
     * Created lazily by showDialog and reused for the observer's lifetime. The click lambdas
     * dismiss the dialog through this field.
     */
    protected CommonDialog commonDialog;

    public LiveNetObserver(Context context, boolean isShowLoading) {
        super(context, isShowLoading);
    }

    @Override
    protected void onLogicError(AppStateCode appStateCode, final String msg) {
        // Codes not listed here get no UI reaction and only reach onError below.
        switch (appStateCode) {

            case APP_NORMAL_ERROR_CODE:
            case APP_USER_MESSAGE_LIMIT_CODE:
            case APP_USER_FEE_DEDUCTION_ERROR_CODE:
                MyToast.INSTANCE.show(context, msg);
                break;
            // CloseDialogEvent is posted only after the user confirms and the dialog is dismissed.
            case APP_DIALOG_ERROR_CODE:
                if(context instanceof Activity) {
                    showDialog(msg, v -> {
                        commonDialog.dismiss();
                        EventBus.getDefault().post(new CloseDialogEvent());
                    });
                }
                break;
            // Logout happens only when the user taps the button. With a non-Activity context, no
            // dialog appears and the user stays logged in. Inside the listener the order is: quit
            // login, post SkipRecommendFragment, open login from the application context with
            // NEW_TASK, then store logincode 1002.
            case APP_USER_OFF_LINE_CODE:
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
                break;
            // Unlike the offline case there is no confirmation. Logout and the login screen happen
            // at once, and logincode 1003 is stored.
            case APP_USER_NEED_LOGIN_CODE:
                MyApplication.getInstance().quitLogin();
                final Intent intent = new Intent(context, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getInstance().setProperty("logincode", "1003");
                MyApplication.getInstance().startActivity(intent);
                break;
            // Extras carry type "bindphone". This start uses the observer's own context and no
            // task flag.
            case APP_USER_NEED_BIND_PHONE_CODE:
                Bundle bundle= new Bundle();
                bundle.putString("type","bindphone");
                Intent mIntent=new Intent(context, BindPhoneActivity.class);
                mIntent.putExtras(bundle);
                context.startActivity(mIntent);
                break;
            // The wallet and auth screens are started with NEW_TASK through the observer's
            // context.
            case APP_USER_NOT_MONEY_CODE:
                Intent chargeIntent = new Intent(context, MyNewWalletActivity.class);
                chargeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(chargeIntent);
                break;
            case APP_USER_NEED_REAL_NAME_AUTH_CODE:
                Intent authIntent = new Intent(context, AuthActivity.class);
                authIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(authIntent);
                break;
        }

        // Runs for every code, including those handled above, so the error callback still fires
        // after any UI reaction.
        this.onError(appStateCode.getCode(), msg);
    }

    /**
     * The dialog cannot be cancelled, so the positive button is the only way out. If a dialog is
     * already showing, only its listener is replaced and the first message stays on screen.
     */
    protected void showDialog(String msg, View.OnClickListener onPositiveListener) {
        if (commonDialog == null) {
            commonDialog = new CommonDialog(context);
        }
        commonDialog.setPositiveButton(onPositiveListener);
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setCancelable(false);
        if (!commonDialog.isShowing()) {
            commonDialog.show(true, "确定", msg);
        }
    }
}
