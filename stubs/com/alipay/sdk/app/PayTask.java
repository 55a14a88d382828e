/*
 * Stand-in for the Alipay SDK's PayTask, not the real SDK (which no registry serves here). It has
 * only the members the app calls, and it takes no money: payV2 answers with resultStatus "4000"
 * (order payment failed). Only test code (same package, under src/test) may change the answer.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** The resultStatus payV2 answers. */
    static volatile String resultStatus = "4000";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "Payment service not available");
        return result;
    }
}
