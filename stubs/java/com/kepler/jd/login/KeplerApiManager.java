// Plain stand-in for the JD Kepler SDK (com.kepler.jd.login). The JD app is not here: opening a
// page reports, on the main thread, OPEN_APP_NOT_INSTALLED (3) unless the task was cancelled first.
package com.kepler.jd.login;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KelperTask;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

public class KeplerApiManager {
    public static final int OPEN_APP_NOT_INSTALLED = 3;

    private static final KeplerApiManager INSTANCE = new KeplerApiManager();

    public static KeplerApiManager getWebViewService() {
        return INSTANCE;
    }

    public KelperTask openAppWebViewPage(Context context, String url, KeplerAttachParameter parameter, OpenAppAction action) {
        final KelperTask task = new KelperTask();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!task.isCancel() && action != null) action.onStatus(OPEN_APP_NOT_INSTALLED, "京东未安装: " + url);
        });
        return task;
    }
}
