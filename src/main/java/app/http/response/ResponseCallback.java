/*
 * Handles an API call whose body is a ResponseBean wrapping a JsonElement, and reports the outcome
 * through onSucc or onFail. A successful bean's result is converted to T, and a failing bean
 * reports its code and message. Any exception or transport error is logged with the request and
 * response before a generic ApiError is sent.
 */
package app.http.response;

import com.elrifen.home.base.ResultCallback;
import com.elrifen.home.model.ResponseBean;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import javax.net.ssl.SSLException;

import app.net2.HttpResult;

/**
 * 回應處理器
 *
 */
public abstract class ResponseCallback<T> extends ResponseConverter<T> implements ResultCallback<T, ApiError> {
    @SuppressWarnings({"unchecked"})
    public final void onResponseSuccess(HttpResult<ResponseBean<JsonElement>> result) {
        try {
            ResponseBean<JsonElement> response = result.value;
            if (response == null) {
                throw new Exception("response.body() is NULL!!!");
            }
            if (!response.isSuccess()) {
                onFail(new ApiError(response.getResultCode(), response.message));
                return;
            }
            /* 根據宣告的類型取的Gson轉換JsonObject資料type */
            final Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            if (type == JsonObject.class) {
                T obj = (T) response.result.getAsJsonObject();
                onSucc(obj);
            } else if (type == JsonArray.class) {
                T obj = (T) response.result.getAsJsonArray();
                onSucc(obj);
            } else {
                T obj = new Gson().fromJson(response.result, type);
                onSucc(obj);
            }
        } catch (Exception e) {
            // Exceptions thrown from onSucc are caught here too, so onFail can follow an onSucc.
            postExceptionLog(getClass().getSimpleName(), result.call.request(), result.response, e);
            onFail(new ApiError());
        } finally {
            try {
                // Runs on every path, including the early return for a failed bean, so closing is
                // always attempted.
                result.response.close();
            } catch (Exception ignore2) {}
        }
    }

    public final void onResponseError(HttpResult<ResponseBean<JsonElement>> result) {
        try {
            Throwable throwable = result.error;
            if(throwable instanceof SSLException) {
                String log = "SSLException";
                try {
                    // Keeps only the first line of the message; a null message leaves the plain
                    // "SSLException" text.
                    log = throwable.getMessage().split("\\R", 2)[0];
                } catch (Exception ignore) {}
                postExceptionLog(getClass().getSimpleName(), result.call.request(), result.response, log);
            } else {
                postExceptionLog(getClass().getSimpleName(), result.call.request(), result.response, result.error);
            }
        } catch (Exception ignore) {
        } finally {
            // Sits in finally so the caller still hears of the failure if logging throws.
            onFail(new ApiError());
        }
    }
}
