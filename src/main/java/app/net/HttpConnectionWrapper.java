/*
 * Holds one HttpURLConnection for try-with-resources use, where closing disconnects it. It also
 * turns a non-2xx response into a readable message that includes the URL, the status and the error
 * body.
 */
package app.net;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import com.airbnb.lottie.utils.Logger;

public final class HttpConnectionWrapper implements Closeable {
    public final HttpURLConnection connection;

    public HttpConnectionWrapper(HttpURLConnection httpURLConnection) {
        this.connection = httpURLConnection;
    }

    @Override
    public final void close() {
        this.connection.disconnect();
    }

    // Returns null for a 2xx response, otherwise a message with the status code and the error body.
    public final String readErrorBody() {
        HttpURLConnection httpURLConnection = this.connection;
        boolean successful;
        try {
            // Integer division groups the status by hundreds: 204 / 100 is 2 and 404 / 100 is 4. A
            // failure to read the status counts as unsuccessful.
            successful = httpURLConnection.getResponseCode() / 100 == 2;
        } catch (IOException e) {
            successful = false;
        }
        if (successful) {
            return null;
        }
        try {
            // The status is read again here; if that throws, the catch below returns the
            // exception's message instead.
            StringBuilder message = new StringBuilder().append("Unable to fetch ").append(httpURLConnection.getURL())
                    .append(". Failed with ").append(httpURLConnection.getResponseCode()).append("\n");
            if (httpURLConnection.getErrorStream() == null) {
                return message.toString();
            }
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getErrorStream()));
            StringBuilder sb = new StringBuilder();
            try {
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    sb.append(line);
                    // readLine strips line endings, so each line is given back a single newline.
                    sb.append('\n');
                }
            } finally {
                try {
                    // A failure while closing is swallowed, so it cannot replace the collected
                    // body or an exception already being thrown.
                    bufferedReader.close();
                } catch (Exception e) {
                    // ignored
                }
            }
            return message.append(sb.toString()).toString();
        } catch (IOException e) {
            Logger.error("get error failed ", e);
            return e.getMessage();
        }
    }
}
