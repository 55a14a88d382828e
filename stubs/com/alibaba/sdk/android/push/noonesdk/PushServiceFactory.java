/*
 * Stand-in for the Aliyun push SDK's PushServiceFactory (com.alibaba push SDK, which no registry
 * here serves); not the real SDK. Hands out the one stand-in CloudPushService.
 */
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;

public final class PushServiceFactory {
    private static final CloudPushService service = new CloudPushService();

    public static void init(Context context) {
    }

    public static CloudPushService getCloudPushService() {
        return service;
    }
}
