/*
 * Extends AgentWeb's base UI controller, logging each message it is asked to show and otherwise
 * keeping the base behaviour.
 */
package com.lorranor.live.agentWebFile;

import android.app.Activity;
import android.os.Handler;
import android.webkit.WebView;

import com.lorranor.live.utils.TLog;
import com.just.agentweb.AgentWebUIControllerImplBase;

public class UIController extends AgentWebUIControllerImplBase {

    private Activity mActivity;

    public UIController(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void onShowMessage(String message, String from) {
        super.onShowMessage(message, from);
        // Logs after the base class has shown the message.
        TLog.log(TAG, "message:" + message);
    }

    @Override
    public void onSelectItemsPrompt(WebView view, String url, String[] items, Handler.Callback callback) {
        super.onSelectItemsPrompt(view,url,items,callback);

    }

}
