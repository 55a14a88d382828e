/*
 * Sends a named command with a map of parameters through the host's remote API and reports the
 * DeviceShareInfo or ApiError through the host's cloud notifiers.
 */
package app.obvaria;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import com.elrifen.home.model.DeviceShareInfo;

import java.util.Map;

public final class ShareDeviceTask extends CloudLockTask.ValidatedTask<Object> {
    public final DeviceOperation host;

    public ShareDeviceTask(DeviceOperation host) {
        host.super();
        this.host = host;
    }

    @Override
    public final boolean handle(Object[] vals) {
        // vals[0] must be a String and vals[1] a Map, and the raw Map cast is unchecked. True only
        // means the request was issued.
        host.api.sendCommand((String) vals[0], (Map) vals[1], new ResponseCallback<DeviceShareInfo>() {
            @Override
            public final void onSucc(DeviceShareInfo data) {
                host.notifyCloudSuccess(host.findLock(), data);
            }

            @Override
            public final void onFail(ApiError error) {
                host.notifyCloudError(host.findLock(), error);
            }
        });
        return true;
    }
}
