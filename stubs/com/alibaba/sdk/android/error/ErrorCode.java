/*
 * Stand-in for ErrorCode of the Alibaba SDK error module (no registry here serves it); not the
 * real SDK. It only holds what ErrorDefine's builder gave it.
 */
package com.alibaba.sdk.android.error;

public class ErrorCode {
    public final String type;
    public final String msg;
    public final String solution;

    ErrorCode(String type, String msg, String solution) {
        this.type = type;
        this.msg = msg;
        this.solution = solution;
    }
}
