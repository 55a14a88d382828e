/*
 * Supplies empty defaults for every ResponseCallback event except onSuccess and convertResponse,
 * so concrete callbacks override only the events they care about. onError reads the response's
 * error and takes no further action.
 */
package app.netcallback;

import app.net2.HttpResult;
import com.elrifen.home.core.net.okgo.model.Progress;
import com.elrifen.home.core.net.okgo.request.base.Request;

public abstract class AbstractCallback<T> implements ResponseCallback<T> {

    @Override
    public void onError(HttpResult<T> response) {
        Throwable error = response.error;
    }

    @Override
    public void onCacheSuccess(HttpResult<T> response) {

    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void uploadProgress(Progress progress) {

    }

    @Override
    public void downloadProgress(Progress progress) {

    }
}
