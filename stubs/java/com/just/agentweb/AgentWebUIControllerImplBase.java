// A small stand-in for AgentWeb's UI controller, written for this app: shows AgentWeb's messages as
// toasts and its choices as a list dialog.
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;
import android.widget.Toast;

public class AgentWebUIControllerImplBase {

    protected static final String TAG = "AgentWebUIController";

    /** Set by AgentWeb when the controller is handed to it. */
    Activity activity;

    public void onShowMessage(String message, String from) {
        if (activity != null && !activity.isFinishing()) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    /** Lets the user pick one of the items; the callback gets a message whose what is the index, -1 if cancelled. */
    public void onSelectItemsPrompt(WebView view, String url, String[] items, Handler.Callback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setItems(items, (dialog, which) -> callback.handleMessage(Message.obtain(null, which)))
                .setOnCancelListener(dialog -> callback.handleMessage(Message.obtain(null, -1)))
                .show();
    }
}
