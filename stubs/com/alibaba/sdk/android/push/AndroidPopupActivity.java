/*
 * Stand-in for the Aliyun push SDK's AndroidPopupActivity (com.alibaba push SDK, which no registry
 * here serves); not the real SDK. The real one reads a system-channel notice from the starting
 * intent; this one declares the callback only, and with no push channel nothing calls it.
 */
package com.alibaba.sdk.android.push;

import android.app.Activity;

import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {

    public abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap);
}
