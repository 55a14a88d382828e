/*
 * Logs each OkHttp request and response through java.util.logging, as much as printLevel asks:
 * the request and status lines, then headers, then text bodies. Binary bodies are never read, and
 * a logged response body is put back into a fresh response so the caller can still read it.
 */
package com.elrifen.home.core.net.okgo.interceptor;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Logs each request and response passing through it to the "OkGo" logger at logLevel, as much as
 * printLevel asks. intercept does nothing extra at NONE; otherwise logForRequest writes the
 * request line, then headers and a text body as the level allows, and the call is timed.
 * logForResponse logs the status line with that time, then headers and body in the same way.
 * Reading a response body uses it up, so a logged body goes back to the caller in a rebuilt
 * response. A failed call is logged and its exception rethrown.
 */
public final class HttpLoggingInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    /**
     * Volatile, so a level set on another thread is seen by the next intercepted call.
     */
    public volatile Level printLevel = Level.NONE;
    public java.util.logging.Level logLevel = java.util.logging.Level.INFO;
    private final Logger logger = Logger.getLogger("OkGo");

    private void log(String message) {
        logger.log(logLevel, message);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // At NONE the request goes through untouched, with no logging and no timing.
        if (printLevel == Level.NONE) {
            return chain.proceed(request);
        }
        logForRequest(request);
        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            log("<-- HTTP FAILED: " + e);
            // Rethrown so the caller still gets the failure after it is logged.
            throw e;
        }
        // Covers the rest of the chain, including the network; 2,700,000 ns truncates to 2 ms.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
        return logForResponse(response, tookMs);
    }

    private void logForRequest(Request request) throws IOException {
        boolean logBody = printLevel == Level.BODY;
        boolean logHeaders = printLevel == Level.BODY || printLevel == Level.HEADERS;
        RequestBody requestBody = request.body();
        log("--> " + request.method() + ' ' + request.url());
        if (logHeaders) {
            logHeaders(request.headers());
            if (logBody && requestBody != null && isPlaintext(requestBody.contentType())) {
                Buffer buffer = new Buffer();
                // Copies the body into a local buffer to read it; the request sent on is not
                // changed.
                requestBody.writeTo(buffer);
                log("\tbody:" + buffer.readString(charsetOf(requestBody.contentType())));
            }
        }
        log("--> END " + request.method());
    }

    private Response logForResponse(Response response, long tookMs) throws IOException {
        boolean logBody = printLevel == Level.BODY;
        boolean logHeaders = printLevel == Level.BODY || printLevel == Level.HEADERS;
        log("<-- " + response.code() + ' ' + response.message() + ' ' + response.request().url() + " (" + tookMs + "ms)");
        try {
            if (logHeaders) {
                logHeaders(response.headers());
                ResponseBody body = response.body();
                if (logBody && body != null) {
                    if (isPlaintext(body.contentType())) {
                        // bytes() reads the whole body and closes it, so the original response can
                        // no longer be read.
                        byte[] bytes = body.bytes();
                        log("\tbody:" + new String(bytes, charsetOf(body.contentType())));
                        // The rebuilt response carries the same bytes and content type, so the
                        // caller reads what was logged.
                        return response.newBuilder().body(ResponseBody.create(body.contentType(), bytes)).build();
                    }
                    log("\tbody: maybe [binary body], omitted!");
                }
            }
        } finally {
            // Runs even if reading the body throws, so each logged response gets its end line.
            log("<-- END HTTP");
        }
        return response;
    }

    private void logHeaders(Headers headers) {
        for (int i = 0, count = headers.size(); i < count; i++) {
            log("\t" + headers.name(i) + ": " + headers.value(i));
        }
    }

    private static Charset charsetOf(MediaType contentType) {
        // Uses the content type's charset, with UTF-8 when there is no content type or it names no
        // charset. For example, "application/json" with no charset decodes as UTF-8.
        Charset charset = contentType != null ? contentType.charset(UTF8) : UTF8;
        return charset == null ? UTF8 : charset;
    }

    // Text, JSON, XML and HTML bodies are logged; anything else is treated as binary.
    private static boolean isPlaintext(MediaType mediaType) {
        if (mediaType == null) return false;
        if ("text".equals(mediaType.type())) return true;
        // The subtype is lowercased before matching, so "application/JSON" counts as text and
        // "image/png" does not.
        String subtype = mediaType.subtype().toLowerCase();
        return subtype.contains("x-www-form-urlencoded") || subtype.contains("json") || subtype.contains("xml") || subtype.contains("html");
    }
}
