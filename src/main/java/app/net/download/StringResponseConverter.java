/*
 * Reads the whole response body as a String, decoded with the charset from Content-Type or UTF-8
 * by default; a missing body gives null.
 */
package app.net.download;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A {@link ResponseConverter} that downloads response bodies to a String
 */
public final class StringResponseConverter implements ResponseConverter {

    @Override
    public Object convertResponse(Response response) throws IOException {
        ResponseBody body = response.body();
        return body == null ? null : body.string();
    }
}
