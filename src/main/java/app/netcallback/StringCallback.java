/*
 * Reads the whole response body into a String, returns null when there is no body, and then closes
 * the response.
 */
package app.netcallback;

import app.net.download.StringResponseConverter;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class StringCallback extends AbstractCallback<String> {

    private StringResponseConverter convert = new StringResponseConverter();

    @Override
    public String convertResponse(Response response) throws IOException {
        ResponseBody body = response.body();
        // body.string() buffers the entire body in memory before returning.
        String s = body == null ? null : body.string();
        response.close();
        return s;
    }
}
