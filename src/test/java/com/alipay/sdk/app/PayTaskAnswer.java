/*
 * Test-only switch of the Alipay stand-in (stubs/com/alipay/sdk/app/PayTask): lets a test have
 * payV2 report a paid order ("9000"); reset() puts back the unpaid answer ("4000").
 */
package com.alipay.sdk.app;

public final class PayTaskAnswer {
    private PayTaskAnswer() {
    }

    public static void paid() {
        PayTask.resultStatus = "9000";
    }

    public static void reset() {
        PayTask.resultStatus = "4000";
    }
}
