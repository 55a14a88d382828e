/*
 * Combines the base URL, device status and lock command APIs with calls to check and start an
 * update, fetch config, rename, and request camera lock info. Each call reports its answer through
 * a ResponseCallback.
 */
package app.obvaria;

import app.http.response.ResponseCallback;
import com.elrifen.home.core.net.api.BaseUrlProvider;
import com.elrifen.home.model.CameraLockDetailRequest;
import com.elrifen.home.model.CameraLockInfosBean;
import com.elrifen.home.model.UpdateCheckResponseBean;
import com.elrifen.home.model.UpdateRequestBean;
import com.elrifen.home.model.UpdateResponseBean;
import com.google.gson.JsonObject;

public interface CameraLockUpdateApi extends BaseUrlProvider, DeviceStatusApi, LockCommandApi {
    /**
     * Checks update
     */
    void checkUpdate(ResponseCallback<UpdateCheckResponseBean> callback, UpdateRequestBean... data);

    /**
     * Starts update
     */
    void update(ResponseCallback<UpdateResponseBean> callback, UpdateRequestBean... data);

    void fetchConfig(ResponseCallback<JsonObject> callback);

    void rename(String alias, ResponseCallback<JsonObject> callback);

    void getCameraLockInfos(CameraLockDetailRequest data, ResponseCallback<CameraLockInfosBean> callback);
}
