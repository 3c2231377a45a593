// Stand-in for Alipay's PayTask (com.alipay.sdk.app): no payment can be made here, so every payment answers unpaid (resultStatus 6001) unless a test sets another status.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** Status answered by payV2; "6001" means the payment was not made. */
    private static volatile String resultStatus = "6001";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests only: the status the next payments answer with ("9000" means paid). */
    public static void setResultStatusForTest(String status) {
        resultStatus = status;
    }

    /**
     * This stub reads neither argument and shows nothing, while Alipay's payV2 opens its payment
     * page and blocks until that page ends.
     */
    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String status = resultStatus;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", "9000".equals(status) ? "" : "用户中途取消");
        return result;
    }
}
