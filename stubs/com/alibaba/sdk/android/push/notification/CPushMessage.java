/*
 * Stand-in for the Aliyun push SDK's CPushMessage (com.alibaba push SDK, which no registry here
 * serves); not the real SDK. The app reads none of its members.
 */
package com.alibaba.sdk.android.push.notification;

public class CPushMessage {
}
