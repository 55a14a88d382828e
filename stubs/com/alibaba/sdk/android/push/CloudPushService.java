/*
 * Stand-in for the Aliyun push SDK's CloudPushService (com.alibaba push SDK, which no registry
 * here serves); not the real SDK. No push channel exists here: registration always reports
 * failure and the device has no push id.
 */
package com.alibaba.sdk.android.push;

import android.content.Context;

public final class CloudPushService {
    public void register(Context context, CommonCallback callback) {
        callback.onFailed("-1", "push service not available");
    }

    public String getDeviceId() {
        return null;
    }

    public void setPushIntentService(Class<? extends AliyunMessageIntentService> service) {
    }
}
