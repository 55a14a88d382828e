/*
 * Stand-in for the Aliyun push SDK's Huawei channel register (com.alibaba push SDK, which no
 * registry here serves); not the real SDK. Registers nothing.
 */
package com.alibaba.sdk.android.push.huawei;

import android.app.Application;

public final class HuaWeiRegister {
    public static boolean register(Application application) {
        return false;
    }
}
