package com.lorranor.live.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Hands a server-signed Alipay order string to the Alipay SDK on a worker thread and tells the
 * user the outcome: resultStatus "9000" is paid, "8000" pending, anything else not paid.
 */
public class MyALipayUtils {

    private MyALipayUtils() {
    }

    public void toALiPay(final Activity activity, final String orderInfo) {
        if (activity == null || TextUtils.isEmpty(orderInfo)) {
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String status;
            try {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                status = result == null ? null : result.get("resultStatus");
            } catch (RuntimeException e) {
                status = null;
            }
            final String text = "9000".equals(status) ? "支付成功" : "8000".equals(status) ? "支付结果确认中" : "支付未完成";
            main.post(() -> {
                if (!activity.isFinishing()) {
                    Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
                }
            });
        }).start();
    }

    public static class ALiPayBuilder {
        public MyALipayUtils build() {
            return new MyALipayUtils();
        }
    }
}
