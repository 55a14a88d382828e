/*
 * Captures a finished API call as final fields: the URL and request body as log text, the bean's
 * success flag, code and message, and its result converted to T. The second constructor records a
 * failure that never produced a bean, with code -1 and the exception text as message.
 */
package app.http.response;

import androidx.annotation.NonNull;

import com.elrifen.home.model.ResponseBean;
import com.google.gson.JsonElement;

import okhttp3.Request;

/**
 * 處理過後的回應
 *
 */
public final class ParsedResponse<T> extends ResponseConverter<T> {
  public final String url;
  public final String requestBody;
  public final boolean success;
  public final int resultCode;
  public final String message;
  public final T data;

  public ParsedResponse(@NonNull Request request, @NonNull ResponseBean<JsonElement> responseBean, Class<T> dataClz) {
    url = urlToString(request);
    requestBody = bodyToString(request);
    success = responseBean.isSuccess();
    resultCode = responseBean.getResultCode();
    message = responseBean.message;
    // Null when the result cannot be converted to dataClz, even if success is true.
    data = convert(responseBean.result, dataClz);
  }

  public ParsedResponse(String url, String requestBody, String exception) {
    this.url = url;
    this.requestBody = requestBody;
    success = false;
    resultCode = -1;
    message = exception;
    data = null;
  }
}
