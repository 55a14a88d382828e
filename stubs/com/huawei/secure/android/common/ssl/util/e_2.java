/*
 * Stand-in for the log helper of Huawei's secure SSL library (no registry here serves it); not the
 * real library. a writes the message to the Android log under the tag.
 */
package com.huawei.secure.android.common.ssl.util;

import android.util.Log;

public class e_2 {
    public static void a(String tag, String message) {
        Log.i(tag, message);
    }
}
