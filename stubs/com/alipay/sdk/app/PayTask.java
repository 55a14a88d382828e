/*
 * Stand-in for the Alipay SDK's PayTask, not the real SDK (which no registry serves here). It has
 * only the members the app calls, and it never reports a payment: every payV2 answers with
 * resultStatus "4000" (order payment failed) and takes no money.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "Payment service not available");
        return result;
    }
}
