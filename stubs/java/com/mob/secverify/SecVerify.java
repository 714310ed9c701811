// Plain stand-in for SecVerify (com.mob.secverify): one-key login by the carrier. Sign-in is not
// rebuilt: preVerify and verify answer (on the main thread) that it is not available, unless a
// test gave setResultForTest a result, which verify then hands on. No auth page is shown.
package com.mob.secverify;

import android.os.Handler;
import android.os.Looper;

import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.VerifyResult;
import com.mob.secverify.ui.component.LoginAdapter;

public class SecVerify {
    public static final int CODE_NOT_AVAILABLE = 6119;

    private static volatile VerifyResult testResult;

    /** For tests only; null restores the default (not available). */
    public static void setResultForTest(VerifyResult result) {
        testResult = result;
    }

    /** Whether one-key login can run here: only when a test gave a result. */
    public static boolean isVerifySupport() {
        return testResult != null;
    }

    public static void autoFinishOAuthPage(boolean autoFinish) {
    }

    public static void setAdapterClass(Class<? extends LoginAdapter> adapter) {
    }

    public static void preVerify(OperationCallback<Void> callback) {
        final VerifyResult result = testResult;
        post(() -> {
            if (result != null) callback.onComplete(null);
            else callback.onFailure(notAvailable());
        });
    }

    public static void verify(VerifyCallback callback) {
        final VerifyResult result = testResult;
        post(() -> {
            if (result != null) callback.onComplete(result);
            else callback.onFailure(notAvailable());
        });
    }

    public static void finishOAuthPage() {
    }

    private static VerifyException notAvailable() {
        return new VerifyException(CODE_NOT_AVAILABLE, "一键登录不可用");
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
