/*
 * Turns a completed OkHttp response into a result of type T; the implementations shown may return
 * null.
 */
package app.net.download;

import java.io.IOException;

import okhttp3.Response;

public interface ResponseConverter<T> {
    T convertResponse(Response response) throws IOException;
}
