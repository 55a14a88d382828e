/*
 * Receives the outcome of an async call: the result, or a numeric code and a message.
 */
package net.jalvinex.wansviewplus.support.core.api;

public interface OkgoCommonListener<T> {

    void onSuccess(T result);

    void onFail(int errCode, String errMsg);
}
