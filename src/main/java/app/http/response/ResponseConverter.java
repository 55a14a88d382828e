/*
 * Turns OkHttp requests, responses and throwables into printable text for error logs, and converts
 * a Gson JsonElement into the subclass's result type. The static helpers never throw: a null, a
 * missing body or a read failure becomes a brace-wrapped placeholder string. Every
 * postExceptionLog overload renders its arguments through these helpers and ends in the string
 * version, which adds the current time and passes one entry to Logger's buffered log. convert
 * yields null whenever the element cannot become the requested class.
 */
package app.http.response;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrifen.home.business.logger.Logger;
import com.elrifen.home.util.MiscUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;
import okio.Buffer;

import org.apache.commons.io.IOUtils;

/**
 * 回應轉換器
 *
 */
public abstract class ResponseConverter<T> {
    @SuppressWarnings("CharsetObjectCanBeUsed")
    @NonNull
    public static String bodyToString(@Nullable Request request) {
        try {
            // A null request or body is thrown on purpose so that it ends in the same placeholder
            // as any failure inside writeTo.
            if (request == null) {
                throw new Exception("Input request is null!!!");
            }
            RequestBody requestBody = request.body();
            if (requestBody == null) {
                throw new Exception("RequestBody is null!!!");
            }
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            return buffer.readString(getCharset(requestBody.contentType()));
        } catch (Exception ignore) {
            return "{null RequestBody}";
        }
    }

    public static void postExceptionLog(String tag, String url, String requestBody, String responseBody, String exception) {
        // Puts the time, URL, request body, response text and exception on separate lines, with
        // --> marking what was sent and <-- what came back.
        String log = MiscUtils.formatWithLocale("[CloudException][%s] --> %s\n%s\n<-- %s\n%s",
                MiscUtils.currentDateTime(), url, requestBody, responseBody, exception);
        Logger.logBuffered(tag, log);
    }

    @NonNull
    public static String bodyToString(@Nullable final Response response) {
        try {
            // A response without a body goes straight to the placeholder, with no status code in
            // front.
            if (!HttpHeaders.hasBody(response)) {
                throw new Exception("Response has no body!!!");
            }
            final int responseCode = response.code();
            final ResponseBody responseBody = response.body();
            if (responseBody == null) {
                throw new Exception("ResponseBody is null!!!");
            }
            String bodyString;
            MediaType mediaType = responseBody.contentType();
            if (isPlaintext(mediaType)) {
                // Reads the stream to its end, which consumes OkHttp's one-shot body, so nothing
                // else can read it afterwards.
                byte[] bytes = IOUtils.toByteArray(responseBody.byteStream());
                bodyString = new String(bytes, getCharset(mediaType));
            } else {
                bodyString = "{maybe [binary body], omitted!}";
            }
            // An empty text body still keeps its code, e.g. "200\n{null ResponseBody}".
            return MiscUtils.formatWithLocale("%d\n%s",
                    responseCode,
                    (TextUtils.isEmpty(bodyString)) ? "{null ResponseBody}" : bodyString);
        } catch (Exception ignore) {
            return "{null ResponseBody}";
        }
    }

    public static void postExceptionLog(String tag, String url, String requestBody, Response response, String exception) {
        postExceptionLog(tag, url, requestBody, bodyToString(response), exception);
    }

    public static void postExceptionLog(String tag, String url, String requestBody, Response response, Throwable throwable) {
        postExceptionLog(tag, url, requestBody, bodyToString(response), exceptionToString(throwable));
    }

    public static void postExceptionLog(String tag, Request request, Response response, String exception) {
        postExceptionLog(tag, urlToString(request), bodyToString(request), bodyToString(response), exception);
    }

    public static void postExceptionLog(String tag, Request request, Response response, Throwable throwable) {
        postExceptionLog(tag, urlToString(request), bodyToString(request), bodyToString(response), exceptionToString(throwable));
    }

    public static String exceptionToString(Throwable throwable) {
        if (throwable == null) {
            return "{None Throwable}";
        }
        // getMessage may itself be null, so the result is not guaranteed to be non-null.
        return throwable.getMessage();
    }

    @NonNull
    public static Charset getCharset(MediaType mediaType) {
        // The content type's charset parameter wins, e.g. "text/plain; charset=ISO-8859-1". A
        // missing type or parameter falls back to UTF-8, so the result is never null.
        Charset charset = (mediaType != null) ? mediaType.charset(StandardCharsets.UTF_8) : StandardCharsets.UTF_8;
        return (charset == null) ? StandardCharsets.UTF_8 : charset;
    }

    public static boolean isPlaintext(MediaType mediaType) {
        if (mediaType == null) {
            return false;
        } else if (TextUtils.equals(mediaType.type(), "text")) {
            return true;
        } else {
            // Matching is by substring on the lowercased subtype, so "vnd.api+json" counts as text
            // while "octet-stream" or an image type is treated as binary.
            String subtype = mediaType.subtype().toLowerCase();
            return subtype.contains("x-www-form-urlencoded")
                    || subtype.contains("json")
                    || subtype.contains("xml")
                    || subtype.contains("html");
        }
    }

    @NonNull
    public static String urlToString(Request request) {
        return (request != null) ? request.url().toString() : "{null request}";
    }

    public T convert(JsonElement elem, Class<T> paramsClz) {
        T obj;
        try {
            // Gson's tree types are compared by exact class and cast directly. A mismatch, such as
            // an array requested as JsonObject, throws and yields null like any other Gson
            // failure.
            if (paramsClz == JsonObject.class) {
                obj = (T) elem.getAsJsonObject();
            } else if (paramsClz == JsonArray.class) {
                obj = (T) elem.getAsJsonArray();
            } else {
                obj = new Gson().fromJson(elem, paramsClz);
            }
        } catch (Exception ignore) {
            obj = null;
        }
        return obj;
    }
}
