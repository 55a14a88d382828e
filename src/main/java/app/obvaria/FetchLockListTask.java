/*
 * Requests the share records (/v2/dev/shareinfo) from the host's remote API and reports either the list or the
 * ApiError through the host's cloud notifiers.
 */
package app.obvaria;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import com.elrifen.home.model.DeviceShareInfo;

import java.util.List;

public final class FetchLockListTask extends CloudLockTask.ValidatedTask<Object> {
    public final DeviceOperation host;

    public FetchLockListTask(DeviceOperation host) {
        host.super();
        this.host = host;
    }

    @Override
    public final boolean handle(Object[] vals) {
        // The call is asynchronous, so runTask returns true as soon as the request is issued,
        // before any answer.
        host.api.getSchedules(new ResponseCallback<List<DeviceShareInfo>>() {
            @Override
            public final void onSucc(List<DeviceShareInfo> data) {
                // findLock runs when the answer arrives, not when the request was sent.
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
