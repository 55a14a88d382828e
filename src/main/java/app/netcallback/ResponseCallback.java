/*
 * Declares the lifecycle events of one request: start, upload and download progress, cached or
 * network success, error, and finish. Because it extends ResponseConverter, the same object also
 * turns the raw response into T.
 */
package app.netcallback;

import app.net.download.ResponseConverter;
import app.net2.HttpResult;
import com.elrifen.home.core.net.okgo.model.Progress;
import com.elrifen.home.core.net.okgo.request.base.Request;

public interface ResponseCallback<T> extends ResponseConverter<T> {

    void onSuccess(HttpResult<T> response);

    void onError(HttpResult<T> response);

    void onCacheSuccess(HttpResult<T> response);

    void onStart(Request<T, ? extends Request> request);

    void onFinish();

    void uploadProgress(Progress progress);

    void downloadProgress(Progress progress);
}
