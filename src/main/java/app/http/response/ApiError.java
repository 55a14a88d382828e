/*
 * The failure a cloud request reports to its callback: the server's result code and message, or,
 * for a failure that never produced a server reply, code -1 with a description of what went wrong.
 */
package app.http.response;

import com.elrifen.home.model.AlfredError;

public class ApiError {
    public final int code;
    public final String message;

    /**
     * A request that failed without a usable reply (transport error, unreadable body).
     */
    public ApiError() {
        this(-1, AlfredError.REQUEST_FAILED.toDescription());
    }

    public ApiError(String message) {
        this(-1, message);
    }

    public ApiError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "ApiError{code=" + code + ", message=" + message + "}";
    }
}
