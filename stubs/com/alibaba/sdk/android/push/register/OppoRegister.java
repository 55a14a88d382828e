/*
 * Stand-in for the Aliyun push SDK's OPPO channel register (com.alibaba push SDK, which no
 * registry here serves); not the real SDK. Registers nothing.
 */
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public final class OppoRegister {
    public static void register(Context context, String appKey, String appSecret) {
    }
}
