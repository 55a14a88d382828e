/*
 * Stand-in for ErrorDefine of the Alibaba SDK error module (no registry here serves it); not the
 * real SDK. defineSdkError starts a builder whose build gives an ErrorCode with the set values.
 */
package com.alibaba.sdk.android.error;

public class ErrorDefine {

    public Builder defineSdkError(String type) {
        return new Builder(type);
    }

    public static class Builder {
        private final String type;
        private String msg;
        private String solution;

        Builder(String type) {
            this.type = type;
        }

        public Builder msg(String msg) {
            this.msg = msg;
            return this;
        }

        public Builder solution(String solution) {
            this.solution = solution;
            return this;
        }

        public ErrorCode build() {
            return new ErrorCode(type, msg, solution);
        }
    }
}
