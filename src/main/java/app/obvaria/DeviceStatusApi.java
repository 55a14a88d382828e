/*
 * Offers two ways to ask for lock states: getStatus returns the response directly to the caller,
 * while fetchStatus delivers it later through a ResponseCallback.
 */
package app.obvaria;

import app.http.response.ResponseCallback;
import com.elrifen.home.model.CameraLockStateRequest;
import com.elrifen.home.model.DeviceStatusResponse;

import java.util.List;

public interface DeviceStatusApi {
    /**
     * Gets device status
     */
    DeviceStatusResponse getStatus(List<CameraLockStateRequest> data);

    /**
     * Gets device status and returns in callback
     */
    void fetchStatus(List<CameraLockStateRequest> data, ResponseCallback<DeviceStatusResponse> callback);
}
