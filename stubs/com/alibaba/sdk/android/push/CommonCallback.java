/*
 * Stand-in for the Aliyun push SDK's CommonCallback (com.alibaba push SDK, which no registry here
 * serves); not the real SDK. Receives the outcome of a push registration.
 */
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
