/*
 * Stand-in for HttpDnsLog of the Alibaba HTTPDNS SDK (no registry here serves it); not the real
 * SDK. c writes the message to the Android log.
 */
package com.alibaba.sdk.android.httpdns.log;

import android.util.Log;

public class HttpDnsLog {
    public static void c(String message) {
        Log.d("HttpDnsLog", message);
    }
}
