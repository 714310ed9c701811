// Plain stand-in for the Alipay SDK (com.alipay.sdk.app). Billing is not rebuilt: payV2 answers at
// once that the payment did not go through (resultStatus 6002, no connection to Alipay). Only a
// test may call setResultStatusForTest to have it answer another status, e.g. "9000" (paid).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile String testStatus;

    /** For tests only; null restores the default (not paid). */
    public static void setResultStatusForTest(String resultStatus) {
        testStatus = resultStatus;
    }

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        String status = testStatus;
        result.put("resultStatus", status != null ? status : "6002");
        result.put("result", status != null ? orderInfo : "");
        result.put("memo", status != null ? "" : "Alipay is not available");
        return result;
    }
}
